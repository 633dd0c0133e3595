/*
 * Wraps the device key sent when logging out. Its one-entry key table is built on the first call
 * to getFields and is shared by all instances.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class LogoutRequest extends JsonableAdapter implements Serializable{

	/**
	 * SerialVersionUID di LogoutRequest
	 */
	private static final long serialVersionUID = 1L;
	private String deviceKey;	

	private static JsonableField[] FIELDS = null;	

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if(FIELDS == null){
			int i = 0;
			FIELDS = new JsonableField[1];
			// The only entry takes its key from SN[0] and carries the flag true.
			FIELDS[i++] = new JsonableField(SN[0],"deviceKey",getClass(),true);

		}		
		return FIELDS;
	}

	public String getDeviceKey() {
		return deviceKey;
	}

	public LogoutRequest setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
		return this;
	}

	
	@Override
	public String toString() {
		return "LogoutRequest [ " + " deviceKey " + deviceKey + " ]";
	}


}
