/*
 * Holds one network-info answer as Gson fills it from JSON: each field takes the key named in its
 * SerializedName, and the Expose marks let a Gson that reads only exposed fields see them. There
 * are no setters, so values come only from deserialization; any key absent from the answer stays
 * null. ListingTest shows that NetworkInfoManager keeps an answer whose status is "fail" in memory
 * but stores only one whose status is "SUCCESS".
 */
package com.soldania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The network-info answer: where the caller's address is, and who provides it.
 */
public class NetworkDTO {

    /**
     * The empty constructor lets Gson, and ListingTest, create a blank instance; the tests use one
     * to mark network info as already held.
     */
    public NetworkDTO() {
    }

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("isp")
    private String isp;
    @Expose
    @SerializedName("countryCode")
    private String countryCode;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("query")
    private String query;
    @Expose
    @SerializedName("region")
    private String region;
    @Expose
    @SerializedName("regionName")
    private String regionName;
    @Expose
    @SerializedName("timezone")
    private String timezone;
    @Expose
    @SerializedName("org")
    private String org;
    /**
     * lat and lon are boxed Doubles, so a missing coordinate stays null instead of reading as 0.0.
     */
    @Expose
    @SerializedName("lat")
    private Double lat;
    @Expose
    @SerializedName("lon")
    private Double lon;
    @Expose
    @SerializedName("as")
    private String as;

    public String getStatus() {
        return status;
    }

    public String getCity() {
        return city;
    }

    public String getIsp() {
        return isp;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }

    public String getQuery() {
        return query;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getOrg() {
        return org;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getAs() {
        return as;
    }
}
