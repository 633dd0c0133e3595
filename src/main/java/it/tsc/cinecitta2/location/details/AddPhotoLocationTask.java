/*
 * doInBackground reads the whole image file into memory, encodes it and sends a
 * LocationAddPhotoRequest through HttpService. It reduces the answer to a result code, which
 * onPostExecute hands to the callback on the main thread. Any exception, from reading the file to
 * making the request, ends as -1.
 */
package it.tsc.cinecitta2.location.details;

import android.os.AsyncTask;

import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;

import it.tsc.commons.Base64;
import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.LocationAddPhotoRequest;
import it.tsc.json.bean.LocationAddPhotoResponse;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Publishes the photo file of a location, Base64 encoded, with the user's e-mail as stored.
 * Results: 0 server code "00", 2 any other code or no answer, -1 when the request fails.
 */
public class AddPhotoLocationTask extends AsyncTask<Void, Void, Integer> {

	private LocationCallback callback;
	private String email;
	private String locationCode;
	private String imagePath;

	public AddPhotoLocationTask(LocationCallback callback, String email, String locationCode, String imagePath) {
		this.callback = callback;
		this.email = email;
		this.locationCode = locationCode;
		this.imagePath = imagePath;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
			File file = new File(imagePath);
			// The buffer is sized from the file length cast to int, and readFully either fills it
			// completely or throws, which returns -1.
			byte[] image = new byte[(int) file.length()];
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			in.readFully(image);
			in.close();
			LocationAddPhotoRequest request = new LocationAddPhotoRequest().setEmail(email).setLocationCode(locationCode)
					.setPhoto(Base64.encodeBytes(image, 0));
			LocationAddPhotoResponse response = HttpService.getInstance().locationAddPhoto(request);
			return ErrorCode.SUCCESS.equals(response.getErrorCode()) ? ApplicationCode.SUCCESS : ApplicationCode.FAILURE;
		} catch (Exception e) {
			return -1;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		callback.onTaskComplete_AddPhotoLocation(result);
	}
}
