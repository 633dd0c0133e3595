/*
 * Connectivity check, input validation by regular expression, and launching of browser, mail and
 * dialer intents. The two phone checks share the prefix pattern, and isValidPhoneNumber accepts a
 * number when either the mobile or the landline form matches. Every validator returns false on
 * null instead of throwing.
 */
package com.selmevia.cinecitta2.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Patterns;

public class GenericUtils {

	/**
	 * Mobile numbers start with 3, landlines with 0; either may carry the +39 or 0039 prefix.
	 */
	private static final String ITALIAN_PREFIX = "^(\\+39|0039)?";

	public static boolean isDataAvailable(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService may return null, so a missing manager reads as no network.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean validateMail(String email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * From 6 to 20 characters, with no white space.
	 */
	public static boolean validatePassword(String password) {
		return password != null && password.matches("\\S{6,20}");
	}

	public static boolean validatesItalianMobilePhoneNumber(String number) {
		// Example: "+393471234567" matches as prefix +39, then 3 and nine digits; String.matches
		// requires the whole string to match.
		return number != null && number.matches(ITALIAN_PREFIX + "3\\d{8,9}$");
	}

	public static boolean validatesItalianPhoneNumber(String number) {
		// Landline form is 0 followed by 5 to 10 digits, so "0612345" passes and "0612" does not.
		return number != null && number.matches(ITALIAN_PREFIX + "0\\d{5,10}$");
	}

	public static boolean isValidPhoneNumber(String number) {
		return validatesItalianMobilePhoneNumber(number) || validatesItalianPhoneNumber(number);
	}

	public static void openSite(String site, Context context) {
		String url = site.startsWith("http://") || site.startsWith("https://") ? site : "http://" + site;
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void openEmail(String email, Context context) {
		context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)));
	}

	public static void openTelephone(String number, Context context) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
	}
}
