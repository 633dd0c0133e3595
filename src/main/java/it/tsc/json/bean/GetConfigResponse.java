/*
 * Response bean carrying a config string and a server value, plus an error code. The error code is
 * held and printed but not listed in the field table. getFields builds that table once and shares
 * it among instances; setters return this for chaining.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class GetConfigResponse extends JsonableAdapter implements Serializable {

    private static JsonableField[] FIELDS;

    private String errorCode;
    private String configString;
    private String server;

    public JsonableField[] getFields() throws JsonableException {
        if (FIELDS == null) {
            // These entries use the literal field names as their first argument instead of SN
            // entries, so no counter is kept. errorCode has no entry, so only configString and
            // server are described.
            FIELDS = new JsonableField[] {
                    new JsonableField("configString", "configString", getClass(), true),
                    new JsonableField("server", "server", getClass(), true)};
        }
        return FIELDS;
    }

    /**
     * @return the errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode the errorCode to set
     */
    public GetConfigResponse setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    /**
     * @return the configString
     */
    public String getConfigString() {
        return configString;
    }

    /**
     * @param configString the configString to set
     */
    public GetConfigResponse setConfigString(String configString) {
        this.configString = configString;
        return this;
    }

    /**
     * @return the server
     */
    public String getServer() {
        return server;
    }

    /**
     * @param server the server to set
     */
    public GetConfigResponse setServer(String server) {
        this.server = server;
        return this;
    }

    public String toString() {
        // Includes errorCode even though getFields does not list it.
        return "GetConfigResponse [ errorCode= " + errorCode + ", configString = " + configString + ", server = "
                + server + " ]";
    }

}
