/*
 * Robolectric tests of the account screens, driven through MainActivity. Registration and the
 * password reminder are reached from the login screen, while change password is pushed straight
 * onto content_frame once a user e-mail is stored. Each step fills a form through submit together
 * with the message it expects. The tests then check BACKEND, the preferences or a real login
 * request, and the last test recreates the activity while a dialog is pending.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.selmevia.cinecitta2.helper.FragmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import it.tsc.cinecitta2.changepassword.FragmentChangePassword;
import it.tsc.cinecitta2.login.FragmentFacebookLogin;
import it.tsc.cinecitta2.registration.FragmentRegistration;
import it.tsc.cinecitta2.retrivepassword.FragmentRetrivePassword;
import com.selmevia.cinecitta2.http.HttpService;
import it.tsc.json.bean.LoginRequest;

/** Registration, password reminder, change password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /**
     * Opens login from its tile, taps the given button and returns the view of the resulting
     * screen; waiting at each step lets fragment transactions settle before the next lookup.
     */
    private View openFromLogin(MainActivity main, int button, Class<? extends Fragment> screen) {
        clickTile(main, "Login");
        waitFor(() -> top(main) instanceof FragmentFacebookLogin);
        click(top(main).getView(), button);
        waitFor(() -> fragment(main, screen) != null);
        return fragment(main, screen).getView();
    }

    private void register(MainActivity main, View form, String email, String password, String nickname, String phone,
            String message) {
        // Field ids and values alternate after the expected message, so every call refills all
        // four fields, including blank ones.
        submit(main, form, R.id.submit, message, R.id.email, email, R.id.password, password, R.id.nickname, nickname,
                R.id.telephone_number, phone);
    }

    @Test
    public void registrationChecksThenCreatesUser() throws Exception {
        MainActivity main = startMain();
        View form = openFromLogin(main, R.id.registrazioneTextView, FragmentRegistration.class);
        // Each failing case breaks a single field: an empty or malformed e-mail, an empty password
        // or one with a space, a blank nickname, then a non-numeric phone.
        register(main, form, "", "segreta1", "Gio", "", string(R.string.dialog_profile_email_error));
        register(main, form, "gio@", "segreta1", "Gio", "", string(R.string.dialog_profile_email_invalid_error));
        register(main, form, "gio@example.com", "", "Gio", "", string(R.string.profile_login_password_is_empty));
        register(main, form, "gio@example.com", "a b", "Gio", "", string(R.string.profile_login_password_is_not_valid));
        register(main, form, "gio@example.com", "segreta1", " ", "", string(R.string.dialog_profile_nickname_error));
        register(main, form, "gio@example.com", "segreta1", "Gio", "12ab", "TELEFONO NON VALIDO");
        // With the network down the generic error is expected, and afterwards no user exists for
        // that e-mail, so a failed attempt must not create one.
        networkDown();
        register(main, form, "gio@example.com", "segreta1", "Gio", "", string(R.string.dialog_profile_generic_error));
        networkUp();
        assertNull(BACKEND.user("gio@example.com"));
        // An e-mail already known to BACKEND is refused, and the text "Profilo" must not appear
        // anywhere in the window.
        register(main, form, "mario.rossi@example.com", "segreta1", "Mario", "",
                string(R.string.dialog_profile_user_alredy_exist));
        assertNull(findText(main.getWindow().getDecorView(), "Profilo"));

        // The valid mobile number is stored with the user, and the e-mail is saved under
        // "userEmail" in the form that encrypted produces.
        register(main, form, "gio@example.com", "segreta1", "Gio", "3471234567",
                string(R.string.dialog_profile_registration_success));
        assertEquals("3471234567", BACKEND.user("gio@example.com").get("telephone").getAsString());
        assertEquals(encrypted("gio@example.com"), prefs().getString("userEmail", null));
        assertNotNull(findText(main.getWindow().getDecorView(), "Profilo"));

        // Registering an existing user again while logged in still gives the duplicate message and
        // leaves the user logged in.
        register(main, form, "mario.rossi@example.com", "segreta1", "Mario", "",
                string(R.string.dialog_profile_user_alredy_exist));
        assertTrue(main.isLogged());
    }

    @Test
    public void reminderSentOrUnknownUserOrError() throws Exception {
        MainActivity main = startMain();
        View form = openFromLogin(main, R.id.password_dimenticata, FragmentRetrivePassword.class);
        submit(main, form, R.id.submit, "La password \u00e8 stata spedita alla email associata ", R.id.retrive_email,
                "mario.rossi@example.com");
        submit(main, form, R.id.submit, "Utente inesistente", R.id.retrive_email, "nessuno@example.com");
        // Calls the task callback directly with result 2, which must produce the dialog expected
        // on the next line.
        fragment(main, FragmentRetrivePassword.class).onTaskComplete_RetrivePassword(2, null);
        expectDialog(main, "Errore Imprevisto Impossibile Proseguire");
    }

    private void change(MainActivity main, View form, String old, String fresh, String confirm, int message) {
        submit(main, form, R.id.submit, string(message), R.id.change_old_password, old, R.id.change_new_password, fresh,
                R.id.change_new_password_confirm, confirm);
    }

    @Test
    public void changePasswordChecksThenChanges() throws Exception {
        // Stores the encrypted e-mail first, so the activity starts with the user whose password
        // the form changes.
        prefs().edit().putString("userEmail", encrypted("luca.neri@example.com")).commit();
        MainActivity main = startMain();
        // Pushed directly rather than through navigation, using the same helper and push animation
        // as the list screens.
        FragmentHelper.add(main.getSupportFragmentManager(),
                Fragment.instantiate(main, FragmentChangePassword.class.getName()), R.id.content_frame, true, FragmentHelper.ANIMATION_PUSH);
        View form = top(main).getView();
        change(main, form, "", "nuova123", "nuova123", R.string.change_password_old_password_not_valid);
        change(main, form, "vecchia1", "", "nuova123", R.string.change_password_new_password_not_valid);
        change(main, form, "vecchia1", "nuova123", "", R.string.change_password_confirm_new_password_not_valid);
        // A mismatched confirmation shows a dialog, and dismissing it must leave the form on top.
        change(main, form, "vecchia1", "nuova123", "nuova124", R.string.change_password_confirm_new_password_not_match);
        confirmDialog(main);
        assertTrue(top(main) instanceof FragmentChangePassword);
        change(main, form, "sbagliata", "nuova123", "nuova123", R.string.change_password_error_wrong_password);
        change(main, form, "vecchia1", "nuova123", "nuova123", R.string.change_password_success);
        // Captured before the success dialog is confirmed, because confirming removes the form
        // from the top.
        FragmentChangePassword left = (FragmentChangePassword) top(main);
        confirmDialog(main);
        assertFalse(top(main) instanceof FragmentChangePassword);
        // Delivering a late result 0 to the fragment that has already left the top must not throw.
        left.onTaskComplete_ChangePassword(0);

        // A real login with the new password must return "00", which proves the change reached the
        // server side.
        LoginRequest login = new LoginRequest().setEmail(encrypted("luca.neri@example.com")).setPassword(encrypted("nuova123"));
        assertEquals("00", HttpService.getInstance().userlogin(login).getErrorCode());
    }

    @Test
    public void changePasswordDialogOutlivesRecreation() throws Exception {
        prefs().edit().putString("userEmail", encrypted("luca.neri@example.com")).commit();
        // An ActivityController lets the test recreate the activity while the dialog is showing.
        ActivityController<MainActivity> controller = mainController(location());
        FragmentHelper.add(controller.get().getSupportFragmentManager(),
                Fragment.instantiate(controller.get(), FragmentChangePassword.class.getName()), R.id.content_frame, true, FragmentHelper.ANIMATION_PUSH);
        change(controller.get(), top(controller.get()).getView(), "", "nuova123", "nuova123",
                R.string.change_password_old_password_not_valid);
        // recreate rebuilds the activity as a configuration change does, and the validation dialog
        // must show again in the new instance.
        MainActivity main = controller.recreate().get();
        expectDialog(main, string(R.string.change_password_old_password_not_valid));
        confirmDialog(main);
        assertNull(dialogMessage(main));
        assertNotNull(fragment(main, FragmentChangePassword.class));
    }
}
