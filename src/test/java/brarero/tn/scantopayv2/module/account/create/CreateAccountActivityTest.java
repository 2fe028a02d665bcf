/*
 * Drives the account creation screen end to end against the test server. It starts from the
 * accounts tab of a signed-in home screen and opens the creation form with that tab's add button.
 * The first test puts one form through three saves: it is stopped locally with an empty label and
 * a bad IBAN, then refused by the server, then accepted, after which the accounts list must hold
 * exactly one row. The second test expires the server's tokens only after the form is open, so
 * that the save alone meets the expired token.
 */
package brarero.tn.scantopayv2.module.account.create;

import static org.junit.Assert.assertEquals;

import com.cdn.scantopay.R;

import org.junit.Test;

import account.list.AccountListFragment;
import brarero.tn.scantopayv2.module.home.HomeActivity;
import support.ServerTestCase;
import support.SignedIn;

public class CreateAccountActivityTest extends ServerTestCase {

    @Test
    public void checksLabelAndIbanThenCreatesTheAccount() {
        HomeActivity home = SignedIn.home("dora.create@test.fr");
        // Tab index 1 gives the accounts list, whose add button starts the creation form.
        AccountListFragment accounts = SignedIn.tab(home, 1, AccountListFragment.class);
        accounts.binding.addButton.performClick();
        CreateAccountActivity create = next(home, CreateAccountActivity.class);

        // The save uppercases lowercase input and splits it into groups of four. With no label
        // typed, it sets both the name error and the IBAN error.
        create.binding.libraryEditText.setText("fr7610001000010000000000163");
        create.binding.actionBar.saveButton.performClick();
        assertEquals("FR76 1000 1000 0100 0000 0000 163", create.binding.libraryEditText.getText().toString());
        assertEquals(create.getString(R.string.error_name_invalid), create.getViewModel().nameError.getValue());
        assertEquals(create.getString(R.string.error_iban_invalid), create.getViewModel().ibanError.getValue());

        // A well-formed IBAN of a bank outside the group: the server refuses it.
        create.binding.ibanEditText.setText("Courant");
        create.binding.libraryEditText.setText("FR7630006000011234567890189");
        create.binding.actionBar.saveButton.performClick();
        waitFor(() -> create.getViewModel().generalError.getValue() != null);
        assertEquals("Banque hors du groupe", create.getViewModel().generalError.getValue());

        // The same label with a correct IBAN is accepted and the form finishes. The list
        // refreshing to exactly one row shows that the refused attempt added nothing.
        create.binding.libraryEditText.setText("FR7610001000010000000000162");
        create.binding.actionBar.saveButton.performClick();
        waitFor(create::isFinishing);
        waitFor(() -> accounts.binding.accountList.getAdapter() != null && accounts.binding.accountList.getAdapter().getItemCount() == 1);
    }

    /** The create call meets an expired token (HTTP 403): the token is renewed and the call sent again. */
    @Test
    public void createsTheAccountAfterTheTokenExpired() {
        HomeActivity home = SignedIn.home("dora.expired@test.fr");
        AccountListFragment accounts = SignedIn.tab(home, 1, AccountListFragment.class);
        accounts.binding.addButton.performClick();
        CreateAccountActivity create = next(home, CreateAccountActivity.class);
        // false expires the tokens so that renewal still succeeds; the home tests pass true where
        // the session must end.
        server.expireTokens(false);
        create.binding.ibanEditText.setText("Courant");
        create.binding.libraryEditText.setText("FR7610001000010000000000162");
        create.binding.actionBar.saveButton.performClick();
        waitFor(create::isFinishing);
    }
}
