/*
 * Shows avatar images in a RecyclerView and marks at most one of them as selected.
 * onCreateViewHolder stores the parent's context, which bind then uses to load each image with
 * Glide, circle-cropped and with a placeholder. A tap on an avatar only passes its adapter
 * position to listenerSelect. The selection itself changes only through updateItem, which stores a
 * position and redraws every row so that just that row shows the check mark and a dimmed image.
 */
package br.com.cyvitia.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.cyvitia.app.R
import br.com.cyvitia.app.dados.models.AvatarItem
import br.com.cyvitia.app.databinding.AvatarItemBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class AvatarSelectorAdapter(var list_avatars: List<AvatarItem>?) : RecyclerView.Adapter<AvatarSelectorAdapter.ItemViewHolder>() {

    private var context: Context? = null
    /**
     * -1 means nothing is selected; bind compares this against each holder's adapterPosition.
     */
    private var index = -1
    var listenerSelect: (Int) -> Unit = {}

    @SuppressLint("NotifyDataSetChanged")
    fun updateItem(index:Int){
        this.index = index
        // A full refresh is used because both the previously selected row and the new one must
        // rebind to swap their check marks.
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(private val binding: AvatarItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AvatarItem) {

            // Image loading is skipped while context is null, which is the case only before the
            // first onCreateViewHolder call.
            context?.apply {
                Glide.with(this ).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .load(item.image_url)
                        .apply(
                                RequestOptions.circleCropTransform()
                                        .placeholder(R.drawable.circle_black)
                        )
                        .into(binding.avatar)

            }

            binding.avatar.setOnClickListener {
                listenerSelect.invoke(this.adapterPosition)
            }

            if (index != -1 && index == adapterPosition){
                binding.checked.visibility = View.VISIBLE
                // 125 out of 255 shows the selected avatar at roughly half opacity.
                binding.avatar.imageAlpha = 125
            }
            else {
                binding.checked.visibility = View.INVISIBLE
                binding.avatar.imageAlpha = 255
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        context = parent.context
        val binding = AvatarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        list_avatars?.let { holder.bind(it[position]?: return) }
    }

    override fun getItemCount() :Int{
        // A null list reports zero items, so onBindViewHolder is never reached with it.
        return list_avatars?.let { it.size}?:0
    }
}
