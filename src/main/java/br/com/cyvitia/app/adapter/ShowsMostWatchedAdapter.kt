/*
 * Lists top programs as title-and-logo tiles, loading each logo with Glide. A tap on a logo
 * reports the view, the program and the position to the listener passed in. updateList replaces
 * the data and redraws every tile.
 */
package br.com.cyvitia.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.cyvitia.app.R
import br.com.cyvitia.app.dados.models.Top10Item

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class ShowsMostWatchedAdapter(
    private var programas: List<Top10Item>,
    private val mOnItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Taken from the parent in onCreateViewHolder and used as the Glide context when binding.
     */
    private var context: Context? = null

    fun updateList(filteredList: List<Top10Item>) {
        programas = filteredList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.categories_program_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        val viewHolder = holder as ViewHolder
        viewHolder.title.text = programas[position].nome

        val options = RequestOptions().transforms(CenterCrop(), RoundedCorners(8))

        // A failed image request is swallowed, so the tile keeps its title without a logo.
        try{
            Glide.with(context!!)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(programas[position].image_program)
                .apply(options)
                .into(viewHolder.logo)
        }catch (exception: Exception){
        }

    }

    override fun getItemCount(): Int {
        return programas.size
    }

    interface OnItemClickListener {
        fun onShowsMostWatchedItemClick(view: View, program: Top10Item, position: Int)
    }

    /**
     * Inner so the click handler can read the current programas list.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
        var logo: ImageView = itemView.findViewById(R.id.logo)

        init {
            // Only the logo is clickable. adapterPosition is read at tap time, and an exception,
            // such as from indexing with a position of -1, is swallowed and no click is reported.
            logo.setOnClickListener { view ->
                try{
                    mOnItemClickListener.onShowsMostWatchedItemClick(view, programas[adapterPosition], adapterPosition)
                }catch (exception: Exception){
                }
            }
        }


    }
}
