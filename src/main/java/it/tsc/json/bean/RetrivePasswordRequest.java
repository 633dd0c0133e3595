/*
 * Holds the email and app name for a password-retrieval request. getFields maps email to SN[0] and
 * appName to SN[1] in a table cached statically on first use. compileRequest turns the same two
 * values into a query-string fragment built from those same SN keys.
 */
package it.tsc.json.bean;

import android.net.Uri;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class RetrivePasswordRequest extends JsonableAdapter implements Serializable {

	private String appName;
	private String email;

	private static JsonableField[] FIELDS;

	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			JsonableField[] aux = new JsonableField[2];
			aux[i] = new JsonableField(SN[i++], "email", getClass(), true);
			aux[i] = new JsonableField(SN[i++], "appName", getClass(), true);
			FIELDS = aux;
		}
		return FIELDS;
	}

    public String getEmail() {
		return email;
	}

    /**
     * Indices 0 and 1 follow the order in getFields (email, then appName), so reordering one means
     * reordering the other. Values go in URL-encoded, and a null becomes the text null.
     */
    public String compileRequest(){
        return "&" + SN[0] + "=" + Uri.encode(email) + "&" + SN[1] + "=" + Uri.encode(appName);
    }

    public RetrivePasswordRequest setEmail(String email) {
		this.email = email;
		return this;
	}

    public String toString() {
        return "RetrivePasswordRequest{" +
                "email='" + email + '\'' +
                ", appName='" + appName + '\'' +
                '}';
    }

    public String getAppName() {
        return appName;
    }

    public RetrivePasswordRequest setAppName(String appName) {
        this.appName = appName;
        return this;
    }
}
