/*
 * Entry of a more-apps listing holding a name, image URL, description and deep link URL. Gson
 * reads it from JSON keys of the same names, and it is parcelled as four strings. The parcel
 * constructor and writeToParcel must keep the same field order (name, imageUrl, description,
 * deepLinkUrl), because Parcel stores values by position and not by key.
 */
package com.soldania.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoreAppList implements Parcelable {

    public MoreAppList() {
    }

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("deepLinkUrl")
    private String deepLinkUrl;

    /**
     * Any of the four strings may come back null, since writeString accepts null.
     */
    protected MoreAppList(Parcel in) {
        name = in.readString();
        imageUrl = in.readString();
        description = in.readString();
        deepLinkUrl = in.readString();
    }

    /**
     * MoreApps uses this to rebuild each entry of its typed list from a parcel.
     */
    public static final Creator<MoreAppList> CREATOR = new Creator<MoreAppList>() {
        @Override
        public MoreAppList createFromParcel(Parcel in) {
            return new MoreAppList(in);
        }

        @Override
        public MoreAppList[] newArray(int size) {
            return new MoreAppList[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    /**
     * Zero because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(imageUrl);
        parcel.writeString(description);
        parcel.writeString(deepLinkUrl);
    }
}
