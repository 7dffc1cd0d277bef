/*
 * Shows a vertical list of categories, each row holding its title, a nested horizontal
 * RecyclerView of that category's programs and a "go to" button. A single OnItemClickListener
 * serves both levels. It gets the button clicks from this adapter's rows and is also handed to
 * every nested CategorieProgramAdapter built during binding. The context is captured in
 * onCreateViewHolder, so it is set before any bind uses it.
 */
package br.com.cyvitia.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.R
import br.com.cyvitia.app.dados.models.CategoryItem
import br.com.cyvitia.app.dados.models.Programs
import br.com.cyvitia.app.utils.Utils

/**
 * The list is replaced by updateCategories rather than changed in place, and rows index into it by
 * adapter position.
 */
class CategoriesAdapter(
    private var list: List<CategoryItem>,
    private val mOnItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder and handed to the layout manager helper during
     * binding.
     */
    private var context: Context? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleCategorie: TextView = itemView.findViewById(R.id.title_categorie)
        var btnGoTo: Button = itemView.findViewById(R.id.btn_goto)
        var listPrograms: RecyclerView = itemView.findViewById(R.id.list_programs)

        init {
            val holder = this
            // Position is read when the click happens, not at bind time, so it follows the row
            // after rebinding. It can be NO_POSITION (-1) during a pending update, and the click
            // is ignored then.
            btnGoTo.setOnClickListener { v ->
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                mOnItemClickListener.onCategorieItemClick(
                    v,
                    list[position],
                    position
                )
            }
        }
    }

    /**
     * Swaps the reference and calls notifyDataSetChanged, so every visible row rebinds with no
     * diffing.
     */
    fun updateCategories(categoriaList: List<CategoryItem>) {
        list = categoriaList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.categories_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as ViewHolder

        viewHolder.titleCategorie.text = list[position].name


        // A fresh nested adapter is built on every bind, so a recycled row never shows the
        // previous category's programs. When programs is null, the inner list gets no adapter.
        val categoriesProgramAdapter: CategorieProgramAdapter?
        if(list[position].programs != null){
            categoriesProgramAdapter =
                list[position].programs?.let { CategorieProgramAdapter(it, mOnItemClickListener) }
        }else {
            categoriesProgramAdapter = null
        }
        viewHolder.listPrograms.layoutManager = Utils.getHorizontalLinearLayoutManager(context)
        viewHolder.listPrograms.adapter = categoriesProgramAdapter
        // With nested scrolling off, the inner horizontal list does not take part in the outer
        // list's scroll handling.
        viewHolder.listPrograms.isNestedScrollingEnabled = false

        // The button shows only with 12 or more programs: 11 hides it and 12 shows it. When
        // programs is null, the visibility is not touched here.
        if (list[position].programs != null) {
            if (list[position].programs!!.size < 12) {
                viewHolder.btnGoTo.visibility = View.GONE
            } else {
                viewHolder.btnGoTo.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * This adapter only calls onCategorieItemClick. The listener is passed to
     * CategorieProgramAdapter, the only place onProgramItemClick could come from.
     */
    interface OnItemClickListener {
        fun onCategorieItemClick(view: View?, categoriesModel: CategoryItem, position: Int)
        fun onProgramItemClick(view: View?, categoriesModel: Programs, position: Int)
    }
}
