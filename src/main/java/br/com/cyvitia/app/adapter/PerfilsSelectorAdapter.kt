/*
 * Feeds a RecyclerView with profile cards for choosing which profile to enter, ending in a "novo
 * perfil" card while fewer than five profiles exist. updateData refills list_profiles,
 * getItemViewType maps each entry to a layout by its _id, and onBindViewHolder binds the matching
 * holder and wires the row click. Tapping a profile card or its avatar hands the Profile itself to
 * listenerEnter, while the add card reports through listenerAdd. Each bind compares the entry with
 * UserData.profile to highlight the active one. Because the highlight is only computed during
 * binding, the rows must be rebound after that profile changes before the highlight moves.
 */
package br.com.cyvitia.app.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.R
import br.com.cyvitia.app.databinding.PerfilAddBinding
import br.com.cyvitia.app.databinding.PerfilsItemBinding
import br.com.cyvitia.app.models.Profile
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class PerfilsSelectorAdapter(var list_profiles:MutableList<Profile>):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private lateinit var context:Context
    private  val typeView=1
    private var typeAdd=2
    override fun getItemViewType(position: Int): Int
        = if(list_profiles[position]._id === "add") typeAdd else typeView
    /**
     * Receives the Profile object itself rather than a position.
     */
    var listenerEnter: (profile:Profile) -> Unit = {}
    var listenerDelete: (profilePosition:Int) -> Unit = {}
    var listenerEdit: (profilePosition:Int) -> Unit = {}
    var listenerAdd: (profilePosition:Int) -> Unit = {}
    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        context=parent.context
        return if (viewType==typeAdd){
            val binding = PerfilAddBinding.inflate(inflater,parent,false)
            AddViewHolder(binding)
        }
        else{
            val binding = PerfilsItemBinding.inflate(inflater,parent,false)
            ItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType==typeView){

            (holder as ItemViewHolder).bind(list_profiles[position])
            holder.itemView.setOnClickListener {
                // Reads list_profiles at the position captured at bind time, so the lookup happens
                // when tapped.
                listenerEnter(list_profiles[position])
            }
        }else{
            var holder = holder as AddViewHolder
            holder.bind(list_profiles[position])
            holder.itemView.setOnClickListener {
                // A tap on the add row reports 0, while a tap on its avatar reports
                // adapterPosition (see AddViewHolder).
                listenerAdd(0)
            }
        }

    }

    override fun getItemCount(): Int {
        return list_profiles.size
    }

    /**
     * new_list may be null here; it is handed to Utils.cloneList as is.
     */
    fun updateData(new_list: List<Profile>?){
        list_profiles.clear()
        var _list = Utils.cloneList(new_list)
        // appends the "new profile" entry while there is room for more profiles
        val item = _list.find { it._id == "add" }
        // For example, two profiles become three rows with the add card last, while five or more
        // get no add card.
        if(item === null && _list.size < 5){
            var profile = Profile()
            profile._id = "add"
            profile.name = "novo perfil"
            _list.add(profile)
        }
        list_profiles.addAll(_list)
        // Rebinds all rows, which also refreshes the active-profile highlight.
        notifyDataSetChanged()
    }


    inner class ItemViewHolder(private val binding: PerfilsItemBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(item: Profile) {
            binding.name.text=item.name
            // Styles the badge at size 12.0f before its visibility is decided below.
            Utils.parentalRatingBackground(context, binding.parentalRating, item.maxParentalRating, false, 12.0f)
            if(item.maxParentalRating === null){
                binding.parentalRating.visibility = View.GONE
            }else{
                // A null rating or the value "18" hides the badge; any other value shows it.
                if(item.maxParentalRating == "18"){
                    binding.parentalRating.visibility = View.GONE
                }else{
                    binding.parentalRating.visibility = View.VISIBLE
                }
            }

            if(item.isLocked){
                binding.ivLocked.visibility = View.VISIBLE
            }else{
                // INVISIBLE keeps the lock icon's space, so names stay aligned across rows.
                binding.ivLocked.visibility = View.INVISIBLE
            }
            
            var requestOption= RequestOptions
                .circleCropTransform()
                .placeholder(R.drawable.circle_black)
            Glide
                .with(binding.root.context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(item.avatar ?: "")
                .apply(requestOption)
                .into(binding.avatar)
            binding.avatar.setOnClickListener {
                // Passes the Profile bound here, the same object the row click looks up.
                listenerEnter(item)
            }

            // highlights the currently active profile
            if(UserData.profile?._id == item._id){
                // Matching is by _id, so when UserData.profile is null only an entry whose _id is
                // also null is highlighted.
                binding.name.setTextColor(Color.WHITE)
                binding.ivLocked.imageTintList = ColorStateList.valueOf(Color.WHITE)
                binding.avatar.background = context.getDrawable(R.drawable.circle_gradient)

            }else{
                // Color, tint and background are reset explicitly because a recycled holder may
                // still carry the active styling from an earlier bind.
                binding.name.setTextColor(Color.parseColor("#70FFFFFF"))
                binding.ivLocked.imageTintList = ColorStateList.valueOf(Color.parseColor("#70FFFFFF"))
                binding.avatar.background = null
            }
        }
    }
    inner class AddViewHolder(private val binding: PerfilAddBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(item: Profile) {
            binding.tvName.text=item.name
            binding.avatar.setOnClickListener {
                // Reports adapterPosition, whereas a tap elsewhere on the row reports 0.
                listenerAdd(adapterPosition)
            }
        }
    }


}
