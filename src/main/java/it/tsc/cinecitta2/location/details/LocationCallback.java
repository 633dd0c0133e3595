/*
 * Single listener through which the location detail tasks report results to the UI. Implementers
 * must provide every method and leave the ones they do not use empty.
 */
package it.tsc.cinecitta2.location.details;

import android.graphics.Bitmap;

import it.tsc.json.bean.CategoryListResponse;
import it.tsc.json.bean.DealsListResponse;
import it.tsc.json.bean.ForumListResponse;
import it.tsc.json.bean.NewsListResponse;

public interface LocationCallback {
	
	void onTaskComplete_ListNews(Integer esito, NewsListResponse newsListResponse);
	
	void onTaskComplete_AddPhotoLocation(Integer esito);

	void onTaskComplete_ListForum(Integer esito, ForumListResponse ratingListResponse);

	void onCategoryListReturn(Integer esito, CategoryListResponse listResponse);

	void onEditComplete(Bitmap photo, String path);
	
	/**
	 * From DealsListTask, esito is true for success or an empty list, valore carries the
	 * ApplicationCode, and response is null when esito is false.
	 */
	void onDownloadDealsTaskEnd(boolean esito, int valore, DealsListResponse response);
}
