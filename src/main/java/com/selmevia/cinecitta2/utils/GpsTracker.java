/*
 * canGetLocation tells callers whether latitude and longitude hold a fix; when no location is
 * known or permission is refused, both stay 0.0.
 */
package com.selmevia.cinecitta2.utils;

import android.content.Context;
import android.location.Location;

/**
 * The device's last known location, read when the instance is made.
 */
public class GpsTracker {

	public double latitude;
	public double longitude;
	private boolean canGetLocation;

	private GpsTracker(Context context) {
		try {
			Location location = LocationUtils.getLatestLocation(context);
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				canGetLocation = true;
			}
		} catch (SecurityException e) {
			// A refused location permission surfaces as SecurityException and is handled like
			// having no fix.
			canGetLocation = false;
		}
	}

	public static GpsTracker getGpsTracerInstance(Context context) {
		return new GpsTracker(context);
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}
}
