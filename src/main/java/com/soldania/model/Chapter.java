/*
 * Chapter data model that Gson fills from the JSON keys id, image_url, chapter_name,
 * chapter_summary, chapter_desc and extra_info, and that is carried inside Book's chapter list as
 * a Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them. A new field must go at the same position in both, or every later field is read into the
 * wrong slot.
 */
package com.soldania.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Chapter implements Parcelable {

    public Chapter() {
        // do nothing
    }

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("image_url")
    private String image_url;
    @Expose
    @SerializedName("chapter_name")
    private String chapterName;
    @Expose
    @SerializedName("chapter_summary")
    private String chapterSummary;
    @Expose
    @SerializedName("chapter_desc")
    private String chapterDesc;
    @Expose
    @SerializedName("extra_info")
    private String extraInfo;

    protected Chapter(Parcel in) {
        // readValue takes a class loader and returns the boxed Integer or null, matching the
        // writeValue call in writeToParcel.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        image_url = in.readString();
        chapterName = in.readString();
        chapterSummary = in.readString();
        chapterDesc = in.readString();
        extraInfo = in.readString();
    }

    public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel in) {
            return new Chapter(in);
        }

        @Override
        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterSummary() {
        return chapterSummary;
    }

    public void setChapterSummary(String chapterSummary) {
        this.chapterSummary = chapterSummary;
    }

    public String getChapterDesc() {
        return chapterDesc;
    }

    public void setChapterDesc(String chapterDesc) {
        this.chapterDesc = chapterDesc;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue stores a type tag with the value, so a null id survives the round trip, which
        // a plain writeInt could not hold.
        parcel.writeValue(id);
        parcel.writeString(image_url);
        parcel.writeString(chapterName);
        parcel.writeString(chapterSummary);
        parcel.writeString(chapterDesc);
        parcel.writeString(extraInfo);
    }
}
