/*
 * Holds a region row's name label and its selector background view, each looked up once per
 * holder.
 */
package br.com.cyvitia.app.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.cyvitia.app.R

class RegionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var name = itemView.findViewById(R.id.name) as TextView;
    var bg = itemView.findViewById(R.id.selector) as View;
}
