/*
 * Fills a grid of shows (Programas) through an ArrayAdapter, with a logo image and a title per
 * cell. getView reuses convertView when one is offered and keeps an ItemViewHolder in the view's
 * tag. bindViews then fills that holder from showsList. A tap on the logo reaches the listener
 * registered with setListener, which gets an empty event string and the show.
 */
package br.com.cyvitia.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import br.com.cyvitia.app.R
import br.com.cyvitia.app.contentApiModel.Programas
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * resource is the layout inflated for each cell and must contain the R.id.logo and R.id.title
 * views. showsList is both handed to the superclass and read directly by getCount and getView.
 */
class GridViewCategoriesShowsAdapter(context : Context, var resource : Int, var showsList : ArrayList<Programas>) :
    ArrayAdapter<Programas>(context, resource, showsList){
      /**
       * Remains null until setListener is called; taps before then do nothing.
       */
      private var onClickEvent: OnClickEvent? = null
      /**
       * Stored in the cell view's tag so that a recycled view can get back its holder.
       */
      class ItemViewHolder {
        var thumbImage: ImageView? = null
        var title: TextView? = null
      }

      override fun getItem(position: Int): Programas? {
        return super.getItem(position)
      }

      fun setListener(onClickEvent: OnClickEvent) {
        this.onClickEvent = onClickEvent
      }

      override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val holder: ItemViewHolder
        var convertView = convertView
        // A null convertView means there is no recycled cell, so a new one is inflated and given a
        // fresh holder.
        if (convertView == null) {

          convertView = LayoutInflater.from(context).inflate(resource, null)
          holder = ItemViewHolder()
          convertView.tag = holder
        } else {
          // A recycled view always carries the holder attached when it was first inflated.
          holder = convertView.tag as ItemViewHolder
        }

// getting items from categories
        val showItem = showsList[position]
        // convertView is non-null here because both branches above assign it.
        bindViews(convertView!!, holder, showItem)
        return convertView
      }

      override fun getCount(): Int {
        return showsList.size
      }

      /**
       * The views are looked up again on every bind, so the holder's fields are refreshed each
       * time rather than cached from creation.
       */
      fun bindViews(convertView: View, itemViewHolder: ItemViewHolder, showItem: Programas) {
        itemViewHolder.thumbImage = convertView.findViewById(R.id.logo)
        itemViewHolder.title = convertView.findViewById(R.id.title)
        itemViewHolder.title?.apply {
          text = showItem.nome
        }

        context?.let { it ->
          Glide.with(it)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(CenterCrop(), RoundedCorners(8))
            .load(showItem.thumb?.url)
            .into(itemViewHolder.thumbImage!!)
        }
        // Only the logo image is clickable, not the whole cell.
        itemViewHolder.thumbImage?.apply {
          setOnClickListener {
            onClickEvent?.CategorieItemClick("", showItem)
          }
        }

      }

      /**
       * Interface criada para ser utilizada com um clickEvent
       */
      interface OnClickEvent {

        /**
         * Devolver o objeto categoria para navegar para o objeto.
         *
         * @param event The event
         * @param categorieItem the categorie id and title
         */
        fun CategorieItemClick(event: String, categorieItem: Programas)
      }
    }
