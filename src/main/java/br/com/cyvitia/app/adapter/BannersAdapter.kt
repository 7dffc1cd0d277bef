/*
 * Shows featured programs as a wrap-around carousel of banners, using one of two layouts per item
 * depending on the item's type_program. At construction the list is padded with a copy of the last
 * item in front and the first item at the end; every bind and click reads from that padded list,
 * not from listOriginal. Each holder owns one layout-change listener that, after each layout of
 * the banner image, rebuilds the image matrix through updateBaseMatrix and translateToEnd. The
 * caller marks the centred page with currentPageSelected, which stores the position and rebinds
 * everything so only that item is drawn fully opaque.
 */
package br.com.cyvitia.app.adapter

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.R
import br.com.cyvitia.app.dados.models.FeaturesItem
import br.com.cyvitia.app.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton

class BannersAdapter(
    var listOriginal: List<FeaturesItem>,
    private val mOnItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // last item + listOriginal + first item, so the carousel can wrap around
    var list: List<FeaturesItem>
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder; the two values must stay different.
     */
    var PROGRAM = 0
    var PROGRAMAOVIVO = 2
    /**
     * Set in onCreateViewHolder, which RecyclerView always calls before binding, so the Glide
     * calls in onBindViewHolder find it initialised.
     */
    private lateinit var context: Context
    /**
     * Index into the padded list, not into listOriginal; the item at this index is bound with
     * alpha 1 and all others with 0.5.
     */
    var currentPositionSelected = 0

    init {
        // listOriginal must not be empty, or last() throws. For items [A, B, C] this gives [C, A,
        // B, C, A], five positions.
        list = listOf(listOriginal.last()) + listOriginal + listOf(listOriginal.first())
    }

    /**
     * The new list replaces list as given, with no padding added, and listOriginal is not updated.
     */
    fun update(listBanner: List<FeaturesItem>) {
        this.list = listBanner
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // A case-insensitive match of "programa" selects PROGRAM (0); any other value selects
        // PROGRAMAOVIVO (2).
        return if (list[position].type_program.equals("programa", ignoreCase = true)) {
            PROGRAM
        } else {
            PROGRAMAOVIVO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.context = parent.context
        return if (viewType == PROGRAM) {
            ProgramHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.banner_program_item, parent, false)
            )
        } else {
            ProgramAoVivoHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.banner_program_aovivo_item, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(holder.itemViewType){
            PROGRAM -> {
                val vh = holder as ProgramHolder
                // The holder's single listener is removed before it is added, so a recycled view
                // keeps exactly one listener however often it is bound.
                vh.image_program.removeOnLayoutChangeListener(vh.layoutListener)
                vh.image_program.addOnLayoutChangeListener(vh.layoutListener)
                // Name text and logo visibility are reset first because holders are recycled.
                // Later steps set either the logo or the name, never both.
                vh.textProgramName.text = ""
                vh.logo.visibility = View.GONE

                if (!this.list[position].image_program.isNullOrEmpty()) {
                    Glide.with(context).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(list[position].image_program)
                        .encodeQuality(60).into(vh.image_program)
                } else Glide.with(context).clear(vh.image_program)

                if (!this.list[position].image_logo.isNullOrEmpty()) {
                    Glide.with(context).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(list[position].image_logo)
                        .into(vh.logo)
                    vh.logo.visibility = View.VISIBLE
                } else {
                    vh.textProgramName.text = this.list[position].name
                }

                // Year goes first, then each types_shows entry in order. With year "2020" and
                // types ["Drama", "Comédia"] the list is ["2020", "Drama", "Comédia"] before it
                // goes to Utils.getTypesShow.
                val anoGeneroPrevilegiado = mutableListOf<String>()

                if (list[position].anoLancamento != null && list[position].anoLancamento != "") {
                    anoGeneroPrevilegiado.add(0, list[position].anoLancamento.toString())
                }

                if (list[position].types_shows != null) {
                    list[position].types_shows?.forEach {
                        anoGeneroPrevilegiado.add(it)
                    }
                }

                vh.complement.setText(Utils.getTypesShow(anoGeneroPrevilegiado), TextView.BufferType.SPANNABLE)

                if (list[position].classification_show != null) {
                    vh.textRating.text = list[position].classification_show
                    Utils.parentalRatingBackground(context, vh.textRating, list[position].classification_show, list[position].auto_classification ?: false, 12f)
                    // The badge is styled first and then hidden if the accent-stripped text equals
                    // "sem classificacao" in any case. With no classification it is hidden too.
                    if (Utils.removeAccent(list[position].classification_show).equals("sem classificacao", ignoreCase = true)){
                        vh.textRating.visibility = View.GONE
                    } else {
                        vh.textRating.visibility = View.VISIBLE
                    }
                } else {
                    vh.textRating.visibility = View.GONE
                }

                // Rebinding after currentPageSelected is what moves the full opacity from the old
                // page to the new one.
                if (currentPositionSelected == position) {
                    vh.itemView.alpha = 1f
                } else {
                    vh.itemView.alpha = 0.5f
                }
            }
            // Follows the PROGRAM branch but sets no disk cache strategy, fits the logo with
            // fitCenter and has no complement line.
            PROGRAMAOVIVO -> {
                val vh = holder as ProgramAoVivoHolder
                vh.image_program.removeOnLayoutChangeListener(vh.layoutListener)
                vh.image_program.addOnLayoutChangeListener(vh.layoutListener)
                vh.textProgramName.text = ""
                vh.logo.visibility = View.GONE


                if (!list[position].image_program.isNullOrEmpty()) {
                    Glide.with(context).asBitmap().load(list[position].image_program).encodeQuality(60).into(vh.image_program)
                } else Glide.with(context).clear(vh.image_program)

                if (!list[position].image_logo.isNullOrEmpty()) {
                    Glide.with(context).asBitmap().load(list[position].image_logo).encodeQuality(60).apply(RequestOptions.fitCenterTransform()).into(vh.logo)
                    vh.logo.visibility = View.VISIBLE
                } else {
                    vh.textProgramName.text = list[position].name
                }

                if(list[position].classification_show != null){
                    vh.textRating.text = list[position].classification_show
                    Utils.parentalRatingBackground(context, vh.textRating, list[position].classification_show, list[position].auto_classification ?: false, 12f)
                    if (Utils.removeAccent(list[position].classification_show).equals("sem classificacao", ignoreCase = true)){
                        vh.textRating.visibility = View.GONE
                    } else {
                        vh.textRating.visibility = View.VISIBLE
                    }
                } else {
                    vh.textRating.visibility = View.GONE
                }

                if (currentPositionSelected == position) {
                    vh.itemView.alpha = 1f
                } else {
                    vh.itemView.alpha = 0.5f
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private fun updateBaseMatrix(imageProgram: ImageView) {
        // Layout can run before Glide has delivered a drawable; nothing is done then, and a later
        // layout change applies the matrix.
        val drawable = imageProgram.drawable ?: return
        val baseMatrix = Matrix()
        translateToEnd(imageProgram, drawable, baseMatrix)
    }

    /**
     * Scales the drawable so it covers the view's content area, then aligns its right edge with
     * the view's right edge and its top with the top. For a 1080x600 view and a 1200x400 drawable,
     * widthScale is 0.9 and heightScale is 1.5, so the scale is 1.5. The scaled width is 1800, so
     * dx is -720, and the left 720 pixels are cut off.
     */
    fun translateToEnd(imageProgram: ImageView, drawable: Drawable, baseMatrix: Matrix) {
        val viewWidth: Int = getImageViewWidth(imageProgram)
        val viewHeight: Int = getImageViewHeight(imageProgram)
        val drawableWidth: Int = drawable.intrinsicWidth
        val drawableHeight: Int = drawable.intrinsicHeight
        // Both scales use float division: a 1080-wide view over a 720-wide drawable gives 1.5.
        // A drawable with zero intrinsic width or height gives an infinite scale here.
        val widthScale = viewWidth.toFloat() / drawableWidth
        val heightScale = viewHeight.toFloat() / drawableHeight
        // The larger scale is used, so neither scaled side ends up smaller than the view.
        val scale = maxOf(widthScale, heightScale)

        // reset clears any earlier transform, so scale then translate always start from identity.
        baseMatrix.reset()
        baseMatrix.postScale(scale, scale)

        // Already a Float, since scale is a Float. It is zero when the width decides the scale and
        // negative when the height does.
        val dx = viewWidth - (drawableWidth * scale)
        baseMatrix.postTranslate(dx.toFloat(), 0f)

        imageProgram.imageMatrix = baseMatrix

    }

    /**
     * Before the view is laid out its width is 0, which gives a scale of 0 unless the height scale
     * is larger.
     */
    private fun getImageViewWidth(imageView: ImageView): Int {
        return imageView.width - imageView.paddingLeft - imageView.paddingRight
    }

    private fun getImageViewHeight(imageView: ImageView): Int {
        return imageView.height - imageView.paddingTop - imageView.paddingBottom
    }

    /**
     * notifyDataSetChanged is needed because both the old and the new selected item must change
     * alpha.
     */
    fun currentPageSelected(position: Int) {
        this.currentPositionSelected = position
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onBannerItemClick(
            view: View,
            featuredShowsModel: FeaturesItem,
            action: String
        )
    }

    /**
     * A click anywhere on the item reports the bound item with action "program".
     */
    inner class ProgramHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image_program: ImageView = itemView.findViewById(R.id.image)
        /**
         * One listener instance per holder, so onBindViewHolder can remove the same object that it
         * added earlier.
         */
        val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateBaseMatrix(image_program)
        }
        var logo: ImageView = itemView.findViewById(R.id.logo)
        var complement: TextView = itemView.findViewById(R.id.complement)
        var textRating: TextView = itemView.findViewById(R.id.parental_rating)
        var textProgramName: TextView = itemView.findViewById(R.id.name)

        init {
            itemView.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mOnItemClickListener.onBannerItemClick(it, list[adapterPosition], "program")
            }
        }
    }

    /**
     * Only btnProgram responds to clicks here, and it reports action "program_aovivo".
     */
    inner class ProgramAoVivoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image_program: ImageView = itemView.findViewById(R.id.image)
        val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateBaseMatrix(image_program)
        }
        var textRating: TextView = itemView.findViewById(R.id.parental_rating)
        var logo: ImageView = itemView.findViewById(R.id.logo)
        var textProgramName: TextView = itemView.findViewById(R.id.name)
        var btnProgram: MaterialButton = itemView.findViewById(R.id.btn_program)

        init {
            btnProgram.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mOnItemClickListener.onBannerItemClick(it, list[adapterPosition], "program_aovivo")
            }
        }
    }

}
