/*
 * Callback that receives a location-fetch outcome code and, only on success, the response.
 */
package it.tsc.cinecitta2;

import it.tsc.json.bean.LocationOneResponse;

interface LocationDetailsListener {
	void onTaskComplete_LocationOne(Integer esito, LocationOneResponse locationOneResponse);
}
