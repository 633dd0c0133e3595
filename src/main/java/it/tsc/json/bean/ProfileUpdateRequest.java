/*
 * Holds the fields of a profile-update request as a chainable bean, with a Boolean flag among the
 * strings. Unlike the other beans here, getFields names most keys with literal strings at fixed
 * indices rather than walking SN. It caches the eight-entry table in a static array shared by all
 * instances.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class ProfileUpdateRequest extends JsonableAdapter implements Serializable {

    private String appVersion;
    private String sysop;
    private String languageCode;
    private String telephone;
    private String email;
    private String nickname;
    private Boolean daylynotify;
    private String devicesToken;


    private static JsonableField[] FIELDS;

    public JsonableField[] getFields() throws JsonableException {
        if (FIELDS == null) {
            int i = 0;
            // Each slot index is written out, so the order of these lines does not change the
            // result, but the length 8 must still reach index 7.
            JsonableField[] aux = new JsonableField[8];
            aux[0] = new JsonableField("q", "email", getClass(), true);
            aux[1] = new JsonableField("w", "appVersion", getClass(), true);
            aux[2] = new JsonableField("e", "sysop", getClass(), true);
            aux[3] = new JsonableField("t", "languageCode", getClass(), true);
            aux[4] = new JsonableField("y", "nickname", getClass(), true);
            aux[5] = new JsonableField("u", "telephone", getClass(), false);
            aux[6] = new JsonableField("", "daylynotify", getClass(), true);
            // i is still 0 here because no earlier line increments it, so devicesToken takes SN[0]
            // and i ends at 1.
            aux[7] = new JsonableField(SN[i++], "devicesToken", getClass(), false);
            FIELDS = aux;
        }
        return FIELDS;
    }

    public String getEmail() {
        return email;
    }

    public ProfileUpdateRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getNickname() { return nickname; }

    public ProfileUpdateRequest setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getTelephone() { return telephone; }

    public ProfileUpdateRequest setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public ProfileUpdateRequest setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getSysop() {
        return sysop;
    }

    public ProfileUpdateRequest setSysop(String sysop) {
        this.sysop = sysop;
        return this;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public ProfileUpdateRequest setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    public Boolean getDaylynotify() {
        return daylynotify;
    }

    /**
     * Takes a boxed Boolean, so three states can be stored: true, false and null.
     */
    public ProfileUpdateRequest setDaylynotify(Boolean daylynotify) {
        this.daylynotify = daylynotify;
        return this;
    }

    public String getDevicesToken() {
        return devicesToken;
    }

    public ProfileUpdateRequest setDevicesToken(String devicesToken) {
        this.devicesToken = devicesToken;
        return this;
    }

}
