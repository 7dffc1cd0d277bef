/*
 * Lists past search terms as rows; tapping a row's name reports its term through listenerEnter,
 * and its delete button reports the term through listenerDelete, while updateList replaces the
 * whole list.
 */
package br.com.cyvitia.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.R

class SearchedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	var list: MutableList<String> = mutableListOf()
	var listenerEnter: (searchedItem: String) -> Unit = {}
	var listenerDelete: (searchedItem: String) -> Unit = {}

	/**
	 * Copies the elements into the adapter's own list, then redraws every row, since no per-item
	 * change is computed.
	 */
	fun updateList(listUpdate: List<String>){
		list.clear()
		list.addAll(listUpdate)
		notifyDataSetChanged()
	}

	override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): RecyclerView.ViewHolder {
		val view: View = LayoutInflater.from(parent.context)
				.inflate(R.layout.searched_item,parent,false)
		return SearchedViewHolder(view)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as SearchedViewHolder).apply {
			name.text = list[position]
			// Looks up list[position] only when tapped, using the position captured at bind time.
			name.setOnClickListener {
				listenerEnter(list[position])
			}
			btnDelete.setOnClickListener {
				listenerDelete(list[position])
			}
		}
	}

	override fun getItemCount(): Int = list.size


	class SearchedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		var name: TextView = view.findViewById(R.id.name)
		var btnDelete: TextView = view.findViewById(R.id.mb_clear)
	}

}
