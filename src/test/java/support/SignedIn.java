package support;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;

import app.session.CustomerHolder;
import brarero.tn.scantopayv2.module.home.HomeActivity;
import brarero.tn.scantopayv2.module.profile.ProfileActivity;

/** The app signed in as a customer of group 33333, and its screens as the home screen opens them. */
public final class SignedIn {

    private SignedIn() {
    }

    /** A new customer Ada Test (Customers.create) with accounts (label and IBAN pairs), at home. */
    public static HomeActivity home(String email, String... accounts) {
        String token = Customers.create(email, "Ada");
        for (int i = 0; i < accounts.length; i += 2) Customers.account(token, accounts[i], accounts[i + 1]);
        return open(email);
    }

    /** Signs the customer in through the app and opens home as after sign-in, once the accounts' answer shows its first fragment. */
    public static HomeActivity open(String email) {
        Customers.loadGroup();
        Customers.signIn(email);
        CustomerHolder.getInstance().setCustomer(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ServerTestCase.waitFor(() -> CustomerHolder.getInstance().getCustomer() != null && home.currentFragment != null);
        return home;
    }

    /** Menu row (1 accounts, 2 deposit, 3 help) once the accounts have answered; the fragment once its view is made. */
    public static <T extends Fragment> T tab(HomeActivity home, int row, Class<T> type) {
        ServerTestCase.waitFor(() -> home.getViewModel().accountsUpdate.getValue() != null);
        home.onItemSelected(row);
        ServerTestCase.waitFor(() -> type.isInstance(home.currentFragment) && home.currentFragment.getView() != null);
        return type.cast(home.currentFragment);
    }

    /** Side menu avatar → profile, as the home screen opens it. */
    public static ProfileActivity profile(String email) {
        HomeActivity home = home(email);
        home.binding.sideMenu.avatar.performClick();
        return ServerTestCase.next(home, ProfileActivity.class);
    }
}
