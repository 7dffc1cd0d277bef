/*
 * Shows episode search results in a RecyclerView, one row per SearchEpisode with a thumbnail, two
 * text labels and an age-rating badge. updateList swaps in a new list and redraws every row, and
 * onBindViewHolder fills each holder from the item at that position. The Context is captured in
 * onCreateViewHolder and reused while binding. Tapping a row passes its episode to listenerVideo.
 */
package br.com.cyvitia.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.R
import br.com.cyvitia.app.models.SearchEpisode
import br.com.cyvitia.app.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class EpisodesListAdapter :
    RecyclerView.Adapter<EpisodesListAdapter.EpisodesHolder>() {

    /**
     * Stays null until the first onCreateViewHolder; while it is null, binding skips the thumbnail
     * load.
     */
    var context: Context? = null
    var list: List<SearchEpisode> = ArrayList()
    /**
     * Does nothing by default, so the caller must assign it to receive tapped episodes.
     */
    var listenerVideo: (SearchEpisode) -> Unit = {}
    /**
     * Keeps the given list reference instead of copying it, then rebinds every visible row.
     */
    fun updateList(list: List<SearchEpisode>) {
        this.list = list
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodesHolder {
        context = parent.context
        return EpisodesHolder(
          LayoutInflater.from(parent.context)
            .inflate(R.layout.episode_search_item, parent, false))
    }

    override fun onBindViewHolder(holder: EpisodesHolder, @SuppressLint("RecyclerView") position: Int) {
      try {
          val item = list[position]
          holder.name.text = item.title
          // The same nome value fills both title and placeHolderTitle.
          holder.title.text = item.nome
          holder.placeHolderTitle.text = item.nome
          // The badge is styled before its visibility is decided below, so a hidden badge still
          // carries the current item's styling.
          Utils.parentalRatingBackground(context, holder.classification, item.classificacaoEtaria, item.autoclassificado, 10f)
          // Accents are stripped and case is ignored, so a rating such as "Sem Classificação"
          // matches and hides the badge. Both branches set visibility because recycled holders
          // would otherwise keep the previous row's state.
          if (Utils.removeAccent(item.classificacaoEtaria)
                  .equals("sem classificacao", ignoreCase = true)
          ) {
              holder.classification.visibility = View.GONE
          } else {
              holder.classification.visibility = View.VISIBLE
          }
          if (context != null) {
              // Loads the thumbnail as a bitmap, center-crops it and rounds its corners by 8 px.
              // The transformed result is cached on disk at encode quality 60.
              Glide.with(context!!).asBitmap()
                  .load(item.thumb)
                  .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                  .transform(CenterCrop(), RoundedCorners(8))
                  .encodeQuality(60)
                  .into(holder.thumb)
          }
          // The listener is reassigned on every bind, so a recycled row reports the item it shows
          // now.
          holder.itemView.setOnClickListener {
              listenerVideo(item)
          }
      } catch (e : Exception) {

      }
  }

    override fun getItemCount(): Int = list.size

    class EpisodesHolder(view: View) : RecyclerView.ViewHolder(view) {
        var thumb: ImageView = view.findViewById(R.id.image)
        var name: TextView = view.findViewById(R.id.name)
        var title: TextView = view.findViewById(R.id.title)
        var placeHolderTitle: TextView = view.findViewById(R.id.place_holder_title)
        var classification: TextView = view.findViewById(R.id.classification)
    }

}
