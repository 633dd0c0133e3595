/*
 * Gson-mapped news bean that reads the SerializedName keys q to y, has getters only and is
 * Serializable. validTo and the other values stay as the raw strings received, with no parsing
 * here.
 */
package it.tsc.json.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Details of a news item or an offer opened from a notification, as HttpUtils.getNews reads it.
 */
public class NewsBean implements Serializable {

    @SerializedName("q")
    private String errorCode;
    @SerializedName("w")
    private String title;
    @SerializedName("e")
    private String subTitle;
    @SerializedName("r")
    private String text;
    @SerializedName("t")
    private String photoUrl;
    @SerializedName("y")
    private String validTo;

    public String getErrorCode() {
        return errorCode;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getText() {
        return text;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getValidTo() {
        return validTo;
    }
}
