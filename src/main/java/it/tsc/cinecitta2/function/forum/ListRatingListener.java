/*
 * Callback that receives a forum list load's result code and response.
 */
package it.tsc.cinecitta2.function.forum;

import it.tsc.json.bean.ForumListResponse;

interface ListRatingListener {

    void onTaskComplete_ListRating(Integer esito, ForumListResponse response);

}
