/*
 * External-storage file helpers: resolve a named directory, delete a tree depth first, and delete
 * the temporary image file.
 */
package com.selmevia.cinecitta2.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

	public static File getDirectory(String name) {
		return new File(Environment.getExternalStorageDirectory(), name);
	}

	public static void deleteRecursiveAllFile(File file) {
		File[] children = file.listFiles();
		// listFiles gives null for a plain file, so a plain file goes straight to delete, while a
		// directory is emptied first because delete needs that.
		if (children != null) {
			for (File child : children) {
				deleteRecursiveAllFile(child);
			}
		}
		file.delete();
	}

	public static void deleteTmpFileLocation(Context context) {
		new File(Environment.getExternalStorageDirectory(), ApplicationCode.TEMP_IMAGEFILE_LOCATION).delete();
	}
}
