/*
 * Runs the splash screen: it sizes and starts a dot animation, fetches a config token whose
 * decrypted parts are saved as server addresses, then runs a location task. The animation callback
 * and the task callback share the flags animEnd and taskEnd and the stored response. Either
 * callback can reach checkStartMainActivity, and MainActivity opens only once both flags are set
 * and a response is held. Without a data connection only an alert is shown and neither the
 * animation nor the requests start.
 */
package it.tsc.cinecitta2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;
import com.selmevia.cinecitta2.utils.Crypto;
import com.selmevia.cinecitta2.utils.GenericUtils;
import com.selmevia.cinecitta2.utils.GpsTracker;

import it.tsc.commons.CodecUtils;
import it.tsc.json.bean.LocationOneResponse;

public class SplashActivity extends AppCompatActivity implements LocationDetailsListener, DotsProgressBar.DotsAnimateCallback {

    /**
     * Passed to LocationBaseTask as its app id.
     */
    public static final int LOCATION_APP_ID = 41;
    /**
     * Set by onAnimEnd; together with taskEnd it gates the move to MainActivity.
     */
    private boolean animEnd = false;
    /**
     * Set on every task result, whether it succeeded or failed.
     */
    private boolean taskEnd = false;
    private DotsProgressBar dotsProgressBar;
    /**
     * Null after a failed task; checkStartMainActivity treats null as a connection failure and
     * shows an alert instead of navigating.
     */
    private LocationOneResponse locationOneResponse;

    private SharedPreferences sharedPreferences;
    /**
     * One editor is kept for the activity's lifetime, so the server addresses written in the
     * config callback and the commit before finish() go through the same editor.
     */
    private SharedPreferences.Editor sharedPreferencesEditor;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Gives the window a 32-bit RGBA pixel format once it is attached.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        sharedPreferences = getSharedPreferences("CinecittaDue", Context.MODE_PRIVATE);
        sharedPreferencesEditor = sharedPreferences.edit();
        GpsTracker.getGpsTracerInstance(this);

        ImageView carrello = (ImageView) findViewById(R.id.carrello);
        carrello.setVisibility(View.VISIBLE);

        dotsProgressBar = (DotsProgressBar) findViewById(R.id.dots);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Each dot takes r + r + 2r = 4r pixels, so the count is width / 4r, truncated. For
        // example, a width of 1080 px and a radius of 15 px give 1080 / 60 = 18 dots. The radius
        // must leave room for at least one dot, because the speed below divides by this count.
        int dotsCount = (int) (outMetrics.widthPixels / (getResources().getDimension(R.dimen.circle_indicator_radius)
                + getResources().getDimension(R.dimen.circle_indicator_radius) +
                getResources().getDimension(R.dimen.circle_indicator_radius) * (2.0f)));

        dotsProgressBar.setDotsAnimateCallback(this);
        dotsProgressBar.setDotsCount(dotsCount);
        // Integer division spreads 3000 over the dots: 18 dots give 3000 / 18 = 166.
        dotsProgressBar.setSpeed(3000/dotsCount);
        dotsProgressBar.setImageView(carrello);
        // Without data the flags are never set, so the activity stays on the alert.
        if(GenericUtils.isDataAvailable(this)){
            dotsProgressBar.start();
            getConfig();
        }else{
            CodecUtils.showAlert(this, "Connessione Assente", "Ops! connessione assente \n attiva wifi o dati cellulare");
        }
    }

    private void getConfig(){
        // The app name and "2.1" are sent with the request; onFinish receives the token to
        // decrypt.
        HttpService.getConfig(this, "CinecittaDue", "2.1", new HttpService.CallbackgetConfig() {
            @Override
            public void onFinish(String token) {
                Crypto crypto = new Crypto();
                try {
                    // decrypted token holds "mediaserver#chatserver"
                    String[] servers= crypto.decrypt(token,true).split("#");
                    // A token without '#' makes servers[1] throw. The catch below swallows it
                    // and the location task still starts.
                    sharedPreferencesEditor.putString("mediaserver",servers[0]);
                    sharedPreferencesEditor.putString("chatserver",servers[1]);
                    // commit() writes synchronously, so the addresses are stored before the
                    // location task starts.
                    sharedPreferencesEditor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startLocationBaseTask();
            }

            @Override
            public void onError(String message) {
                // Only shows the alert. The location task is never started, so taskEnd stays false
                // and the splash does not move on.
                CodecUtils.showAlert(SplashActivity.this, "Errore", message);
            }
        });
    }

    private void startLocationBaseTask(){
        // With no network the task is skipped, taskEnd never becomes true, and onAnimEnd alone
        // cannot open MainActivity.
        if(GenericUtils.isNetworkAvailable(this)) {
            // execute() returns at once; the result comes back through onTaskComplete_LocationOne.
            LocationBaseTask locationOneTask = new LocationBaseTask(this, LOCATION_APP_ID);
            locationOneTask.execute();
        }
    }

    @Override
    public void onTaskComplete_LocationOne(Integer esito, LocationOneResponse locationOneResponse) {
        // taskEnd is set on any result. A failure is checked here only once the animation has
        // ended; otherwise the check waits for onAnimEnd.
        taskEnd = true;
        this.locationOneResponse = locationOneResponse;
        // Example: with SUCCESS and a non-null response before the animation has ended, the check
        // does nothing because animEnd is false, and the later onAnimEnd opens MainActivity.
        if(esito == ApplicationCode.SUCCESS || animEnd){
            checkStartMainActivity();
        }
    }

    @Override
    public void onAnimEnd() {
        animEnd = true;
        checkStartMainActivity();
    }

    /**
     * Reached from both the task and the animation callbacks. Whichever arrives second can launch
     * MainActivity, provided a response is held; a task still running is waited for.
     */
    public void  checkStartMainActivity(){
        if(taskEnd && locationOneResponse == null){
            CodecUtils.showAlert(SplashActivity.this, "Connessione fallita", "Ops! problema di connessione \ncon il server");
        }else if(animEnd && taskEnd ){
            // The animation is stopped before leaving the screen.
            dotsProgressBar.stop();
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("LOCATION", locationOneResponse);
            startActivity(intent);
            sharedPreferencesEditor.commit();
            // finish() takes the splash off the back stack, so Back from MainActivity does not
            // return here.
            finish();
        }
    }
}
