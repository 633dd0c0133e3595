package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class LocationAddPhotoRequest extends JsonableAdapter implements Serializable {

    private static JsonableField[] FIELDS;

    private String email;
    private String mediaServer;
    private String locationCode;
    private String appVersion;
    private String photo;

    /**
     * List order differs from declaration order: email gets SN[0], locationCode SN[1], mediaServer
     * SN[2], appVersion SN[3] and photo SN[4]. Moving an entry changes the SN entry of every field after it.
     * Built on the first call and shared by all instances.
     */
    public JsonableField[] getFields() throws JsonableException {
        if (FIELDS == null) {
            int i = 0;
            FIELDS = new JsonableField[] { new JsonableField(SN[i++], "email", getClass(), true),
                    new JsonableField(SN[i++], "locationCode", getClass(), true),
                    new JsonableField(SN[i++], "mediaServer", getClass(), true),
                    new JsonableField(SN[i++], "appVersion", getClass(), true),
                    new JsonableField(SN[i++], "photo", getClass(), true) };
        }
        return FIELDS;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email the email to set
     */
    public LocationAddPhotoRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    /**
     * @return the mediaServer
     */
    public String getMediaServer() {
        return mediaServer;
    }

    /**
     * @param mediaServer the mediaServer to set
     */
    public LocationAddPhotoRequest setMediaServer(String mediaServer) {
        this.mediaServer = mediaServer;
        return this;
    }

    /**
     * @return the locationCode
     */
    public String getLocationCode() {
        return locationCode;
    }

    /**
     * @param locationCode the locationCode to set
     */
    public LocationAddPhotoRequest setLocationCode(String locationCode) {
        this.locationCode = locationCode;
        return this;
    }

    /**
     * @return the appVersion
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * @param appVersion the appVersion to set
     */
    public LocationAddPhotoRequest setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /**
     * @return the photo, Base64 of the image file
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * @param photo the photo to set
     */
    public LocationAddPhotoRequest setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    /**
     * appVersion and photo are left out of this text.
     */
    public String toString() {
        return "LocationAddPhotoRequest [ mediaServer = " + mediaServer + ", locationCode = " + locationCode
                + ", email = " + email + " ]";
    }

}
