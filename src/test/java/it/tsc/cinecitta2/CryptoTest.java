/*
 * Checks the app's Crypto without Robolectric. The boolean picks one of two keys, the output is
 * URL-safe text that repeats for the same input, and decryption needs the matching key.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selmevia.cinecitta2.utils.Crypto;

import org.junit.Test;

/** The app's AES request encryption: round trip, URL-safe and stable output, separate keys. */
public class CryptoTest {

    private final Crypto crypto = new Crypto();

    @Test
    public void roundTripsWithEachKeyInUrlSafeStableForm() throws Exception {
        String secret = "mario.rossi+test@example.com?";
        String app = crypto.encrypt(secret, false);
        assertTrue(app, app.matches("[A-Za-z0-9_=-]+"));
        // Encrypting the same text twice gives the same string, which lets a stored value be
        // compared with a freshly encrypted one.
        assertEquals(app, crypto.encrypt(secret, false));
        assertEquals(secret, crypto.decrypt(app, false));
        String settings = crypto.encrypt(secret, true);
        assertNotEquals(app, settings);
        assertEquals(secret, crypto.decrypt(settings, true));
        assertEquals("", crypto.decrypt(crypto.encrypt("", false), false));
    }

    @Test
    public void wrongKeyOrGarbageDoesNotDecrypt() {
        String decrypted;
        // A wrong key may throw or may yield other text; both pass, and only getting the plaintext
        // back fails.
        try {
            decrypted = crypto.decrypt(crypto.encrypt("mediaserver#chatserver", true), false);
        } catch (Exception e) {
            decrypted = null;
        }
        assertNotEquals("mediaserver#chatserver", decrypted);
        try {
            crypto.decrypt("not base64 !", true);
            fail();
        } catch (Exception expected) {
        }
    }
}
