/*
 * Callback that receives the result code from a password-change task.
 */
package it.tsc.cinecitta2.changepassword;

interface ChangePasswordListener {
      void onTaskComplete_ChangePassword(Integer esito);
}
