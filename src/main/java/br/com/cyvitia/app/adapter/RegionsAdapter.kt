/*
 * Lists regions by name and highlights the region whose id equals selector. updateList replaces
 * the rows and the selected id together, then redraws every row. listenerEnter receives the tapped
 * row's position, and the caller maps it back into list.
 */
package br.com.cyvitia.app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.cyvitia.app.R
import br.com.cyvitia.app.dados.models.RegionItem

class RegionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var list :MutableList<RegionItem> = mutableListOf();
    var selector: String = "";
    var listenerEnter: (Int) -> Unit = {};

    override fun getItemCount() = list.count();

    fun updateList(listUpdate: List<RegionItem>, selector: String) {
        this.selector = selector;
        list.clear();
        list.addAll(listUpdate);
        notifyDataSetChanged();
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.region_item, parent, false)
        return RegionViewHolder(view);
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as RegionViewHolder;
        itemHolder.name.text = list[position].name;
        itemHolder.itemView.setOnClickListener {
            listenerEnter(position);
        }
        // The selected id gets a faint translucent white background and all other rows get a
        // transparent one; both branches are set because recycled holders would otherwise keep an
        // earlier highlight.
        if(selector == list[position].id) {
            itemHolder.bg.setBackgroundColor(Color.argb(20,255,255,255));
        } else {
            itemHolder.bg.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
