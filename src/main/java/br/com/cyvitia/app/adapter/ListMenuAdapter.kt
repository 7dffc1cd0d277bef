/*
 * Renders a menu in which each ListMenuModel's type chooses one of three row layouts: a menu
 * entry, an exit button or a version label. getItemViewType maps the type to a view type, and
 * onCreateViewHolder inflates the binding that matches it. onBindViewHolder then casts the holder
 * using that same view type. Clicks go to listenerEnter and listenerExit, which the owner assigns
 * and which default to empty lambdas.
 */
package br.com.cyvitia.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.cyvitia.app.databinding.MenuAccountItemBinding
import br.com.cyvitia.app.databinding.MenuExitItemBinding
import br.com.cyvitia.app.databinding.MenuVersionItemBinding
import br.com.cyvitia.app.models_v3.ListMenuModel

class ListMenuAdapter(
    var list_menu:List<ListMenuModel>
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val typeMenu:Int = 1
    private val typeExit:Int = 2
    private val typeVersion:Int = 3

    private lateinit var context: Context
    var listenerEnter: (ListMenuModel) -> Unit = {}
    var listenerExit: () -> Unit = {}

    /**
     * Type 0 becomes a menu row and type 1 an exit row; any other value, such as 3 or -1, becomes
     * a version row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list_menu[position].type == 0) typeMenu
        else if (list_menu[position].type == 1) typeExit
        else typeVersion
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context

        if (viewType == typeExit)  return ExitViewHolder(MenuExitItemBinding.inflate(inflater, parent, false))
        if (viewType == typeVersion)  return VersionViewHolder(MenuVersionItemBinding.inflate(inflater, parent, false))

        return ItemViewHolder(MenuAccountItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds because itemViewType comes from getItemViewType, the same value that
        // chose the holder class in onCreateViewHolder.
        if (holder.itemViewType == typeExit ) (holder as ExitViewHolder).bind(list_menu[position])
        else if (holder.itemViewType == typeVersion ) (holder as VersionViewHolder).bind(list_menu[position])
        else (holder as ItemViewHolder).bind(list_menu[position])
    }

    override fun getItemCount() = list_menu.size

    inner class ExitViewHolder(private val binding: MenuExitItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ListMenuModel) {
            binding.btnExit.text = item.name

            // listenerExit is read when the click happens, not at bind time, so a lambda assigned
            // later takes effect without rebinding.
            binding.btnExit.setOnClickListener {
                listenerExit()
            }
        }
    }

    inner class ItemViewHolder(private val binding: MenuAccountItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ListMenuModel) {
            binding.btnMenu.text = item.name

            binding.btnMenu.setOnClickListener {
                listenerEnter(item)
            }
        }
    }

    inner class VersionViewHolder(private val binding: MenuVersionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Version rows only show the text and have no click listener.
         */
        fun bind(item: ListMenuModel) {
            binding.version.text = item.name
        }
    }
}
