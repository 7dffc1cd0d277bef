/*
 * Shows a show's detail rows in two layouts chosen by each item's type field: plain
 * category/description rows, and rows that also carry a parental rating badge. getItemViewType
 * returns the item's type, onCreateViewHolder picks the layout by comparing it to DETAIL, and
 * onBindViewHolder fills whichever holder class came back. For the badge rows, extra packs the
 * rating and an auto flag, and the badge is styled through Utils.parentalRatingBackground. The
 * class also has its own parentalRatingBackground, which maps a rating to a badge color, text size
 * and text.
 */
package br.com.cyvitia.app.adapter

import android.content.Context
import android.graphics.ColorFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.R
import br.com.cyvitia.app.models.DetailsListShow
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import java.util.ArrayList
import java.util.Locale

class DetailsShowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var list: ArrayList<DetailsListShow> = ArrayList()
    /**
     * These act as view type values. Any type other than DETAIL (0) gets the badge layout, so type
     * 1 and type 5 both inflate detail_show_other_item.
     */
    var DETAIL = 0
    var OTHER = 1
    var context: Context? = null

    /**
     * Keeps the caller's list reference, so later changes the caller makes to it show up on the
     * next rebind.
     */
    fun updateList(list: ArrayList<DetailsListShow>) {
        this.list = list
        notifyDataSetChanged()
    }

    class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var text: TextView = itemView.findViewById(R.id.text)
    }

    class OtherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var text: TextView = itemView.findViewById(R.id.text)
        var classification: TextView = itemView.findViewById(R.id.classification)
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Captured here for the Utils call made during binding.
        context = parent.context

        if (viewType == DETAIL) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.detail_show_item, parent, false)
            return DetailViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.detail_show_other_item, parent, false)
            return OtherViewHolder(v)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is DetailViewHolder){
            holder.name.text = list[position].category
            holder.text.text = list[position].description
        }else if(holder is OtherViewHolder){
            holder.name.text = list[position].category
            holder.text.text = list[position].description
            holder.classification.text = list[position].extra
            // extra is "<rating>@<autoClassification>"
            Utils.parentalRatingBackground(context, holder.classification, list[position].extra?.split("@")?.get(0), list[position].extra?.split("@")?.get(1).toBoolean(), 13f)
            // The badge is hidden when the rating, after Utils.removeAccent, equals "sem
            // classificacao" ignoring case. Visibility is set both ways because holders are
            // recycled.
            if(Utils.removeAccent(list[position].extra?.split("@")?.get(0)).equals("sem classificacao", ignoreCase = true)){
                holder.classification.visibility = View.GONE
            }else {
                holder.classification.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * "sc" in any case is treated as "l". The ratings l, 14, 16 and 18 pick their own colors, and
     * anything else keeps color_18. For example, "SC" becomes "l", gets color_L and is shown as
     * "L", while "12" keeps color_18 and is shown as "12".
     */
    fun parentalRatingBackground(context: Context?, textView: TextView?, text: String?, autoClassification: Boolean) {
        var rating = text
        var colorResId = R.color.color_18
        val ratingLowercase = rating?.lowercase(Locale.ROOT)

        // Comparing the lowercased copy lets both "SC" and "sc" match.
        if (ratingLowercase == "sc") {
            rating = "l"
        }
        rating = rating?.lowercase(Locale.ROOT)
        when (rating) {
            "l" -> colorResId = R.color.color_L
            "16" -> colorResId = R.color.color_16
            "14" -> colorResId = R.color.color_14
            "18" -> colorResId = R.color.color_18
        }

        // SRC_ATOP tints the badge drawable with the chosen color while keeping its shape. context
        // must be non-null here.
        val color: ColorFilter? = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(context!!, colorResId),
            BlendModeCompat.SRC_ATOP
        )

        if (autoClassification) {
            // For example, "14" becomes "<b>A</b>14". The later uppercasing turns the tags into
            // "<B>", and fromHtml still renders them bold because HTML tag names ignore case.
            rating = "<b>A</b>$rating"
        }
        // Sizes are in sp: with the auto flag, 12 on phones and 16 on tablets; without it, 16 on
        // phones and 18 on tablets.
        if (autoClassification) {
            textView?.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (!UserData.tabletSize) 12f else 16f
            )
        } else {
            textView?.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (UserData.tabletSize) 18f else 16f
            )
        }

        textView?.text = rating?.uppercase(Locale.ROOT)
            ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        // The filter goes on the view's existing background drawable; a view with no background
        // gets no tint.
        val background = textView?.background
        background?.colorFilter = color
    }
}
