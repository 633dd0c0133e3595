/*
 * Callback contract for delivering a registration result code and the server response.
 */
package it.tsc.cinecitta2.registration;

import it.tsc.json.bean.ProfileCreateResponse;

public interface RegistrationListener {
	void onTaskComplete_Registration(Integer esito, ProfileCreateResponse response);
}
