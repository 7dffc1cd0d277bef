/*
 * Feeds a grid of search results, each showing a title and a rounded thumbnail. getView reuses the
 * recycled view when one is given, binds the show at that position, and sends a tap on it to
 * listenerShow. update swaps in the caller's list and redraws the grid.
 */
package br.com.cyvitia.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import br.com.cyvitia.app.R
import br.com.cyvitia.app.models.SearchShow

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class SearchGridAdapter() : BaseAdapter() {
    var context : Context? = null;

    var listenerShow: (SearchShow) -> Unit = {};
    var list: ArrayList<SearchShow> = arrayListOf();

    override fun getCount() = list.size

    override fun getItem(position: Int): Any? = null

    override fun getItemId(position: Int)= 0L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup) : View {
        context = parent.context;
        // Inflates search_item only when the grid has no recycled view to offer.
        val convert = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.search_item, null);
        val logo = convert.findViewById<ImageView>(R.id.logo_search);
        val name = convert.findViewById<TextView>(R.id.title);
        // Binding runs inside a try block; if anything in it throws, the view is returned with
        // whatever content it held before.
        try {
            val show = list[position];
            name.text = show.nome;
            // The thumbnail is center-cropped and then given 8-pixel rounded corners, and the
            // transformed resource is what goes to the disk cache.
            Glide.with(this.context!!)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(CenterCrop(), RoundedCorners(8))
                .load(show.thumb).into(logo);
            convert.setOnClickListener {
                listenerShow(show);
            }
        } catch (e : Exception) { };
        return convert;
    }

    fun update(listResult: ArrayList<SearchShow>) {
        // Keeps a reference to the caller's list, not a copy, so later changes to it show up after
        // the next notifyDataSetChanged.
        list = listResult;
        notifyDataSetChanged()
    }
}
