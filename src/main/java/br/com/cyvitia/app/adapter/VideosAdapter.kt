/*
 * Shows episodes as cards in a RecyclerView, with show name, title, a parental-rating badge, a
 * rounded Glide thumbnail, an optional watch-progress bar and an add-to-list icon. The adapter
 * keeps the mutable list passed in: updateList appends to it and updateLimitList replaces it. Taps
 * on the card, the list button and the show button all go to one listener, with an action string
 * ("video", "add"/"remove" or "program"). The context used for binding is captured when a holder
 * is created, so binding relies on creation having run first.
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

class VideosAdapter(
    private val episodes: MutableList<EpisodeContent>,
    private val mOnItemClickListener: OnItemClickListener,
    private val isWatching: Boolean
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and read with !! during binding, which RecyclerView only does
     * after it has created a holder.
     */
    private var context: Context? = null

    // allows clicks events to be caught
    interface OnItemClickListener {
        fun onVideoItemClick(view: View, profilesEpisode: EpisodeContent, position: Int, action: String)
    }

    /**
     * Appends and announces only the new range: with 10 items, adding 5 reports an insert at
     * position 10 with count 5.
     */
    fun updateList(episodes: List<EpisodeContent>){
        val count = this.episodes.size
        this.episodes.addAll(episodes)
        notifyItemRangeInserted(count, episodes.size)
    }

    /**
     * Replaces the whole contents and redraws everything. A null argument throws at the !! before
     * the adapter is notified.
     */
    fun updateLimitList(episodes: List<EpisodeContent>?){
        this.episodes.clear()
        this.episodes.addAll(episodes!!)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val contactView = LayoutInflater.from(parent.context)
                .inflate(R.layout.video_card_item, parent, false)
        return ViewHolder(contactView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Get the elements
        val holder = viewHolder as ViewHolder
        val content : EpisodeContent = episodes[position]

        holder.name.text                = content.episode.show_name
        holder.title.text               = content.episode.title
        holder.placeHolderTitle.text    = content.episode.title

        // The badge is styled before its visibility is chosen, and self_classified defaults to
        // false when absent.
        Utils.parentalRatingBackground(context, holder.classification, content.episode.parental_rating, content.episode.self_classified?:false,9f)
        // Compares the rating without accents and ignoring case, so "Sem Classificação" hides the
        // badge. Both branches set visibility because recycled holders keep the last state.
        if(Utils.removeAccent(content.episode.parental_rating).equals("sem classificacao", true)) holder.classification.visibility = View.GONE
        else holder.classification.visibility = View.VISIBLE

        // Loads the thumbnail with rounded corners
        val options = RequestOptions()
            .transforms(CenterCrop(), RoundedCorners(8))

        Glide.with(context!!)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(content.episode.thumb_url)
            .apply(options) // apply arredondamento de borda
            .into(holder.image)

        // progress bar
        if(isWatching) {
            // Progress comes from Utils using stopped_at, duration and views. The bar is shown
            // only in the watching variant and hidden otherwise, for every recycled row.
            holder.progressBar.progress = Utils.progressVideo(content.stopped_at, content.duration, content.views)
            holder.progressBar.visibility = View.VISIBLE

        }
        else holder.progressBar.visibility = View.GONE

        // button add to list
        if(content.list) holder.btnAddList.setIconResource(R.drawable.ic_added_list)
        else holder.btnAddList.setIconResource(R.drawable.ic_add_list)
    }

    override fun getItemCount(): Int {
        return episodes.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView                = itemView.findViewById(R.id.name)
        var title: TextView               = itemView.findViewById(R.id.title)
        var placeHolderTitle: TextView    = itemView.findViewById(R.id.place_holder_title)
        var classification: TextView      = itemView.findViewById(R.id.classification)
        var image: ImageView              = itemView.findViewById(R.id.image)
        var progressBar: ProgressBar      = itemView.findViewById(R.id.progress_linear)
        var btnAddList: MaterialButton    = itemView.findViewById(R.id.mb_add_list)
        var btnShow: MaterialButton       = itemView.findViewById(R.id.mb_open_show)
        init {
            // Click events
            itemView.setOnClickListener {
                // The position is NO_POSITION while the item is being removed or the layout is
                // pending, and such clicks are dropped.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mOnItemClickListener.onVideoItemClick(it, episodes[bindingAdapterPosition], bindingAdapterPosition, "video")
            }
            btnAddList.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The action follows the item's current list flag: true sends "remove" and false
                // sends "add". The icon in onBindViewHolder only changes once the list is rebound.
                val action = if (episodes[bindingAdapterPosition].list) "remove" else "add"
                mOnItemClickListener.onVideoItemClick(it, episodes[bindingAdapterPosition], bindingAdapterPosition, action)
            }
            // Opening the show reports "program" with the same episode and position as a card tap.
            btnShow.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mOnItemClickListener.onVideoItemClick(it, episodes[bindingAdapterPosition], bindingAdapterPosition, "program")
            }
        }
    }
}
