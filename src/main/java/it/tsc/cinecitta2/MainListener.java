package it.tsc.cinecitta2;

/**
 * MainActivity's implementation only dismisses the progress dialog, whatever the value.
 */
interface MainListener {
    // Viene richiamato quando il task è concluso e mi da come parametro l'esito della chiamata
    void onTaskComplete_Logout(Integer esito);
}
