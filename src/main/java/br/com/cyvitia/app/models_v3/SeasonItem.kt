/*
 * Makes a season's id and title Parcelable. writeToParcel and the Parcel constructor must handle
 * the two strings in the same order.
 */
package br.com.cyvitia.app.models_v3

import android.os.Parcel
import android.os.Parcelable

class SeasonItem() : Parcelable {

    var id: String? = null
    var title: String? = null

    /**
     * Reads id and then title, matching writeToParcel; swapping the reads would put each value in
     * the other field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
    }

    constructor(id: String, title: String?) : this() {
        this.id = id
        this.title = title
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR by name to rebuild items. newArray returns an all-null array for
     * the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<SeasonItem> {
        override fun createFromParcel(parcel: Parcel): SeasonItem {
            return SeasonItem(parcel)
        }

        override fun newArray(size: Int): Array<SeasonItem?> {
            return arrayOfNulls(size)
        }
    }
}
