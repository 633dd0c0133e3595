/*
 * Receives a LoginTask's result code, response and Facebook flag.
 */
package it.tsc.cinecitta2.login;

import it.tsc.json.bean.LoginResponse;

interface LoginListener {
	
	public void onTaskComplete_Login(Integer esito, LoginResponse loginResponse, boolean facebook);

}
