/*
 * Tests the tutorial screen in its two uses. Opened from help by a signed-in customer, it is
 * counted on the server, hides skip, labels its done button "retour" and closes on done. Opened
 * directly before any scans, skip leads to the remittance summary and done to the camera. The
 * pageTitle helper reads a page's title through the data binding of that page's fragment view.
 */
package brarero.tn.scantopayv2.module.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.databinding.TutorialFragmentBinding;
import app.session.CustomerHolder;
import app.tutorial.TutorialPagerAdapter;
import brarero.tn.scantopayv2.module.home.HomeActivity;
import brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceActivity;
import brarero.tn.scantopayv2.module.remittance.remittancecamera.RemittanceCameraActivity;
import support.ServerTestCase;
import support.SignedIn;

public class TutorialActivityTest extends ServerTestCase {

    static String pageTitle(TutorialActivity tutorial, int page) {
        // The fragment comes from the adapter's own list, so the page must already have a created
        // view, or getView returns null.
        View view = ((TutorialPagerAdapter) tutorial.binding.viewPager.getAdapter()).fragments.get(page).getView();
        // DataBindingUtil.getBinding returns the binding attached to that view, from which the
        // title text is read.
        return ((TutorialFragmentBinding) DataBindingUtil.getBinding(view)).titleText.getText().toString();
    }

    /** Opened from help: counted on the server, three pages through the arrows, "back" closes it. */
    @Test
    public void fromHelpPagesThroughAndCloses() {
        HomeActivity home = SignedIn.home("tuto.help@test.fr");
        home.getViewModel().navigator.openSupport();
        TutorialActivity tutorial = next(home, TutorialActivity.class);
        // Opening from help updates the tutorial counter on the server; the test waits until the
        // held customer reports 2.
        waitFor(() -> CustomerHolder.getInstance().getCustomer().getCountTutos() == 2);
        assertEquals(View.GONE, tutorial.binding.skipButton.getVisibility());
        assertEquals(tutorial.getString(R.string.retour), tutorial.binding.doneButton.getText().toString());
        tutorial.binding.previousFab.performClick();
        // Two presses of previousFab move from the first page to the third, index 2, whose title
        // is checked below.
        tutorial.binding.previousFab.performClick();
        waitFor(() -> tutorial.binding.viewPager.getCurrentItem() == 2);
        assertEquals(tutorial.getString(R.string.tutorial_step_three_desc), pageTitle(tutorial, 2));
        tutorial.binding.doneButton.performClick();
        assertTrue(tutorial.isFinishing());
    }

    /** Before the first scans: skip goes to the remittance summary, done to the camera. */
    @Test
    public void beforeScansSkipAndDoneGoOn() {
        SignedIn.home("tuto.scan@test.fr");
        // The tutorial is launched directly after sign-in, with no intent extras, which is the
        // before-scans case.
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        tutorial.binding.skipButton.performClick();
        assertEquals(AddNewRemittanceActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        tutorial.binding.doneButton.performClick();
        assertEquals(RemittanceCameraActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
    }
}
