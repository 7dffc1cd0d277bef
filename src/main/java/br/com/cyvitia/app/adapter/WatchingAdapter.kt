/*
 * Binds entries to the video_home_item layout. Show name, title, rating and thumbnail come from
 * each entry's nested episode, while the list flag and the watch progress come from the entry
 * itself. The constructor flag isWatching decides, for every row, whether the progress bar is
 * shown. updateList refills the list object the adapter was built with, so the caller's list and
 * the adapter's list stay one instance.
 */
package br.com.cyvitia.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.cyvitia.app.R
import br.com.cyvitia.app.models_v3.EpisodeContent
import br.com.cyvitia.app.utils.Utils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton

/**
 * The continue-watching row of the home screens. The listener gets "video" for the row,
 * "add"/"remove" for the list button (from the episode's list flag at click time) and "program"
 * for the show button.
 */
class WatchingAdapter(
    private val episodes: MutableList<EpisodeContent>,
    private val onClickWatching: (content: EpisodeContent?, position: Int, type: String) -> Unit,
    private val isWatching: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, before any bind, which the !! in the Glide call
     * depends on.
     */
    private var context: Context? = null

    fun updateList(episodes: List<EpisodeContent>?) {
        // Clear and addAll act on the constructor's list, so the caller's list changes too; a null
        // argument throws at the !!.
        this.episodes.clear()
        this.episodes.addAll(episodes!!)
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var name: TextView = view.findViewById(R.id.name)
        var title: TextView = view.findViewById(R.id.title)
        var placeHolderTitle: TextView = view.findViewById(R.id.place_holder_title)
        var classification: TextView = view.findViewById(R.id.classification)
        var image: ImageView = view.findViewById(R.id.image)
        var progressBar: ProgressBar = view.findViewById(R.id.progress_linear)
        var btnAddList: MaterialButton = view.findViewById(R.id.mb_add_list)
        var btnShow: MaterialButton = view.findViewById(R.id.mb_open_show)

        init {
            view.setOnClickListener {
                // Drops taps that arrive while the row has no position, such as during a removal,
                // instead of indexing with -1.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onClickWatching(episodes[bindingAdapterPosition], bindingAdapterPosition, "video")
            }

            btnAddList.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The flag is read from the entry itself at tap time, so a row already in the list
                // sends "remove".
                val action = if (episodes[bindingAdapterPosition].list) "remove" else "add"
                onClickWatching(episodes[bindingAdapterPosition], bindingAdapterPosition, action)
            }

            btnShow.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onClickWatching(episodes[bindingAdapterPosition], bindingAdapterPosition, "program")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_home_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        val content = episodes[position]

        holder.name.text = content.episode.show_name
        holder.title.text = content.episode.title
        holder.placeHolderTitle.text = content.episode.title

        Utils.parentalRatingBackground(
            context,
            holder.classification,
            content.episode.parental_rating,
            content.episode.self_classified ?: false,
            9f
        )
        // Accent-stripped and case-insensitive, so any spelling of the unrated label hides the
        // view, while every other rating shows it.
        if (Utils.removeAccent(content.episode.parental_rating)
                .equals("sem classificacao", ignoreCase = true)
        ) {
            holder.classification.visibility = View.GONE
        } else {
            holder.classification.visibility = View.VISIBLE
        }

        // Center crop first, then 8-pixel rounded corners on the cropped bitmap.
        val requestOptions = RequestOptions().transforms(CenterCrop(), RoundedCorners(8))
        Glide.with(context!!)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(content.episode.thumb_url)
            .apply(requestOptions)
            .into(holder.image)

        // Progress comes from Utils.progressVideo with the stop point, duration and view count.
        // Each branch sets visibility because holders are recycled.
        if (isWatching) {
            holder.progressBar.progress = Utils.progressVideo(content.stopped_at, content.duration, content.views)
            holder.progressBar.visibility = View.VISIBLE
        } else {
            holder.progressBar.visibility = View.GONE
        }

        // Both branches set an icon, so a recycled row never shows the previous entry's state.
        if (content.list) holder.btnAddList.setIconResource(R.drawable.ic_added_list)
        else holder.btnAddList.setIconResource(R.drawable.ic_add_list)
    }

    /**
     * Size is read from the same list that updateList refills in place.
     */
    override fun getItemCount() = episodes.size
}
