/*
 * Feeds a RecyclerView with profile cards for editing, plus a trailing "novo perfil" card while
 * fewer than five profiles exist. updateData rebuilds the backing list, and getItemViewType picks
 * one of two layouts from each entry's _id, so onCreateViewHolder and onBindViewHolder create and
 * bind the matching holder. Taps on a profile card call listenerEdit with a position, and taps on
 * the add card call listenerAdd with 0; the owner assigns both lambdas. context is set in
 * onCreateViewHolder and read by ItemViewHolder.bind, so holders must be created before they are
 * bound.
 */
package br.com.cyvitia.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.R
import br.com.cyvitia.app.databinding.PerfilEditItemBinding
import br.com.cyvitia.app.databinding.ProfileAddItemBinding
import br.com.cyvitia.app.models.Profile
import br.com.cyvitia.app.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class PerfilEditSelectorAdapter(var list_profiles:MutableList<Profile>):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Set from the parent in onCreateViewHolder; reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context:Context
    private  val typeView=1
    private var typeAdd=2
    /**
     * Entries whose _id is the "add" literal assigned in updateData get the add layout; every
     * other entry is a profile card.
     */
    override fun getItemViewType(position: Int): Int
        = if(list_profiles[position]._id === "add") typeAdd else typeView
    /**
     * Both listeners are no-ops until the owner replaces them.
     */
    var listenerEdit: (profilePosition:Int) -> Unit = {}
    var listenerAdd :(profilePosition:Int) -> Unit = {}
    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        context=parent.context
        return if (viewType==typeAdd){
            val binding = ProfileAddItemBinding.inflate(inflater,parent,false)
            AddViewHolder(binding)
        }
        else{
            val binding = PerfilEditItemBinding.inflate(inflater,parent,false)
            ItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType==typeView){
            (holder as ItemViewHolder).bind(list_profiles[position])
            holder.itemView.setOnClickListener {
                // Reports the position captured when this row was bound.
                listenerEdit(position)
            }
        }else{
            var holder = holder as AddViewHolder
            holder.bind(list_profiles[position])
            holder.itemView.setOnClickListener {
                // The add card always reports 0, not its own position.
                listenerAdd(0)
            }
        }

    }

    override fun getItemCount(): Int {
        return list_profiles.size
    }

    fun updateData(new_list: List<Profile>){
        // Refills the same list object the constructor received rather than replacing it.
        list_profiles.clear()
        var _list = Utils.cloneList(new_list)
        // appends the "new profile" entry while there is room for more profiles
        val item = _list.find { it._id == "add" }
        // For example, four profiles without an add entry become five rows, and five profiles get
        // no add row; input that already holds an add entry is not given a second one.
        if(item === null && _list.size < 5){
            var profile = Profile()
            profile._id = "add"
            profile.name = "novo perfil"
            _list.add(profile)
        }
        list_profiles.addAll(_list)
        // Rebinds every row, since the whole list may have changed.
        notifyDataSetChanged()
    }


    inner class ItemViewHolder(private val binding: PerfilEditItemBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(item: Profile) {
            binding.name.text=item.name
            Utils.parentalRatingBackground(context, binding.parentalRating, item.maxParentalRating, false, 14.0f)
            // The badge stays visible only for a non-null rating other than "18"; it is styled
            // before this check in every case.
            if(item.maxParentalRating === null){
                binding.parentalRating?.visibility = View.GONE
            }else{
                if(item.maxParentalRating == "18"){
                    binding.parentalRating?.visibility = View.GONE
                }else{
                    binding.parentalRating?.visibility = View.VISIBLE
                }
            }

            if(item.isLocked){
                binding.ivLocked?.visibility = View.VISIBLE
            }else{
                // INVISIBLE, unlike GONE, still reserves the icon's space in the layout.
                binding.ivLocked?.visibility = View.INVISIBLE
            }
            
            var requestOption= RequestOptions
                .circleCropTransform()
                .placeholder(R.drawable.circle_black)
            Glide
                .with(binding.root.context)
                .asBitmap()
                .load(item.avatar ?: "")
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(requestOption)
                .into(binding.avatar)
            binding.avatar.setOnClickListener{
                // Reads adapterPosition at tap time, unlike the row click in onBindViewHolder,
                // which uses the bound position.
                listenerEdit(adapterPosition)
            }
        }
    }
    inner class AddViewHolder(private val binding: ProfileAddItemBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(item: Profile) {
            binding.name.text=item.name
            binding.btnAdd.setOnClickListener {
                listenerAdd(0)
            }
        }
    }


}
