/*
 * Binds newest-episode cards to the video_card_item layout and forwards three kinds of tap to one
 * listener with an action string. The list is indexed by position both at bind time and when a tap
 * arrives, so the listener receives the item at the holder's current position. The list flag
 * decides the button icon when a card is bound and the add or remove action when the button is
 * tapped. The progress bar is hidden on every card.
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
import br.com.cyvitia.app.models_v3.EpisodeContent2
import br.com.cyvitia.app.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton

/**
 * Grid of newest episodes. The adapter shows the list instance it is given, so the caller's
 * appends show after a notify call; the list flag is on the episode's first watching entry.
 */
class EpisodeAdapter(
    private var episodes: MutableList<EpisodeContent2>,
    private val mOnItemClickListener: OnItemClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder; a holder exists before it is ever bound, which
     * is why the !! in the Glide call holds.
     */
    private var context: Context? = null

    interface OnItemClickListener {
        fun onEpisodeItemClick(view: View, episodeItem: EpisodeContent2, position: Int, action: String)
    }

    /** Shows another list instance in place of the current one. */
    fun setNewContent(episodes: MutableList<EpisodeContent2>) {
        // notifyDataSetChanged redraws every row, with no per-item animation.
        this.episodes = episodes
        notifyDataSetChanged()
    }

    private fun inList(content: EpisodeContent2): Boolean {
        // A null or empty watching list counts as not in the list, e.g. watching = [] gives false.
        return content.watching?.getOrNull(0)?.list ?: false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.video_card_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        val content: EpisodeContent2 = episodes[position]

        holder.name.text                = content.show_name
        holder.title.text               = content.title
        holder.placeHolderTitle.text    = content.title

        // The rating view is styled first and then hidden below when the rating means unrated.
        Utils.parentalRatingBackground(context, holder.classification, content.parental_rating, content.self_classified?:false,9f)
        // Accents are stripped and case is ignored, so "Sem Classificação" and "SEM CLASSIFICACAO"
        // both match and hide the rating view.
        if(Utils.removeAccent(content.parental_rating).equals("sem classificacao", true)) holder.classification.visibility = View.GONE
        else holder.classification.visibility = View.VISIBLE

        // Center crop runs first, so the 8-pixel rounded corners are cut on the final cropped
        // bitmap.
        val options = RequestOptions()
            .transforms(CenterCrop(), RoundedCorners(8))

        // RESOURCE caches the transformed bitmap on disk, so rebinding a card skips decoding and
        // cropping again.
        Glide.with(context!!)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(content.thumb_url)
            .apply(options)
            .into(holder.image)

        // Set on every bind because holders are recycled; this grid shows no watch progress.
        holder.progressBar.visibility = View.GONE

        // Both branches set an icon, so a recycled holder never keeps the icon of its previous
        // row.
        if(inList(content)) holder.btnAddList.setIconResource(R.drawable.ic_added_list)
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
            itemView.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while an item is being removed or before
                // the next layout; the tap is dropped then, instead of indexing the list with -1.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mOnItemClickListener.onEpisodeItemClick(it, episodes[bindingAdapterPosition], bindingAdapterPosition, "video")
            }
            btnAddList.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Chosen at tap time from the current item, so an episode already in the list
                // yields "remove" and any other yields "add".
                val action = if (inList(episodes[bindingAdapterPosition])) "remove" else "add"
                mOnItemClickListener.onEpisodeItemClick(it, episodes[bindingAdapterPosition], bindingAdapterPosition, action)
            }
            btnShow.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mOnItemClickListener.onEpisodeItemClick(it, episodes[bindingAdapterPosition], bindingAdapterPosition, "program")
            }
        }
    }
}
