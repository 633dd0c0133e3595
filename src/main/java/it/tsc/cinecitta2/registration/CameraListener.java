/*
 * Callback contract for returning a captured photo bitmap together with its file.
 */
package it.tsc.cinecitta2.registration;

import android.graphics.Bitmap;

import java.io.File;

public interface CameraListener {
	void onCameraReturn(Bitmap bitmap, File f);
}
