/*
 * A season ID and title that can be passed between Android components as a Parcelable.
 */
package br.com.cyvitia.app.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SeasonItemModel implements Parcelable {
    public String id;
    public String title;

    /**
     * Must read fields in exactly the order writeToParcel writes them, id then title. If the order
     * differs on either side, the two values come back swapped. Parcel's string calls carry null
     * through, so a null id stays null.
     */
    public SeasonItemModel(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel, and
     * newArray sizes arrays of them.
     */
    public static final Creator<SeasonItemModel> CREATOR = new Creator<SeasonItemModel>() {
        @Override
        public SeasonItemModel createFromParcel(Parcel in) {
            return new SeasonItemModel(in);
        }

        @Override
        public SeasonItemModel[] newArray(int size) {
            return new SeasonItemModel[size];
        }
    };

    public SeasonItemModel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
    }
}
