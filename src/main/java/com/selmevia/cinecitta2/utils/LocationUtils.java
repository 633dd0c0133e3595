/*
 * Finds the freshest cached device position and turns it into an address. getLatestLocation asks
 * the best enabled fine-accuracy provider, then GPS, network and passive, for their last fix,
 * keeping the newer each time through getLatest. No new fix is requested, and the result may be
 * null, which getAddress also answers with null. A separate check reports whether GPS or network
 * location is on as an ApplicationCode constant.
 */
package com.selmevia.cinecitta2.utils;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;

public class LocationUtils {

	/**
	 * If either side is null, the other is returned, so two nulls give null. Equal times keep
	 * first.
	 */
	private static Location getLatest(Location first, Location second) {
		Location result = first;
		if (first == null) return second;
		if (second == null) return first;
		if (second.getTime() > first.getTime()) {
			result = second;
		}
		return result;
	}

	
	public static Location getLatestLocation(Context context) {
		LocationManager locationManager;
		Location gpsLocation, networkLocation, passiveLocation;
		String bestProvider;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// also search original providers explicitly, since may not have a provider selected
		// use best provider first
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		// true limits the choice to enabled providers. With null, only the named providers below
		// are tried.
		bestProvider = locationManager.getBestProvider(criteria, true);
		Location bestLocation = null;
		if (bestProvider != null)
			bestLocation = locationManager.getLastKnownLocation(bestProvider);
		// try GPS next
		gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		Location combined = getLatest(bestLocation, gpsLocation);
		// try network provider next
		networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		combined = getLatest(combined, networkLocation);
		// try passive provider next
		passiveLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
		combined = getLatest(combined, passiveLocation);
		return combined;
	}
	

	public static Address getAddress(Context context, Location location) {		
		Address address = null;
		List<Address> addresses = null;
		
		if (location == null) {
			return null;
		}
		Geocoder geocoder = new Geocoder(context);
		try {
			// Asks for at most one result. An I/O failure and an empty or null list all map to
			// null.
			addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
		} catch (IOException e) {
			return null;
		}
		if (addresses == null || addresses.isEmpty()) {
			return null;
		}
		address = addresses.get(0);
		return address;
	}
	
	
	public static int analisiLocationManagerProvider(Context context) {
		// The result stays at the error code only when reading provider state throws. Either
		// provider being on counts as enabled.
		int typeProvider = ApplicationCode.GPS_PROVIDER_ERROR;
		try {
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if (gps_enabled || network_enabled) {
				typeProvider = ApplicationCode.GPS_PROVIDER_ENABLE;
			} else {
				typeProvider = ApplicationCode.GPS_PROVIDER_DISABLE;
			}
		} catch (Throwable ex1) {
		}
		return typeProvider;
	}
	
	
}
