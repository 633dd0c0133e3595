package it.tsc.commons;

import android.app.AlertDialog;
import android.content.Context;

public class CodecUtils {

	/**
	 * An alert with the given title and message and an OK button that closes it.
	 */
	public static void showAlert(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}
}
