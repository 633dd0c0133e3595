/*
 * Holds the fields of a profile-creation request as a bean whose setters return the same object
 * for chaining. getFields builds an eleven-entry table once per class, pairing each field name
 * with an SN entry taken by position, and keeps it in a static array shared by all instances. The
 * order of the lines in that table decides which SN entry each field gets, so inserting or moving
 * a line shifts the keys of every field after it.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class ProfileCreateRequest extends JsonableAdapter implements Serializable {

	private String appVersion;
	private String sysop;
	private String languageCode;
	private String mediaServer;
	private String telephone;
	private String imagePath;
	private String email;
	private String password;
	private String authId;
	private String nickname;
	private String deviceKey;


	/**
	 * Null until the first getFields call; after that it holds the table for every instance, and
	 * no per-instance value goes into it.
	 */
	private static JsonableField[] FIELDS;

	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			// The length 11 must equal the number of assignments below; one extra line without
			// growing it throws ArrayIndexOutOfBoundsException, and one fewer leaves a null entry
			// in the returned table.
			JsonableField[] aux = new JsonableField[11];
			// The left-hand aux[i] is evaluated before SN[i++], so this line writes aux[0] using
			// SN[0] and leaves i at 1; each later line repeats this, ending with deviceKey in
			// aux[10] and i at 11.
			aux[i] = new JsonableField(SN[i++], "email", getClass(), true);
			aux[i] = new JsonableField(SN[i++], "password", getClass(), false);
			aux[i] = new JsonableField(SN[i++], "authId", getClass(), false);
			aux[i] = new JsonableField(SN[i++], "nickname", getClass(), true);
			aux[i] = new JsonableField(SN[i++], "appVersion", getClass(), true);
			aux[i] = new JsonableField(SN[i++], "sysop", getClass(), true);
			aux[i] = new JsonableField(SN[i++], "languageCode", getClass(), true);
			aux[i] = new JsonableField(SN[i++], "mediaServer", getClass(), true);
			aux[i] = new JsonableField(SN[i++], "telephone", getClass(), false);
			aux[i] = new JsonableField(SN[i++], "imagePath", getClass(), false);
			aux[i] = new JsonableField(SN[i++], "deviceKey", getClass(), false);
			// FIELDS is assigned only after every entry is set, so an exception from a
			// JsonableField constructor leaves FIELDS null and the next call builds the table
			// again.
			FIELDS = aux;
		}
		return FIELDS;
	}

	public String getEmail() {
		return email;
	}

    /**
     * Each setter returns this, so a request can be built in one expression, e.g. new
     * ProfileCreateRequest().setEmail(e).setNickname(n).
     */
    public ProfileCreateRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public ProfileCreateRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getAuthId() {
        return authId;
    }

    public ProfileCreateRequest setAuthId(String authId) {
        this.authId = authId;
        return this;
    }

    public String getNickname() { return nickname; }

    public ProfileCreateRequest setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getTelephone() { return telephone; }

    public ProfileCreateRequest setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public ProfileCreateRequest setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getSysop() {
        return sysop;
    }

    public ProfileCreateRequest setSysop(String sysop) {
        this.sysop = sysop;
        return this;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public ProfileCreateRequest setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    public String getMediaServer() {
        return mediaServer;
    }

    public ProfileCreateRequest setMediaServer(String mediaServer) {
        this.mediaServer = mediaServer;
        return this;
    }

    public String getImagePath() {
        return imagePath;
    }

    public ProfileCreateRequest setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public ProfileCreateRequest setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
        return this;
    }

    /**
     * authId and password are left out of this text.
     */
    public String toString() {
		return "ProfileCreateRequest [ mediaServer = " + mediaServer + ", imagePath = " + imagePath
				+ ", email = " + email + ", appVersion = " + appVersion
                + ", sysop = " + sysop + ", languageCode = " + languageCode + ", nickname = " + nickname + ", telephone = " + telephone + ", deviceKey = " + deviceKey
				+ " ]";
	}

}
