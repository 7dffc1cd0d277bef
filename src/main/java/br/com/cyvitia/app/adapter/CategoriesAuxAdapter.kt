/*
 * Shows categories as tiles with a title and a logo image loaded by Glide, and reports a tap on
 * the logo to the hosting fragment. The constructor casts the fragment to OnItemClickListener, so
 * a fragment that doesn't implement it fails with ClassCastException as soon as the adapter is
 * built. The category with slug "ao-vivo" gets a fixed title and a bundled drawable instead of its
 * own name and image URL. updateCategoriesAux swaps the list and redraws every row.
 */
package br.com.cyvitia.app.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.R
import br.com.cyvitia.app.dados.models.CategoryItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class CategoriesAuxAdapter(private var list: List<CategoryItem>, fragment: Fragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var context: Context? = null
    /**
     * The cast happens once, at construction, so each click goes straight to the same fragment
     * instance.
     */
    private val mOnItemClickListener: OnItemClickListener = fragment as OnItemClickListener
    private val activity: Activity? = fragment.activity

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleCategorie: TextView = itemView.findViewById(R.id.title_categorie)
        var logo: ImageView = itemView.findViewById(R.id.logo)

        init {
            val holder = this
            // Only the logo is clickable. Taps while the position is NO_POSITION, during a pending
            // layout update, are dropped.
            logo.setOnClickListener { v ->
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onCategorieAuxItemClick(
                        v,
                        list[pos],
                        pos
                    )
                }
            }
        }
    }

    fun updateCategoriesAux(categAux: List<CategoryItem>) {
        list = categAux
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.categories_aux_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as ViewHolder
        viewHolder.titleCategorie.text = list[position].name

        // The slug match is exact. For this category the name set just above is overwritten.
        if(list[position].slug == "ao-vivo"){
            viewHolder.titleCategorie.text = "Canais"
            // context!! holds because RecyclerView runs onCreateViewHolder, which sets context,
            // before binding any holder it created. If loading fails, the placeholder drawable is
            // shown.
            Glide.with(context!!).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.category_placeholder)
                .load(R.drawable.aovivo)
                .into(viewHolder.logo)
        }else {
            // DiskCacheStrategy.RESOURCE caches the decoded bitmap rather than the source data.
            // encodeQuality(70) sets the compression quality used when that bitmap is written to
            // the disk cache.
            Glide.with(context!!).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.category_placeholder)
                .load(list[position].image_url)
                .encodeQuality(70)
                .into(viewHolder.logo)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface OnItemClickListener {
        fun onCategorieAuxItemClick(view: View?, categoriesModel: CategoryItem, position: Int)
    }

}
