/*
 * Binds a list of programs as name-and-image tiles and sends taps on the image to a
 * CategoriesAdapter.OnItemClickListener. onCreateViewHolder captures the context that the Glide
 * calls in onBindViewHolder need. The click handler reports both the tapped Programs item and its
 * position.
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
import br.com.cyvitia.app.dados.models.Programs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class CategorieProgramAdapter(private val list: List<Programs>, private val mOnItemClickListener: CategoriesAdapter.OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder, which always runs before onBindViewHolder uses it.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.context = parent.context
        return  ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.categories_program_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ViewHolder
        vh.title.text = list[position].nome
        // Center crop is applied first, then corners rounded with an 8-pixel radius, so the
        // rounding fits the cropped bitmap.
        val options: RequestOptions = RequestOptions().transforms(CenterCrop(), RoundedCorners(8))
        // Only an empty string counts as no image. It clears the view so a recycled tile does not
        // keep the previous program's image.
        if (list[position].image_url != ""){
            val imgLink = list[position].image_url
            Glide.with(context).asBitmap().load(imgLink)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(options)
                .into(vh.logo)
        } else {
            Glide.with(context).clear(vh.logo)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Views are looked up once per holder, and the click listener is set once at creation. The
     * listener reads adapterPosition at click time, so it reports whichever item is currently
     * bound.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView
        var logo: AppCompatImageView
        init {
            title = itemView.findViewById(R.id.title)
            logo = itemView.findViewById(R.id.logo)
            logo.setOnClickListener {
                // adapterPosition is NO_POSITION (-1) while a layout is pending, and the click is
                // ignored then.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mOnItemClickListener.onProgramItemClick(it, list[adapterPosition], adapterPosition)
            }
        }
    }

}
