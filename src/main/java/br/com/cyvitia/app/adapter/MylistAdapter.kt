/*
 * Shows a list of episodes as cards and reports taps through one callback whose third argument
 * names the tapped target. updateList refills the backing list in place, and onCreateViewHolder
 * records the context that onBindViewHolder needs for the badge and the image. Holders wire their
 * click targets once and read the episode by its current position at tap time, so taps follow
 * later updates.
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
 * The episodes list is owned and mutated here: updateList clears and refills this same instance,
 * so the caller's list changes too.
 */
class MylistAdapter(

    private val episodes: MutableList<EpisodeContent>,
    private val onClickMylist: (content: EpisodeContent, position: Int, type: String) -> Unit

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by onCreateViewHolder, which RecyclerView always runs before binding, so the assertion
     * in onBindViewHolder holds.
     */
    private var context: Context? = null

    /**
     * A null argument throws at the assertion after the old items are already cleared. Every
     * visible row is rebound, since no diff is computed.
     */
    fun updateList(episodes: List<EpisodeContent>?) {
        this.episodes.clear()
        this.episodes.addAll(episodes!!)

        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var name: TextView
        var title: TextView
        var placeHolderTitle: TextView
        var classification: TextView
        var image: ImageView
        var progressBar: ProgressBar
        var btnAddList: MaterialButton
        var btnShow: MaterialButton

        init {

            name = view.findViewById(R.id.name)
            title = view.findViewById(R.id.title)
            placeHolderTitle = view.findViewById(R.id.place_holder_title)
            classification = view.findViewById(R.id.classification)
            image = view.findViewById(R.id.image)
            progressBar = view.findViewById(R.id.progress_linear)
            btnAddList = view.findViewById(R.id.mb_add_list)
            btnShow = view.findViewById(R.id.mb_open_show)

            view.setOnClickListener {
                // Holders that are being removed or not yet laid out report NO_POSITION (-1).
                // Indexing with it would throw, so the tap is dropped.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Card taps outside the buttons send "video". The buttons send "remove" and
                // "program" whatever icon they show.
                onClickMylist(episodes[bindingAdapterPosition], bindingAdapterPosition, "video")
            }

            btnAddList.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onClickMylist(episodes[bindingAdapterPosition], bindingAdapterPosition, "remove")
            }

            btnShow.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onClickMylist(episodes[bindingAdapterPosition], bindingAdapterPosition, "program")
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.video_home_item, parent, false)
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

        // The accent-stripped rating is compared without regard to case. Both branches set
        // visibility, so a recycled row never keeps the last episode's state.
        if (Utils.removeAccent(content.episode.parental_rating)
                .equals("sem classificacao", ignoreCase = true)
        ) {
            holder.classification.visibility = View.GONE
        } else {
            holder.classification.visibility = View.VISIBLE
        }

        // CenterCrop runs before RoundedCorners, so the 8-pixel corners are cut from the cropped
        // image. RESOURCE caching stores this transformed result.
        val requestOptions =
            RequestOptions().transforms(CenterCrop(), RoundedCorners(8))

        Glide.with(context!!)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(content.episode.thumb_url)
            .apply(requestOptions)
            .into(holder.image)

        // Progress is derived from the stop point, the duration and the view count.
        holder.progressBar.progress = Utils.progressVideo(content.stopped_at, content.duration,content.views)

        // Both branches set an icon, so recycled holders never show a stale one.
        if (content.list) {
            holder.btnAddList.setIconResource(
                R.drawable.ic_added_list
            )
        } else {
            holder.btnAddList.setIconResource(
                R.drawable.ic_add_list
            )
        }
    }

    override fun getItemCount() = episodes.size

}
