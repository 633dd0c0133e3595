/*
 * Receives a comment post's result code and, only on success, the server response.
 */
package it.tsc.cinecitta2.function.forum;

import it.tsc.json.bean.WriteCommentResponse;

interface WriteListener {

    void onTaskComplete_WriteRating(Integer esito, WriteCommentResponse response);

}
