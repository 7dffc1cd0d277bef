/*
 * Shows channel logos in a RecyclerView and highlights exactly one row as selected. The selection
 * lives in the adapter's own fields: a tap moves it, both the old and new rows are redrawn, and
 * onBindViewHolder turns the stored position into selected or unselected styling. After each tap
 * the adapter sets clicked and calls chanelClick with no arguments, so the caller has to read
 * selectedPosition to know which channel was picked.
 */
package br.com.cyvitia.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.R
import br.com.cyvitia.app.databinding.AdapterChannelItemBinding
import br.com.cyvitia.app.models_v3.vo.LiveHomeVO
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class LiveHomeAdapter(private var dataSet: List<LiveHomeVO>?, private val chanelClick : () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    var clicked = false
    /**
     * Starts at 0, so the first row is drawn as selected before any tap.
     */
    var selectedPosition = 0
    /**
     * Holds the row that was selected before the latest tap, so that row can be rebound and drawn
     * unselected.
     */
    var lastSelectedPosition = -1


    /**
     * Replaces the whole list and redraws every row; selectedPosition is not reset, so the
     * highlight stays on the same index even if the contents moved.
     */
    fun updateDataset(data: List<LiveHomeVO>?) {
        this.dataSet = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = AdapterChannelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LiveHomeViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder1: RecyclerView.ViewHolder,
        position: Int
    ) {
        val holder = holder1 as LiveHomeViewHolder
        val selectedCircle = holder.binding.selectedCircle

        Glide.with(holder.binding.root)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(dataSet?.get(position)?.logo)
            .into(holder.binding.avatar)

        // Example: if row 0 is selected and row 3 is tapped, lastSelectedPosition becomes 0 and
        // selectedPosition becomes 3. Both rows are then rebound, and the check below paints row 0
        // unselected and row 3 selected.
        holder.binding.root.setOnClickListener{
            lastSelectedPosition = selectedPosition
            selectedPosition = holder.bindingAdapterPosition

            notifyItemChanged(lastSelectedPosition)
            notifyItemChanged(selectedPosition)

            clicked = true

            chanelClick.invoke()
        }

        // Both branches are needed because views are recycled, and a reused view may still carry
        // the selected styling.
        if (selectedPosition == holder.bindingAdapterPosition) {
            select(holder.binding)
        } else {
            unSelect(holder.binding)
        }
    }

    private fun unSelect(holder : AdapterChannelItemBinding){
        holder.selectedCircle.background =  ContextCompat.getDrawable(holder.root.context, R.drawable.home_unselected_circle)
        holder.selectedBackground.background = null

        holder.onAir.visibility = View.INVISIBLE
        holder.selector.visibility = View.INVISIBLE

    }

    private fun select(holder : AdapterChannelItemBinding){
        holder.selectedCircle.background =  ContextCompat.getDrawable(holder.root.context, R.drawable.home_selected_circle)
        holder.selectedBackground.background = ContextCompat.getDrawable(holder.root.context, R.drawable.rounded_home_icon)
        holder.onAir.visibility = View.VISIBLE
        holder.selector.visibility = View.VISIBLE
    }

    /**
     * A null list gives zero rows.
     */
    override fun getItemCount(): Int = dataSet?.size?:0

    class LiveHomeViewHolder(val binding : AdapterChannelItemBinding) : RecyclerView.ViewHolder(binding.root)

}
