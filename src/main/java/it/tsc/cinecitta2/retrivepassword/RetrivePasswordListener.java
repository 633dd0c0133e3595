/*
 * The password-reset task uses this callback to hand its result code and response to the screen.
 */
package it.tsc.cinecitta2.retrivepassword;

import it.tsc.json.bean.RetrivePasswordResponse;

interface RetrivePasswordListener {
		public void onTaskComplete_RetrivePassword(Integer esito,
				RetrivePasswordResponse retrivePasswordResponse);
	}
