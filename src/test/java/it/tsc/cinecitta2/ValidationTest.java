/*
 * Checks the input validators in GenericUtils against fixed accepted and rejected examples: e-mail
 * shape, password length and spaces, and Italian mobile, landline and prefixed numbers.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selmevia.cinecitta2.utils.GenericUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks the account screens rest on: e-mail, password, Italian telephone numbers. */
@RunWith(RobolectricTestRunner.class)
public class ValidationTest {

    @Test
    public void mailAndPassword() {
        assertTrue(GenericUtils.validateMail("mario.rossi@example.com"));
        assertFalse(GenericUtils.validateMail("mario.rossi@"));
        assertFalse(GenericUtils.validateMail("mario rossi@example.com"));
        assertTrue(GenericUtils.validatePassword("segreta1"));
        // Five characters are too few and the 21-character string too many; a space alone also
        // makes "con spazio" fail.
        assertFalse(GenericUtils.validatePassword("abc12"));
        assertFalse(GenericUtils.validatePassword("con spazio"));
        assertFalse(GenericUtils.validatePassword("x".repeat(21)));
    }

    @Test
    public void italianMobileAndLandlineNumbers() {
        assertTrue(GenericUtils.validatesItalianMobilePhoneNumber("3331234567"));
        assertTrue(GenericUtils.validatesItalianMobilePhoneNumber("+393331234567"));
        // A mobile number may carry +39, and one starting with 0 fails the mobile check but passes
        // the general Italian check below.
        assertFalse(GenericUtils.validatesItalianMobilePhoneNumber("0612345678"));
        assertTrue(GenericUtils.validatesItalianPhoneNumber("0612345678"));
        assertFalse(GenericUtils.validatesItalianPhoneNumber("12345"));
        // The 0039 international form is accepted, while a short number with a hyphen is rejected.
        assertTrue(GenericUtils.isValidPhoneNumber("00390612345678"));
        assertFalse(GenericUtils.isValidPhoneNumber("333-123"));
    }
}
