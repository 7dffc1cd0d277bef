/*
 * Lists highlight items in a RecyclerView, each with a title and a rounded image. The view type is
 * 1 for items whose type_program is "programa" and 0 otherwise, but every holder is inflated from
 * the same layout. The Context is captured in onCreateViewHolder and used for image loading while
 * binding. Tapping an image calls onClick with the item at the holder's current position.
 */
package br.com.cyvitia.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.R
import br.com.cyvitia.app.dados.models.HighlightsItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class HighlightsAdapter(private var list: List<HighlightsItem>, private val onClick: (HighlightsItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var context: Context? = null


    /**
     * Replaces the list reference and rebinds every row.
     */
    fun updateList(listHighlightsFromShows: List<HighlightsItem>) {
        this.list = listHighlightsFromShows
        notifyDataSetChanged()
    }



    /**
     * For example, type_program "programa" gives 1, while any other value, including null, gives
     * 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position].type_program == "programa"){
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.highlights_item, parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only ViewHolder instances.
        val holder = viewHolder as ViewHolder
        holder.title.text = list[position].titulo

        val options1 = RequestOptions().transforms(CenterCrop(), RoundedCorners(8))

        // Relies on onCreateViewHolder having set context first. Loads image_program as a bitmap,
        // center-cropped and rounded by 8 px, and caches the transformed result on disk.
        Glide.with(context!!)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(list[position].image_program)
            .apply(options1)
            .into(holder.logo)
    }

    override fun getItemCount(): Int = list.size

    /**
     * Declared inner so that its click handler can read the adapter's current list and onClick.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView  = itemView.findViewById(R.id.title)
        var logo: AppCompatImageView = itemView.findViewById(R.id.logo)

        /**
         * The listener is set once per holder and reads adapterPosition at tap time, so recycled
         * holders report the item they currently show. If the position is out of range, the catch
         * absorbs the error and the tap is dropped.
         */
        init {
            logo.setOnClickListener {
                try {
                    onClick(list[adapterPosition])
                }catch (e : Exception){
                }
            }

        }

    }
    interface OnItemClickListener {
        fun onHighLightItemClick(view: View, highlightsModel: HighlightsItem)
    }
}
