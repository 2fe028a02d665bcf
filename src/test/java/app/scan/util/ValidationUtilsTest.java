/*
 * Checks the e-mail, password and IBAN rules with passing and failing examples. Most failing cases
 * differ from a passing one by a single change, so each assertion isolates one rule.
 */
package app.scan.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sign-up rules for e-mail and password, and the IBAN check (Robolectric: ValidationUtils uses TextUtils). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ValidationUtilsTest {

    @Test
    public void emailNeedsUserAtDomainAndLettersOnlyAfterTheLastDot() {
        assertTrue(ValidationUtils.isValidEmail("jean.dupont@bank.fr"));
        assertFalse(ValidationUtils.isValidEmail(null));
        assertFalse(ValidationUtils.isValidEmail(""));
        assertFalse(ValidationUtils.isValidEmail("jean.dupont.bank.fr"));
        // A digit in the part after the last dot is enough to reject the address.
        assertFalse(ValidationUtils.isValidEmail("jean@bank.fr2"));
    }

    @Test
    public void passwordNeedsEightTrimmedCharsUppercaseDigitAndSpecial() {
        assertTrue(ValidationUtils.isStrongPassword("Abcdef1!"));
        assertFalse(ValidationUtils.isStrongPassword("abcdef1!"));
        // Without a digit, a password fails even though it has the length, an uppercase letter and
        // a special character.
        assertFalse(ValidationUtils.isStrongPassword("Abcdefg!"));
        assertFalse(ValidationUtils.isStrongPassword("Abcdefg1"));
        // Length is counted after trimming: the padded value trims to Ab1!xyz, seven characters,
        // so it fails despite having every character class.
        assertFalse(ValidationUtils.isStrongPassword("  Ab1!xyz  "));
    }

    @Test
    public void ibanNeeds27CharsAndMod97RemainderOne() {
        // Surrounding spaces are tolerated, so the value is evidently trimmed before the
        // 27-character check.
        assertTrue(IbanUtils.isValidIban(" FR1420041010050500013M02606 "));
        // Changing only the last digit keeps the length but breaks the mod-97 remainder.
        assertFalse(IbanUtils.isValidIban("FR1420041010050500013M02607"));
        // One extra character makes 28, which fails on length alone.
        assertFalse(IbanUtils.isValidIban("FR14200410100505000013M02606"));
        assertFalse(IbanUtils.isValidIban(null));
    }
}
