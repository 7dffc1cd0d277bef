/*
 * Shows season titles where the row at index is drawn full white and every other row dimmed;
 * tapping a row hands its season and position to the optional listener.
 */
package br.com.cyvitia.app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.R
import br.com.cyvitia.app.models_v3.SeasonItem

/**
 * index is the highlighted position, checked in onBindViewHolder, so changing it only affects rows
 * bound afterward.
 */
class SelectorSeasonAdapter(val listener: OnViewClicked?,
                            var itens: ArrayList<SeasonItem>,
                            var index: Int) :
                            RecyclerView.Adapter <SelectorSeasonAdapter.ItemViewHolder> () {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.state_item, parent, false)
		return ItemViewHolder(view)
	}

	override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
		holder.title.text = itens[position].title

		// With a null listener the safe call makes taps do nothing; position is the value captured
		// when the row was bound.
		holder.itemView.setOnClickListener{ listener?.onViewCliked(itens[position], position) }

		// Selected season in full white, the others dimmed
		if(index == position) {
			holder.title.setTextColor(Color.WHITE)
		} else {
			// An alpha of 70 out of 255 leaves the text about 27% opaque.
			holder.title.setTextColor(Color.argb(70, 255, 255, 255))
		}
	}

	override fun getItemCount() = itens.size

	class ItemViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {
		var title : TextView = itemView.findViewById(R.id.text)
	}

	interface OnViewClicked {
		fun onViewCliked(currentItem: SeasonItem, position: Int)
	}
}
