/*
 * Shows WatchItem episodes as cards with a name, season, cover image, rating badge, progress bar
 * and add-to-list button, and reports clicks through OnItemClickListener. updateList replaces the
 * contents of the caller's list and redraws every row. onCreateViewHolder stores the parent's
 * context, which onBindViewHolder later uses for Glide and the Utils helpers. Each ViewHolder sets
 * its listeners once and looks up the current item by adapter position on each click, sending the
 * action "video", "program", "add" or "remove".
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
import br.com.cyvitia.app.dados.models.WatchItem
import br.com.cyvitia.app.utils.Utils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton

class LatestsEpisodeAdapter(
    private val episodesList:MutableList<WatchItem>,
    private val mOnItemClickListener: OnItemClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder, which RecyclerView always calls for a holder before binding it,
     * so it is initialised by the time onBindViewHolder reads it.
     */
    private lateinit var context:Context

    /***************************************************************************************************************************
     * FUNCTIONS
     ***************************************************************************************************************************/

    fun updateList(episodes:List<WatchItem>){
        // Mutates the list given to the constructor in place, and notifyDataSetChanged rebinds
        // every visible row because no per-item diff is computed.
        episodesList.clear()
        episodesList.addAll(episodes)
        notifyDataSetChanged()
    }

    /***************************** FUNCTION OVERRIDE **********************************************/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val v = LayoutInflater.from(parent.context).inflate(R.layout.video_home_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val program = episodesList[position]
        (viewHolder as ViewHolder).let {

            it.name.text = program.name
            it.title.text = program.season
            it.placeHolderTitle.text = program.name

            // Center-crops the cover and then rounds its corners with an 8-pixel radius;
            // DiskCacheStrategy.RESOURCE keeps the transformed bitmap on disk, so later binds skip
            // decoding and transforming.
            Glide.with(context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(program.image_program)
                .apply(RequestOptions().transforms(CenterCrop(),RoundedCorners(8)))
                .into(it.image)


            Utils.parentalRatingBackground(context,it.classification,program.parental_rating,program.self_classified ?: false,9f)

            // Matches the Utils.removeAccent result against "sem classificacao" ignoring case, and
            // hides the badge on a match; the else branch is needed because a recycled holder may
            // still be GONE from an earlier item.
            if (Utils.removeAccent(program.parental_rating).equals("sem classificacao",true))
                it.classification.visibility = View.GONE
            else it.classification.visibility = View.VISIBLE
            // Only the first watching entry counts. A null list gives the add icon and progress 0,
            // and so does an empty list. If the first entry has list set to true, the added icon
            // shows, and progress comes from Utils.progressVideo on stopped_at, duration and
            // views.
            if (program.watching!=null){
                val number = if(program.watching.isNullOrEmpty()) 0 else program.watching?.get(0)?.let { watch -> Utils.progressVideo(watch.stopped_at,watch.duration,watch.views) }!!
                if (program.watching != null && program.watching!!.isEmpty()){
                    it.btnAddList.setIconResource(R.drawable.ic_add_list)
                }
                else if (program.watching?.get(0)?.list == true){
                    it.btnAddList.setIconResource(R.drawable.ic_added_list)
                }
                else it.btnAddList.setIconResource(R.drawable.ic_add_list)
                it.progressBar.progress = number
            }
            else{
                it.btnAddList.setIconResource(R.drawable.ic_add_list)
                it.progressBar.progress = 0
            }
        }

    }

    override fun getItemCount(): Int {
        return episodesList.size
    }

    // O ViewHolder contém a view de cada elemento
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var title: TextView = itemView.findViewById(R.id.title)
        var placeHolderTitle: TextView = itemView.findViewById(R.id.place_holder_title)
        var classification: TextView = itemView.findViewById(R.id.classification)
        var image: ImageView = itemView.findViewById(R.id.image)
        var progressBar: ProgressBar = itemView.findViewById(R.id.progress_linear)
        var btnAddList:MaterialButton = itemView.findViewById(R.id.mb_add_list)
        var btnShow:MaterialButton = itemView.findViewById(R.id.mb_open_show)

        init {
            // Each handler skips NO_POSITION, which a holder reports while its item is being
            // removed, so episodesList is never indexed with -1.
            itemView.setOnClickListener {view-> if (adapterPosition != RecyclerView.NO_POSITION) mOnItemClickListener.onLatestsEpisodeItemClick(view,episodesList[adapterPosition],adapterPosition,"video")}
            btnAddList.setOnClickListener {view->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Sends the opposite of the current state: if the first watching entry has list
                // true, it sends "remove"; a null or empty watching list, or list false, sends
                // "add".
                val state = if (episodesList[adapterPosition].watching != null && episodesList[adapterPosition].watching?.size!! > 0){
                    if (episodesList[adapterPosition].watching?.get(0)?.list!!) "remove" else "add"
                }
                else "add"
                mOnItemClickListener.onLatestsEpisodeItemClick(view,episodesList[adapterPosition],adapterPosition,state)
            }
            btnShow.setOnClickListener {view-> if (adapterPosition != RecyclerView.NO_POSITION) mOnItemClickListener.onLatestsEpisodeItemClick(view,episodesList[adapterPosition],adapterPosition,"program")}
        }
    }
    interface OnItemClickListener {
        fun onLatestsEpisodeItemClick(view: View, profilesEpisode: WatchItem, position:Int, action:String)
    }
}
