/*
 * Gson-mapped shop bean. Each field is filled from the single-letter JSON key in its
 * SerializedName annotation, in the order q, w, e, r, t, y, u. The class has only getters, so its
 * values are set only by deserialization, and it is Serializable so it can be passed as an extra.
 */
package it.tsc.json.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A shop opened from a "Nuova apertura" notification, as HttpUtils.getNewSublocation reads it.
 */
public class AttivitaBean implements Serializable {

    @SerializedName("q")
    private String errorCode;
    @SerializedName("w")
    private String title;
    @SerializedName("e")
    private String categoria;
    @SerializedName("r")
    private String telephone;
    @SerializedName("t")
    private String email;
    @SerializedName("y")
    private String website;
    @SerializedName("u")
    private String photoUrl;

    public String getErrorCode() {
        return errorCode;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoria() {
        return categoria;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
