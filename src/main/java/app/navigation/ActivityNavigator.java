/*
 * Wraps one BaseActivity and builds explicit intents to the app's screens, putting in the extras
 * under the keys each target reads. Most methods call start. Screens that reset the app go through
 * restart, which clears the task. Some screens are opened for a result, sharing request code 1009
 * or a caller-chosen code. The closing methods finish the activity, optionally with a result code
 * or without an exit animation. Several public methods only delegate to another, so different
 * callers share one navigation path.
 */
package app.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.sdk.stp.data.models.AccountModel;
import com.sdk.stp.data.models.DocumentModel;
import com.sdk.stp.data.models.DocumentOCRModel;

import java.util.ArrayList;

import app.session.CustomerHolder;
import app.ui.base.BaseActivity;

import brarero.tn.scantopayv2.common.dialog.ResultMessageActivity;
import brarero.tn.scantopayv2.module.account.create.CreateAccountActivity;
import brarero.tn.scantopayv2.module.account.details.DetailsAccountActivity;
import brarero.tn.scantopayv2.module.account.share.ShareAccountActivity;
import brarero.tn.scantopayv2.module.cgu.CguActivity;
import brarero.tn.scantopayv2.module.forgetpswd.stepone.ForgetPswdStepOneActivity;
import brarero.tn.scantopayv2.module.forgetpswd.stepthree.ForgetPswdStepThreeActivity;
import brarero.tn.scantopayv2.module.home.HomeActivity;
import brarero.tn.scantopayv2.module.profile.ProfileActivity;
import brarero.tn.scantopayv2.module.profile.changeavatar.ChangeAvatarActivity;
import brarero.tn.scantopayv2.module.profile.mail.ChangeMailActivity;
import brarero.tn.scantopayv2.module.profile.password.UpdatePasswordActivity;
import brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceActivity;
import brarero.tn.scantopayv2.module.remittance.addnewremittance.imageCheckList.ImageCheckListActivity;
import brarero.tn.scantopayv2.module.remittance.details.DetailsRemittanceActivity;
import brarero.tn.scantopayv2.module.remittance.details.remittanceimage.ImagesRemittanceActivity;
import brarero.tn.scantopayv2.module.remittance.remittancecamera.RemittanceCameraActivity;
import brarero.tn.scantopayv2.module.remittance.sendremittance.ValidationRemittanceActivity;
import brarero.tn.scantopayv2.module.remittance.treatimage.TreatImageActivity;
import brarero.tn.scantopayv2.module.remittance.validateamount.ValidateAmountActivity;
import brarero.tn.scantopayv2.module.remittance.validatecmc7.ValidateCmc7Activity;
import brarero.tn.scantopayv2.module.remittancetuto.stepOne.RemittanceTutorialActivity;
import brarero.tn.scantopayv2.module.remittancetuto.stepTwo.RemittanceStepTwoTutorialActivity;
import brarero.tn.scantopayv2.module.rgpd.RgpdActivity;
import brarero.tn.scantopayv2.module.signin.SignInActivity;
import brarero.tn.scantopayv2.module.signup.stepone.SignUpStepOneActivity;
import brarero.tn.scantopayv2.module.signup.stepthree.SignUpStepThreeActivity;
import brarero.tn.scantopayv2.module.splash.SplashActivity;
import brarero.tn.scantopayv2.module.tutorial.TutorialActivity;
import brarero.tn.scantopayv2.module.validationcode.CodeValidationActivity;
import brarero.tn.scantopayv2.module.webview.WebViewActivity;
import brarero.tn.scantopayv2.module.welcome.WelcomeActivity;

/**
 * Opens the app's screens from one activity, with the extras each target reads. One instance per
 * activity.
 */
public class ActivityNavigator {

    /**
     * Used both as the Context for every intent and as the activity that starts, finishes or
     * returns results.
     */
    private final BaseActivity activity;

    public ActivityNavigator(BaseActivity activity) {
        this.activity = activity;
    }

    private Intent intent(Class<? extends Activity> target) {
        return new Intent(activity, target);
    }

    private void start(Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Starts the target as the only screen of a new task and closes this one.
     */
    private void restart(Intent intent) {
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so Back from the
        // target leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        start(intent);
        // Finishing after the start makes sure this screen is gone even before the task is
        // cleared.
        activity.finish();
    }

    // ---------------------------------------------------------------------------------------------
    // Start, sign-in and sign-up
    // ---------------------------------------------------------------------------------------------

    public void openSplash() {
        restart(intent(SplashActivity.class));
    }

    public void openWelcome() {
        restart(intent(WelcomeActivity.class));
    }

    /**
     * Back from here does not pop the stack; it rebuilds the task with the welcome screen.
     */
    public void afterBackPressed() {
        openWelcome();
    }

    /**
     * Brings back an open sign-in screen (after a password reset) or opens one.
     */
    public void openSignIn() {
        // With CLEAR_TOP and SINGLE_TOP, an existing sign-in instance is kept and gets the new
        // intent, and screens above it are closed.
        start(intent(SignInActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public void openCgu(int comingFrom, boolean showRgpd) {
        // The target reads "coming_from" and "show_rgpd".
        start(intent(CguActivity.class).putExtra("coming_from", comingFrom).putExtra("show_rgpd", showRgpd));
    }

    public void openRgpd(int comingFrom) {
        start(intent(RgpdActivity.class).putExtra("coming_from", comingFrom));
    }

    public void openSignUpStepOne() {
        start(intent(SignUpStepOneActivity.class));
    }

    public void openSignUpStepOneWithAnalytics(Boolean analytics) {
        // The boxed Boolean is passed on as is, so null is accepted as the extra.
        start(intent(SignUpStepOneActivity.class).putExtra("analytics", analytics));
    }

    public void openSignUpStepThree(String email) {
        start(intent(SignUpStepThreeActivity.class).putExtra("email", email));
    }

    /**
     * comingFrom: 2 or 3 account validation, 4 forgotten password, 5 e-mail change.
     */
    public void openCodeValidation(int comingFrom, String email) {
        start(intent(CodeValidationActivity.class).putExtra("coming_from", comingFrom).putExtra("email", email));
    }

    public void onAccountValidated(String email) {
        // A validated account goes on to sign-up step three with the same e-mail.
        openSignUpStepThree(email);
    }

    public void openForgetPswdStepOne() {
        start(intent(ForgetPswdStepOneActivity.class));
    }

    public void onForgotPasswordCodeValidated(String email, String code) {
        // Both the e-mail and the validated code go to the last reset step.
        start(intent(ForgetPswdStepThreeActivity.class).putExtra("email", email).putExtra("validation_code", code));
    }

    // ---------------------------------------------------------------------------------------------
    // Result screen
    // ---------------------------------------------------------------------------------------------

    /**
     * status: 0 success, 1 error, 2 warning, 3 alert. The screen answers through onActivityResult
     * with requestCode.
     */
    public void openResultMessage(int status, String title, String description, String button, int requestCode) {
        // The request code is sent twice: as an extra the screen can read, and as the code
        // onActivityResult gets back. Passing 42 gives 42 on both sides.
        activity.startActivityForResult(intent(ResultMessageActivity.class)
                .putExtra(ResultMessageActivity.EXTRA_STATUS, status)
                .putExtra(ResultMessageActivity.EXTRA_TITLE, title)
                .putExtra(ResultMessageActivity.EXTRA_DESCRIPTION, description)
                .putExtra(ResultMessageActivity.EXTRA_BUTTON, button)
                .putExtra(ResultMessageActivity.EXTRA_REQUEST_CODE, requestCode), requestCode);
    }

    public void openSuccessScreen(int status, String title, String description, String button, int requestCode) {
        // Shares the same screen and extras; status alone chooses how it looks.
        openResultMessage(status, title, description, button, requestCode);
    }

    public void showNoInternet() {
        // showNoInternet, onRequestFailed and onSessionExpired all end in the activity's onDone.
        activity.onDone();
    }

    public void onRequestFailed() {
        showNoInternet();
    }

    public void onSessionExpired() {
        showNoInternet();
    }

    // ---------------------------------------------------------------------------------------------
    // Home, profile, accounts
    // ---------------------------------------------------------------------------------------------

    public void openHome() {
        restart(intent(HomeActivity.class));
    }

    public void saveAnalyticsAndOpenHome(boolean analytics) {
        // The flag is stored before the navigation runs, because openHome finishes this activity.
        CustomerHolder.getInstance().setCustomerFlag(analytics);
        openHome();
    }

    public void openHomeFromSplash() {
        // Unlike openHome, the task is not cleared and this activity is not finished. Here
        // "coming_from" is the string "from_splash", not an int.
        start(intent(HomeActivity.class).putExtra("coming_from", "from_splash").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Another result than the ones the screen handles itself needs no navigation.
     */
    public void onActivityResultReceived() {
    }

    /**
     * Goes back to the profile screen, which is recreated to show the changes.
     */
    public void openProfile() {
        // Screens above an existing profile screen are closed too.
        start(intent(ProfileActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public void navigateBackFromEmailUpdate() {
        openProfile();
    }

    /**
     * The side menu's header (avatar, name) opens the profile.
     */
    public void finishTask() {
        openProfile();
    }

    public void openChangeMail() {
        start(intent(ChangeMailActivity.class));
    }

    public void openUpdatePassword() {
        start(intent(UpdatePasswordActivity.class));
    }

    public void openChangeAvatar() {
        start(intent(ChangeAvatarActivity.class));
    }

    public void openCreateAccount(int comingFrom) {
        start(intent(CreateAccountActivity.class).putExtra("coming_from", comingFrom));
    }

    public void openAccountDetails(AccountModel account) {
        // The details and share screens both read the account under "details_account".
        start(intent(DetailsAccountActivity.class).putExtra("details_account", account));
    }

    public void openShareAccount(AccountModel account) {
        start(intent(ShareAccountActivity.class).putExtra("details_account", account));
    }

    public void openWebView(String contentType) {
        start(intent(WebViewActivity.class).putExtra("contentType", contentType));
    }

    /**
     * The help screen's tutorial row: the photo tutorial, opened from help.
     */
    public void openSupport() {
        // Here "coming_from" is the string "help"; openScanIntro opens the same screen without it.
        start(intent(TutorialActivity.class).putExtra("coming_from", "help"));
    }

    /**
     * A help topic: its HTML shown under its title.
     */
    public void sendQuery(String subject, String message) {
        // Same screen as openWebView: the subject goes under "contentType" and the message under
        // "content".
        start(intent(WebViewActivity.class).putExtra("contentType", subject).putExtra("content", message));
    }

    /**
     * Opens the caller app by its URL scheme, or its store page when it is not installed.
     */
    public void openApp(String scheme, String storeUrl) {
        try {
            // ACTION_VIEW on the scheme uri throws ActivityNotFoundException when no installed app
            // handles it.
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)));
        } catch (ActivityNotFoundException e) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        }
        // This screen closes whichever intent was started.
        activity.finish();
    }

    // ---------------------------------------------------------------------------------------------
    // Closing
    // ---------------------------------------------------------------------------------------------

    public void navigateBack() {
        // navigateBack, closeScreen and goBack all finish the activity and leave any result
        // already set unchanged.
        activity.finish();
    }

    public void closeScreen() {
        activity.finish();
    }

    public void goBack() {
        activity.finish();
    }

    public void closeScreenWithoutAnimation() {
        activity.finish();
        // Passing 0 for both animations right after finish removes the exit transition.
        activity.overridePendingTransition(0, 0);
    }

    public void finishWithOk() {
        finishWithResult(Activity.RESULT_OK);
    }

    public void finishWithResult(int resultCode) {
        // setResult has to come before finish, or the caller's onActivityResult does not get the
        // code. finishWithOk passes RESULT_OK.
        activity.setResult(resultCode);
        activity.finish();
    }

    // ---------------------------------------------------------------------------------------------
    // Remittances
    // ---------------------------------------------------------------------------------------------

    public void openRemittanceDetails(String remittanceId) {
        // "from_notification" is false on this path, which tells the details screen it was opened
        // from inside the app.
        start(intent(DetailsRemittanceActivity.class).putExtra("remittance_id", remittanceId).putExtra("from_notification", false));
    }

    public void openRemittanceImages(String remittanceId, ArrayList<DocumentModel> documents) {
        // The documents travel as a parcelable list under "document_id", next to the remittance
        // id.
        start(intent(ImagesRemittanceActivity.class).putExtra("remittance_id", remittanceId).putParcelableArrayListExtra("document_id", documents));
    }

    public void openRemittanceTutorial(int comingFrom) {
        start(intent(RemittanceTutorialActivity.class).putExtra("coming_from", comingFrom));
    }

    public void openRemittanceTutorialWithBank(int comingFrom, String bankCode) {
        // Same tutorial as openRemittanceTutorial, plus the bank under "code_bank".
        start(intent(RemittanceTutorialActivity.class).putExtra("coming_from", comingFrom).putExtra("code_bank", bankCode));
    }

    public void openRemittanceStepTwoTutorial(String bankCode) {
        start(intent(RemittanceStepTwoTutorialActivity.class).putExtra("code_bank", bankCode));
    }

    public void openValidationRemittance(String accountId, String bankCode) {
        start(intent(ValidationRemittanceActivity.class).putExtra("account_id", accountId).putExtra("code_bank", bankCode));
    }

    /**
     * The remittance tutorial in mode 102 forwards to the validation of this account's remittance.
     */
    public void finishRemittance(String accountId, String bankCode) {
        // Mode 102 is written as a literal here, with the account and bank the forward needs.
        start(intent(RemittanceTutorialActivity.class).putExtra("coming_from", 102)
                .putExtra("account_id", accountId).putExtra("code_bank", bankCode));
    }

    /**
     * Recreates the remittance summary, which reads the scanned documents when it is created.
     */
    public void openAddNewRemittance() {
        // CLEAR_TOP closes every screen above the summary.
        start(intent(AddNewRemittanceActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * After the CMC7 correction, the amount of the same cheque.
     */
    public void goToSummary() {
        start(intent(ValidateAmountActivity.class));
        // Finishing after the start means Back from the amount screen skips this screen.
        activity.finish();
    }

    /**
     * After recognition: the CMC7 correction for a partial reading, else the amount. The summary
     * beneath is recreated, so it reads the cheques when the check closes.
     */
    public void openDocumentCheck(boolean partial) {
        // startActivities builds a two-level stack, so Back from the check lands on the summary. A
        // partial reading (true) opens ValidateCmc7Activity; otherwise ValidateAmountActivity
        // opens.
        activity.startActivities(new Intent[]{intent(AddNewRemittanceActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                intent(partial ? ValidateCmc7Activity.class : ValidateAmountActivity.class)});
    }

    /**
     * The photo tutorial before the first scans; the summary hears back with 1009.
     */
    public void openScanIntro() {
        // openScanIntro, openScanner and openTreatImage all use 1009, so the caller gets the same
        // request code whichever screen answers.
        activity.startActivityForResult(intent(TutorialActivity.class), 1009);
    }

    public void openScanner() {
        activity.startActivityForResult(intent(RemittanceCameraActivity.class), 1009);
    }

    public void openRemittanceCamera() {
        // Started without a result, unlike openScanner.
        start(intent(RemittanceCameraActivity.class));
    }

    public void goToNextDocument() {
        // Delegates to openCamera, so this screen closes as well.
        openCamera();
    }

    /**
     * Back to the camera for another capture; this screen closes.
     */
    public void openCamera() {
        // An existing camera instance is reused, and the screens above it are cleared.
        start(intent(RemittanceCameraActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        activity.finish();
    }

    public void openTreatImage() {
        activity.startActivityForResult(intent(TreatImageActivity.class), 1009);
    }

    public void openDocument(DocumentOCRModel document) {
        // The target reads the document under "check".
        start(intent(ImageCheckListActivity.class).putExtra("check", document));
    }
}
