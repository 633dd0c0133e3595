/*
 * Drives the login form inside MainActivity. Empty or malformed input gets its own dialog, and so
 * does each backend answer: wrong password, unknown e-mail and success. The Facebook button either
 * logs in an account the backend knows or registers a new one. Success stores the encrypted e-mail
 * and shows Profilo and the logout button.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.tsc.cinecitta2.login.FragmentFacebookLogin;
import it.tsc.cinecitta2.registration.FragmentRegistration;
import it.tsc.cinecitta2.retrivepassword.FragmentRetrivePassword;

/** E-mail login with its checks and answers, and the Facebook login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @After
    public void signOutFacebook() {
        // The Facebook login takes its account from these system properties, so they are cleared
        // after each test to keep one account from leaking into the next.
        System.clearProperty("facebook.account.id");
        System.clearProperty("facebook.account.name");
        System.clearProperty("facebook.account.email");
    }

    private View openLogin(MainActivity main) {
        clickTile(main, "Login");
        waitFor(() -> top(main) instanceof FragmentFacebookLogin);
        return top(main).getView();
    }

    private void login(MainActivity main, View form, String email, String password, int message) {
        // submit types both fields, taps enter and waits until the dialog shows exactly that
        // string resource.
        submit(main, form, R.id.enterTextView, string(message), R.id.userEditText, email, R.id.pwdEditText, password);
    }

    @Test
    public void checksThenLogsInRegisteredUser() throws Exception {
        MainActivity main = startMain();
        View form = openLogin(main);
        // These four cases stop before any login succeeds, so userEmail is still unset afterwards.
        login(main, form, "", "segreta1", R.string.profile_login_email_is_empty);
        login(main, form, "mario.rossi", "segreta1", R.string.profile_login_email_not_valid);
        login(main, form, "mario.rossi@example.com", "", R.string.profile_login_password_is_empty);
        login(main, form, "mario.rossi@example.com", "abc", R.string.profile_login_password_is_not_valid);
        assertNull(prefs().getString("userEmail", null));

        login(main, form, "mario.rossi@example.com", "sbagliata", R.string.profile_login_error_wrong_password);
        login(main, form, "nessuno@example.com", "segreta1", R.string.profile_login_error_wrong_email);
        login(main, form, "mario.rossi@example.com", "segreta1", R.string.profile_login_success);
        // The stored e-mail is the app-key encryption, matched here through the same repeatable
        // Crypto.
        assertEquals(encrypted("mario.rossi@example.com"), prefs().getString("userEmail", null));
        assertNotNull(findText(main.getWindow().getDecorView(), "Profilo"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.logout).getVisibility());
    }

    @Test
    public void opensReminderAndRegistration() throws Exception {
        MainActivity main = startMain();
        View form = openLogin(main);
        click(form, R.id.registrazioneTextView);
        // fragment() searches child managers as well, so the check holds wherever the registration
        // fragment is added.
        assertNotNull(fragment(main, FragmentRegistration.class));
        click(form, R.id.password_dimenticata);
        waitFor(() -> top(main) instanceof FragmentRetrivePassword);
    }

    @Test
    public void facebookLogsInKnownAccountAndCreatesNewOne() throws Exception {
        System.setProperty("facebook.account.id", "fb-1001");
        System.setProperty("facebook.account.name", "Anna Bianchi");
        System.setProperty("facebook.account.email", "anna.bianchi@example.com");
        MainActivity main = startMain();
        click(openLogin(main), R.id.login_button);
        expectDialog(main, string(R.string.profile_login_success));
        assertEquals(encrypted("anna.bianchi@example.com"), prefs().getString("userEmail", null));

        System.setProperty("facebook.account.id", "fb-2002");
        System.setProperty("facebook.account.name", "Nuovo Utente");
        System.setProperty("facebook.account.email", "nuovo.fb@example.com");
        // Clearing the preferences logs the first account out, so the second activity starts with
        // the Login tile again.
        prefs().edit().clear().commit();
        main = startMain();
        click(openLogin(main), R.id.login_button);
        expectDialog(main, string(R.string.dialog_profile_registration_success));
        // An unknown Facebook account is registered on the backend with its id as socialId, and
        // its name becomes the stored nickname.
        assertEquals("fb-2002", BACKEND.user("nuovo.fb@example.com").get("socialId").getAsString());
        assertEquals("Nuovo Utente", prefs().getString("userNickname", null));
        assertNotNull(findText(main.getWindow().getDecorView(), "Profilo"));
    }
}
