/*
 * Four strings carried inside PushNotification and parcelled by position: an app version, an OS
 * version, and an operator string for each.
 */
package com.soldania.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationExtras implements Parcelable {

    public NotificationExtras() {
    }

    private String appVersion;
    /**
     * Spelled osVerstion, and the getter and setter use the same spelling, so renaming the field
     * would also change those method names for every caller.
     */
    private String osVerstion;
    private String appVersionOperator;
    private String osVersionOperator;

    /**
     * Reads the four strings in the order writeToParcel writes them. Reordering either side swaps
     * values; for example, the app version would land in osVerstion.
     */
    protected NotificationExtras(Parcel in) {
        appVersion = in.readString();
        osVerstion = in.readString();
        appVersionOperator = in.readString();
        osVersionOperator = in.readString();
    }

    /**
     * PushNotification's readParcelable finds this field to rebuild the nested extras object.
     */
    public static final Creator<NotificationExtras> CREATOR = new Creator<NotificationExtras>() {
        @Override
        public NotificationExtras createFromParcel(Parcel in) {
            return new NotificationExtras(in);
        }

        @Override
        public NotificationExtras[] newArray(int size) {
            return new NotificationExtras[size];
        }
    };

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsVerstion() {
        return osVerstion;
    }

    public void setOsVerstion(String osVerstion) {
        this.osVerstion = osVerstion;
    }

    public String getAppVersionOperator() {
        return appVersionOperator;
    }

    public void setAppVersionOperator(String appVersionOperator) {
        this.appVersionOperator = appVersionOperator;
    }

    public String getOsVersionOperator() {
        return osVersionOperator;
    }

    public void setOsVersionOperator(String osVersionOperator) {
        this.osVersionOperator = osVersionOperator;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(appVersion);
        parcel.writeString(osVerstion);
        parcel.writeString(appVersionOperator);
        parcel.writeString(osVersionOperator);
    }
}
