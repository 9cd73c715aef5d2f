/*
 * Book data model that Gson fills from the JSON keys book_name and chapter, and that Android
 * components pass to each other as a Parcelable. The parcel constructor must read fields in the
 * order writeToParcel writes them: the name string first, then the typed chapter list rebuilt
 * through Chapter.CREATOR.
 */
package com.soldania.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Book implements Parcelable {

    public Book() {
        // do nothing
    }

    @Expose
    @SerializedName("book_name")
    private String bookName;
    @Expose
    @SerializedName("chapter")
    private List<Chapter> chapter = new ArrayList<>();

    protected Book(Parcel in) {
        bookName = in.readString();
        // createTypedArrayList gives null when the list was written as null, so a parcelled Book
        // can carry a null chapter list.
        chapter = in.createTypedArrayList(Chapter.CREATOR);
    }

    public static final Creator<Book> CREATOR = new Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel in) {
            return new Book(in);
        }

        @Override
        public Book[] newArray(int size) {
            return new Book[size];
        }
    };

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public List<Chapter> getChapter() {
        return chapter;
    }

    public void setChapter(List<Chapter> chapter) {
        this.chapter = chapter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bookName);
        parcel.writeTypedList(chapter);
    }
}
