/*
 * Push notification payload with title and body text, image and deep-link URLs, a hidden flag, ttl
 * and expiry numbers, a timestamp string and an optional NotificationExtras, carried between
 * Android components as a Parcelable. Fields are written in a fixed order and read back in the
 * same order, ending with the nested extras. The constructor and writeToParcel must change
 * together, because any mismatch shifts every later field and silently corrupts the int and long
 * values that follow.
 */
package com.soldania.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PushNotification implements Parcelable {

    public PushNotification() {
    }

    private String title;
    private String subText;
    private boolean isHidden;
    private String description;
    private String imageUrl;
    private int ttl;
    private long expiryDate;
    private String deepLinkUrl;
    private String timestamp;
    private NotificationExtras notificationExtras;

    protected PushNotification(Parcel in) {
        title = in.readString();
        subText = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        isHidden = in.readByte() != 0;
        description = in.readString();
        imageUrl = in.readString();
        ttl = in.readInt();
        expiryDate = in.readLong();
        deepLinkUrl = in.readString();
        timestamp = in.readString();
        // Needs the NotificationExtras class loader to find its CREATOR, and returns null when
        // writeToParcel wrote a null extras object.
        notificationExtras = in.readParcelable(NotificationExtras.class.getClassLoader());
    }

    public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }

        @Override
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public NotificationExtras getNotificationExtras() {
        return notificationExtras;
    }

    public void setNotificationExtras(NotificationExtras notificationExtras) {
        this.notificationExtras = notificationExtras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(subText);
        // Encodes isHidden as one byte, 1 for true and 0 for false, to match the != 0 test in the
        // constructor.
        parcel.writeByte((byte) (isHidden ? 1 : 0));
        parcel.writeString(description);
        parcel.writeString(imageUrl);
        parcel.writeInt(ttl);
        parcel.writeLong(expiryDate);
        parcel.writeString(deepLinkUrl);
        parcel.writeString(timestamp);
        // Writes the extras' class name before its fields, so readParcelable in the constructor
        // can pick the matching CREATOR. The flags argument i is passed through unchanged.
        parcel.writeParcelable(notificationExtras, i);
    }
}
