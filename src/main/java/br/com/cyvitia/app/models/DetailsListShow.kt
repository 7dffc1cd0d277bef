/*
 * Carries one details row between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move type, category, description and extra in the same order, and CREATOR rebuilds
 * instances from a parcel.
 */
package br.com.cyvitia.app.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of a show's details page: type 0 is a plain detail, 1 carries the age rating in extra
 * as "<rating>@<autoClassification>".
 */
class DetailsListShow(
    var type: Int,
    var category: String?,
    var description: String?,
    var extra: String?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. readString gives back null for
     * a string written as null, which matches the nullable fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(category)
        parcel.writeString(description)
        parcel.writeString(extra)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailsListShow> {
        override fun createFromParcel(parcel: Parcel): DetailsListShow {
            return DetailsListShow(parcel)
        }

        override fun newArray(size: Int): Array<DetailsListShow?> {
            return arrayOfNulls(size)
        }
    }
}
