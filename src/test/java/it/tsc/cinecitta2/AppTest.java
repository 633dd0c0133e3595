package it.tsc.cinecitta2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.selmevia.cinecitta2.utils.MessageDialog;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import io.realm.Realm;
import it.tsc.json.bean.LocationOneRequest;
import it.tsc.json.bean.LocationOneResponse;
import com.selmevia.cinecitta2.http.HttpService;

/**
 * Base of the tests: the backend stand-in on a free port of this machine, with the app's host
 * setting pointed at it before the app's classes load, and helpers to let the app's background
 * work and main-thread callbacks run.
 */
public abstract class AppTest {

    protected static final BackendServer BACKEND;

    static {
        try {
            BACKEND = BackendServer.start(0);
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty(BackendServer.HOST_PROPERTY, BACKEND.host());
    }

    protected Context context;

    @Before
    public void clearStore() {
        context = RuntimeEnvironment.getApplication();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    /** The server answers no request: the network fails. */
    protected static void networkDown() {
        BACKEND.setOnline(false);
    }

    @After
    public void networkUp() {
        BACKEND.setOnline(true);
    }

    protected SharedPreferences prefs() {
        return context.getSharedPreferences("CinecittaDue", Context.MODE_PRIVATE);
    }

    /** Runs the main looper, clock included, until the condition holds (10 s at most). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("condition not met in time", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Location 41 as the server gives it, through the app's own request. */
    protected static LocationOneResponse location() throws Exception {
        return HttpService.getInstance().locationOne(new LocationOneRequest().setLocationId(SplashActivity.LOCATION_APP_ID));
    }

    /** MainActivity started with location 41, as the splash starts it. */
    protected MainActivity startMain() throws Exception {
        return startMain(location());
    }

    protected MainActivity startMain(LocationOneResponse location) {
        ActivityController<MainActivity> controller = mainController(location);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** MainActivity started with that location, under the controller that can recreate it. */
    protected ActivityController<MainActivity> mainController(LocationOneResponse location) {
        Intent intent = new Intent(context, MainActivity.class).putExtra("LOCATION", location);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The fragment on top of the content frame. */
    protected static Fragment top(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The message of the MessageDialog showing, or null. */
    protected static String dialogMessage(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        MessageDialog dialog = (MessageDialog) activity.getSupportFragmentManager().findFragmentByTag(MessageDialog.TAG);
        if (dialog == null || dialog.getView() == null) {
            return null;
        }
        return ((TextView) dialog.getView().findViewById(R.id.message_error)).getText().toString();
    }

    /** Waits for a MessageDialog and returns its message. */
    protected static String awaitDialog(final FragmentActivity activity) {
        waitFor(() -> dialogMessage(activity) != null);
        return dialogMessage(activity);
    }

    /** Waits for a MessageDialog with that message. */
    protected static void expectDialog(final FragmentActivity activity, final String message) {
        waitFor(() -> message.equals(dialogMessage(activity)));
    }

    /** Taps OK on the MessageDialog showing. */
    protected static void confirmDialog(FragmentActivity activity) {
        click(((MessageDialog) activity.getSupportFragmentManager().findFragmentByTag(MessageDialog.TAG)).getView(), R.id.btn_ok);
    }

    /** Fills the form's fields (id, text, id, text...), taps its button and waits for the dialog. */
    protected static void submit(FragmentActivity activity, View form, int button, String message, Object... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            type(form, (Integer) fields[i], (String) fields[i + 1]);
        }
        click(form, button);
        expectDialog(activity, message);
    }

    protected String string(int id) {
        return context.getString(id);
    }

    /** The app's encrypted form of a value, as it stores and sends e-mails and passwords. */
    protected static String encrypted(String value) throws Exception {
        return new com.selmevia.cinecitta2.utils.Crypto().encrypt(value, false);
    }

    /** Clicks the home tile with that name. */
    protected static void clickTile(MainActivity main, String name) {
        TextView label = findText(main.getWindow().getDecorView(), name);
        assertTrue(name, label != null && ((View) label.getParent()).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void clickItem(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of a fragment's view, by id. */
    protected static AbsListView list(Fragment fragment, int id) {
        return (AbsListView) fragment.getView().findViewById(id);
    }

    /** The first fragment of that class the activity holds, its fragments' own included, or null. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        List<T> found = fragments(activity.getSupportFragmentManager(), type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every added fragment of that class in the manager and in its fragments' own managers. */
    protected static <T extends Fragment> List<T> fragments(FragmentManager manager, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (manager.getFragments() == null) {
            return found;
        }
        for (Fragment f : manager.getFragments()) {
            if (f != null && type.isInstance(f)) {
                found.add(type.cast(f));
            }
            if (f != null && f.isAdded()) {
                found.addAll(fragments(f.getChildFragmentManager(), type));
            }
        }
        return found;
    }

    /** Runs the main looper for a second, so answers still on their way arrive. */
    protected static void settle() {
        final long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The intent of the activity the app asked to start next. */
    protected static Intent nextStarted(FragmentActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
