/*
 * Shows a show's episodes as rows: name, description, thumbnail, an optional custom message and,
 * when a matching watch record exists in listExt, the duration, a progress bar and the
 * added-to-list icon. Records are matched to episodes by comparing the string form of
 * episode.strapiId with the episode id. A row click hands the episode to listenerVideo with
 * stopped_at filled in, and the list button hands an AddListData with "add" or "remove" to
 * listenerAddList. Both lists are replaced whole, and each update redraws every row.
 */
package br.com.cyvitia.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.cyvitia.app.R
import br.com.cyvitia.app.models.AddListData
import br.com.cyvitia.app.models.EpisodesShowModel
import br.com.cyvitia.app.models_v3.EpisodeContentFrag
import br.com.cyvitia.app.utils.Utils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.button.MaterialButton

import java.util.concurrent.TimeUnit

class ShowEpisodesAdapter :
    RecyclerView.Adapter<ShowEpisodesAdapter.ItemViewHolder>() {
    /**
     * Drives the item count; every row is bound from this list by position.
     */
    var list: ArrayList<EpisodesShowModel> = ArrayList()
    /**
     * Watch records; an episode with no matching record shows no duration or progress and the
     * not-added icon.
     */
    var listExt: List<EpisodeContentFrag> = ArrayList()

    fun updateList(list: ArrayList<EpisodesShowModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun updateListExt(list: List<EpisodeContentFrag>) {
        this.listExt = list
        notifyDataSetChanged()
    }

    /**
     * Set in onCreateViewHolder and dereferenced with !! when binding, which works because a
     * holder is always created before it is bound.
     */
    var context: Context? = null
    private fun updateAddList(itemViewHolder: ItemViewHolder, inList: Boolean) {
        if (!inList) {
            itemViewHolder.desList.setIconResource(R.drawable.ic_add_list)
        } else {
            itemViewHolder.desList.setIconResource(R.drawable.ic_added_list)
        }
    }

    /**
     * No-op defaults, so clicks do nothing until the caller assigns these.
     */
    var listenerVideo = { onclick: EpisodesShowModel  ->  }
    var listenerAddList = { onclick: AddListData ->  }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        context = parent.context
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.episode_show_item,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.title.text = list[position].nome
        // Cleared first so a recycled row does not keep another episode's duration when no record
        // matches.
        holder.time.setText("")
        holder.description.text = list[position].descricao
        holder.placeHolderTitle.text = list[position].nome

        // A null or empty message hides the button, so recycled rows do not show an old message.
        if (!list[position].custom_message.isNullOrEmpty()) {
            holder.tvCustomMessage.text = list[position].custom_message.toString()
            holder.tvCustomMessage.visibility = View.VISIBLE
        } else {
            holder.tvCustomMessage.visibility = View.GONE

        }
        // Looked up once per bind and used for the duration, progress, icon and resume position.
        val itemFound = listExt.firstOrNull { it.episode.strapiId.toString() == list[position].id }


        Glide.with(context!!)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(list[position].thumb)
            .transform(CenterCrop(), RoundedCorners(8))
            .encodeQuality(40)
            .into(holder.image)


        holder.itemView.setOnClickListener {
            // Resume from the saved position, or from the start if none is known.
            list[position].stopped_at = itemFound?.stopped_at ?: 0
            listenerVideo(list[position])
        }

        // The record is looked up again on click, so the action follows listExt as it is when
        // tapped.
        holder.desList.setOnClickListener {
            val itemFound = listExt.firstOrNull { it.episode.strapiId.toString() == list[position].id }
            // "remove" only when a record exists and its list flag is true; an episode with no
            // record always gets "add".
            val action = if (itemFound != null && itemFound.list) "remove" else "add"
            listenerAddList(AddListData(list[position].id, action))
        }

        // Resets to the not-added icon so a recycled holder does not keep a previous row's icon.
        updateAddList(holder, false)

        // Stays 0 without a record, so the bar is hidden and empty.
        var progressVideo = 0
        if(itemFound != null){
            holder.time.text = secondsToMinutes(itemFound.duration)
            progressVideo = Utils.progressVideo(itemFound.stopped_at, itemFound.duration, itemFound.views)
            updateAddList(holder, itemFound.list)

            if(progressVideo == 0){
                holder.progressBar.visibility = View.GONE
            }else{
                holder.progressBar.visibility = View.VISIBLE
            }
        }else{
            holder.progressBar.visibility = View.GONE
        }

        // Set even when the bar is hidden, so a reused row never carries an old value.
        holder.progressBar.progress = progressVideo

    }

    /**
     * Seconds are cut down to whole minutes, not rounded: 125 gives "2 min" and 59 gives "0 min".
     * A duration of 0 gives an empty label.
     */
    private fun secondsToMinutes(duration: Int) : String {
        return if (duration == 0) {
            ""
        }else{
            String.format("%d min", TimeUnit.SECONDS.toMinutes(duration.toLong()))
        }
    }

    /**
     * Only the episode list counts; listExt adds no rows.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
        var placeHolderTitle: TextView = itemView.findViewById(R.id.place_holder_title)
        var time: TextView = itemView.findViewById(R.id.time)
        var description: TextView = itemView.findViewById(R.id.description)
        var desList: MaterialButton = itemView.findViewById(R.id.mb_add_list)
        var image: ImageView = itemView.findViewById(R.id.image)
        var progressBar: ProgressBar = itemView.findViewById(R.id.progress_linear)
        var tvCustomMessage: MaterialButton = itemView.findViewById(R.id.tv_customMessage)
    }
}
