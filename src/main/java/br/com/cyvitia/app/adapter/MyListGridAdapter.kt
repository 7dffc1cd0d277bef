/*
 * Fills a grid of episode cards through an ArrayAdapter backed by the list it is given. getView
 * inflates a card or reuses one from its tag-held ItemViewHolder, then bindViews fills it in.
 * bindViews sets the names and titles, the parental-rating badge and its visibility, the rounded
 * thumbnail, the list icon and the watch progress. It then attaches click handlers that forward
 * the episode to an OnClickEvent. That listener comes only from setListener.
 */
package br.com.cyvitia.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import br.com.cyvitia.app.R
import br.com.cyvitia.app.models_v3.EpisodeContentFrag
import br.com.cyvitia.app.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.button.MaterialButton

/**
 * The same ArrayList is handed to super, while getView and getCount read it directly.
 */
class MyListGridAdapter(context: Context, var resource: Int, var list: ArrayList<EpisodeContentFrag>) :
    ArrayAdapter<EpisodeContentFrag>(context, resource, list) {

    /**
     * Null until setListener is called; clicks made before then do nothing because of the safe
     * calls.
     */
    private var onClickEvent: OnClickEvent? = null

    fun setListener(onClickEvent: OnClickEvent) {
        this.onClickEvent = onClickEvent
    }

    override fun getItem(position: Int): EpisodeContentFrag? {
        return super.getItem(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val itemViewHolder: ItemViewHolder
        if (convertView == null) {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            // Inflating with a null parent means layout params on the layout's root are not
            // applied.
            convertView = inflater.inflate(resource, null)


            itemViewHolder = ItemViewHolder()
            // The holder is stored in the tag so that a recycled view picks it back up in the else
            // branch.
            convertView.tag = itemViewHolder
        } else {
            itemViewHolder = convertView.tag as ItemViewHolder
        }

        // object item based on the position
        val episodeItem = list[position]

        bindViews(convertView!!, itemViewHolder, episodeItem)

        return convertView
    }

    override fun getCount(): Int {
        return list!!.size
    }

    class ItemViewHolder {
        var name: TextView? = null
        var title: TextView? = null
        var image: ImageView? = null
        var btnShow: MaterialButton? = null
        var btnAddList: MaterialButton? = null
        var progressBar: ProgressBar? = null
        var classification: TextView? = null
        var placeHolderTitle: TextView? = null
    }

    /**
     * Every view is looked up again on each call, overwriting the holder fields, and then the
     * views are bound from episodeItem.
     */
    fun bindViews(convertView: View, itemViewHolder: ItemViewHolder, episodeItem: EpisodeContentFrag) {
        itemViewHolder.name = convertView.findViewById(R.id.name)
        itemViewHolder.image = convertView.findViewById(R.id.image)
        itemViewHolder.title = convertView.findViewById(R.id.title)
        itemViewHolder.btnAddList = convertView.findViewById(R.id.mb_add_list)
        itemViewHolder.btnShow = convertView.findViewById(R.id.mb_open_show)
        itemViewHolder.progressBar = convertView.findViewById(R.id.progress_linear)
        itemViewHolder.classification = convertView.findViewById(R.id.classification)
        itemViewHolder.placeHolderTitle = convertView.findViewById(R.id.place_holder_title)

        itemViewHolder.name?.text = episodeItem.episode.show_name
        itemViewHolder.title?.text = episodeItem.episode.title
        itemViewHolder.placeHolderTitle?.text = episodeItem.episode.title

        // Passes the badge view, the rating text, whether the episode is self-classified (a null
        // value counts as false) and 9f.
        Utils.parentalRatingBackground(
            context, itemViewHolder.classification!!,
            episodeItem.episode.parental_rating,
            episodeItem.episode.self_classified == true,
            9f
        )
        // The badge is hidden when Utils.removeAccent of the rating equals "sem classificacao",
        // ignoring case. The else branch is needed so that a reused view undoes an earlier GONE.
        if (Utils.removeAccent(episodeItem.episode.parental_rating).equals("sem classificacao", true)) {
            itemViewHolder.classification?.visibility = View.GONE
        } else {
            itemViewHolder.classification?.visibility = View.VISIBLE
        }

        Glide.with(context)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(CenterCrop(), RoundedCorners(8))
            .load(episodeItem.episode.thumb_url)
            .into(itemViewHolder.image!!)

        // Shows the added icon when episodeItem.list is true and the add icon otherwise.
        updateList(itemViewHolder, episodeItem.list)

       // Progress comes from Utils.progressVideo using stopped_at, duration and views.
       itemViewHolder.progressBar?.progress =
           Utils.progressVideo(episodeItem.stopped_at, episodeItem.duration, episodeItem.views)


        itemViewHolder.image?.setOnClickListener {
            onClickEvent?.startVideo(episodeItem)
        }

        // The icon is re-set from the current episodeItem.list before the listener runs; any
        // change the listener makes shows only after the card is bound again.
        itemViewHolder.btnAddList?.setOnClickListener {
            updateList(itemViewHolder, episodeItem.list)
            onClickEvent?.onClickList(episodeItem)
        }

        // This button forwards to onClickShare, not to a show-opening callback.
        itemViewHolder.btnShow?.setOnClickListener {
            onClickEvent?.onClickShare(episodeItem)
        }
    }

    private fun updateList(itemViewHolder: ItemViewHolder, inList: Boolean) {
        if (!inList){
            itemViewHolder.btnAddList?.setIconResource(R.drawable.ic_add_list)
        } else {
            itemViewHolder.btnAddList?.setIconResource(R.drawable.ic_added_list)
        }
    }
}
