/*
 * Shows a list of profiles in a RecyclerView, with a synthetic "add" entry that updateData appends
 * when there are fewer than five profiles. getItemViewType tells the add entry from real profiles
 * by its _id, onCreateViewHolder inflates the matching binding, and onBindViewHolder binds the row
 * and routes taps to listenerEnter or listenerAdd. The isEdit flag is shared by every
 * ItemViewHolder and is changed through updateEdit, which rebinds all rows. Callers assign both
 * listeners so that taps do something.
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

class ProfilesSelectorAdapter(var list_profiles: MutableList<Profile>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder, so the two values must stay different.
     */
    private val typeView = 1;
    private var typeAdd = 2;
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created; ItemViewHolder.bind hands it to Utils.parentalRatingBackground.
     */
    private var context : Context? = null;
    private var containerWidth : Int? = null;
    /**
     * Read by every ItemViewHolder.bind; set it through updateEdit so that rows already on screen
     * are redrawn.
     */
    private var isEdit : Boolean = false;

    /**
     * Both listeners default to no-ops. listenerEnter receives the tapped profile, and listenerAdd
     * receives 0 from a row tap or the holder's position from the add button.
     */
    var listenerEnter: (Profile) -> Unit = {};
    var listenerAdd: (Int) -> Unit = {};

    override fun getItemCount() = list_profiles.size;

    override fun getItemViewType(position: Int): Int {
        // A row is the add entry when its _id is the marker string that updateData assigns; every
        // other row uses the profile layout.
        return if(list_profiles[position]._id === "add") typeAdd else typeView;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context;
        val inflater = LayoutInflater.from(parent.context);
        containerWidth = parent.measuredWidth;
        return if(viewType == typeAdd) {
            val binding = ProfileAddItemBinding.inflate(inflater, parent, false)
            AddViewHolder(binding)
        } else {
            val binding = PerfilEditItemBinding.inflate(inflater, parent, false)
            ItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder.itemViewType == typeView) {
            val itemHolder = holder as ItemViewHolder
            itemHolder.bind(list_profiles[position])
            // A tap on the whole row enters the profile; bind also gives the avatar the same
            // action.
            itemHolder.itemView.setOnClickListener {
                listenerEnter(list_profiles[position])
            }
        } else {
            val addHolder = holder as AddViewHolder
            addHolder.bind(list_profiles[position])
            // A tap anywhere on the add row reports 0, while the button inside it reports the
            // row's adapter position.
            addHolder.itemView.setOnClickListener {
                listenerAdd(0)
            }
        }
    }

    /**
     * Replaces the contents with a clone of new_list, then appends an add entry if no item is
     * named "add" and there are fewer than 5 items. For example, 4 profiles give 5 rows with the
     * add entry last, and 5 profiles give 5 rows with no add entry.
     */
    fun updateData(new_list: List<Profile>?) {
        // Clears in place, so the list object passed to the constructor is emptied and refilled,
        // not replaced.
        list_profiles.clear()
        val newList = Utils.cloneList(new_list)
        if(newList.firstOrNull { f -> f.name == "add" } == null && newList.size < 5) {
            var profile = Profile();
            profile._id = "add";
            profile.name = "novo perfil";
            newList.add(profile);
        }
        list_profiles.addAll(newList)
        notifyDataSetChanged();
    }

    fun updateEdit(edit: Boolean) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    inner class AddViewHolder(private val binding: ProfileAddItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Profile) {
            binding.name.text = item.name;
            binding.btnAdd.setOnClickListener {
                listenerAdd(adapterPosition)
            }
        }
    }

    inner class ItemViewHolder(private val binding: PerfilEditItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Profile) {
            binding.name.text = item.name;

            //RATING
            Utils.parentalRatingBackground(context, binding.parentalRating, item.maxParentalRating, false, 14f);
            // The badge shows only when a rating is set and it is not "18"; both null and "18"
            // hide it, even though its background was already applied.
            if(item.maxParentalRating == null) {
                binding.parentalRating?.visibility = View.GONE;
            } else if(item.maxParentalRating != "18") {
                binding.parentalRating?.visibility = View.VISIBLE;
            } else {
                binding.parentalRating?.visibility = View.GONE;
            }

            //LOCK
            if(item.isLocked) {
                // INVISIBLE keeps the icon's space in the layout, so the rows stay aligned whether
                // or not the profile is locked.
                binding.ivLocked?.visibility = View.VISIBLE;
            } else {
                binding.ivLocked?.visibility = View.INVISIBLE;
            }

            //EDIT

            if(isEdit) {
                // Edit mode shows the avatar edit overlay and dims the rating badge to 0.8 alpha;
                // the else branch restores both, because recycled holders keep their earlier
                // state.
                binding.avatarEdit.visibility = View.VISIBLE;
                binding.parentalRating?.alpha = 0.8f;

            } else {
                binding.avatarEdit.visibility = View.GONE;
                binding.parentalRating?.alpha = 1f;
            }
            // Loads the avatar as a circle-cropped bitmap over a black circle placeholder; a null
            // avatar is passed as an empty string, not null.
            Glide.with(binding.root.context)
                .asBitmap()
                .load(item.avatar ?: "")
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.circle_black))
                .into(binding.avatar)
            binding.avatar.setOnClickListener { listenerEnter(item) }
        }
    }
}
