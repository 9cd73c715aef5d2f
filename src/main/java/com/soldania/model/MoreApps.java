/*
 * Container that Gson fills from the moreAppLists array of MoreAppList entries, parcelled as a
 * single typed list through MoreAppList.CREATOR.
 */
package com.soldania.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoreApps implements Parcelable {

    public MoreApps() {
    }

    @Expose
    @SerializedName("moreAppLists")
    private List<MoreAppList> moreAppLists = null;

    protected MoreApps(Parcel in) {
        moreAppLists = in.createTypedArrayList(MoreAppList.CREATOR);
    }

    public static final Creator<MoreApps> CREATOR = new Creator<MoreApps>() {
        @Override
        public MoreApps createFromParcel(Parcel in) {
            return new MoreApps(in);
        }

        @Override
        public MoreApps[] newArray(int size) {
            return new MoreApps[size];
        }
    };

    public List<MoreAppList> getMoreAppLists() {
        return moreAppLists;
    }

    public void setMoreAppLists(List<MoreAppList> moreAppLists) {
        this.moreAppLists = moreAppLists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList hands each entry to MoreAppList.writeToParcel, and the constructor's
        // createTypedArrayList reverses that.
        parcel.writeTypedList(moreAppLists);
    }
}
