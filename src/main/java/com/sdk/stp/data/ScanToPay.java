/*
 * Exposes the SDK's authentication, account, customer, remittance and document operations through
 * one class. Most methods are static; they forward their arguments, sometimes packed into an
 * AuthenticationModel or ListItemDetails, to singleton managers that report back through
 * callbacks. The instance returned by getInstance holds the application context, session prefs and
 * udid that initSdkS2p sets, plus accessors over the in-progress document list. State is shared
 * through other singletons: CreateRemittanceRequest holds the documents gathered for a remittance,
 * LocalDataStore holds establishment data, and SessionStore holds the base URL and access token.
 * subscribe routes Rx errors through a static no-internet listener before they reach the caller.
 */
package com.sdk.stp.data;

import io.reactivex.disposables.CompositeDisposable;
import android.content.Context;

import androidx.annotation.Keep;

import app.account.AccountDetailsManager;
import app.account.AuthenticationManager;
import app.account.LoginManager;
import app.account.BankAccountCreator;
import app.account.BankAccountManager;
import app.account.BankGroupManager;
import app.account.CreateRemittanceManager;
import app.account.CustomerAccountManager;
import app.account.CustomerDeleteManager;
import app.account.DeleteAccountManager;
import app.account.DeleteShareAccountManager;
import app.account.ForgotPasswordStepOneRequest;
import app.account.ForgotPasswordStepThreeRequest;
import app.account.ForgotPasswordStepTwoRequest;
import app.account.InfoBankRequest;
import app.account.ListBankAccountsRequest;
import app.account.NotificationStatusRequest;
import app.account.RemittanceDetailsManager;
import app.account.RemittanceHandler;
import app.account.RemittanceImageManager;
import app.account.RemittanceListManager;
import app.account.ResendCodeHandler;
import app.account.ShareAccountManager;
import app.account.ShareAccountUpdater;
import app.account.UpdateEmailHandler;
import app.account.UpdateLabelHandler;
import app.account.UpdatePasswordManager;
import app.account.UpdatePushTokenHandler;
import app.account.UpdatePushTokenManager;

import app.callbacks.StringCallback;
import app.callbacks.VoidCallback;
import app.callbacks.account.AccountDetailsCallback;
import app.callbacks.status.StatusCallback;

import app.engine.EngineManager;

import app.model.AuthenticationModel;

import model.ListItemDetails;
import network.error.NoInternetException;
import app.remote.session.LocalDataStore;

import app.util.ApiEndpoints;
import app.util.SessionStore;
import sdk.scantopay.core.service.util.storage.PrefsListener;
import app.session.PrefsStore;
import app.session.prefs.SessionPrefs;

import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.ResendConfirmationCodeCallback;
import com.sdk.stp.data.interfaces.account.CreateBankAccountCallback;
import com.sdk.stp.data.interfaces.account.DeleteAccountCallback;
import com.sdk.stp.data.interfaces.account.DeleteShareAccountCallback;
import com.sdk.stp.data.interfaces.account.ListBankAccountCallback;
import com.sdk.stp.data.interfaces.account.ShareAccountCallback;
import com.sdk.stp.data.interfaces.account.UpdateLabelAccountCallback;
import com.sdk.stp.data.interfaces.account.UpdateShareAccountCallback;
import com.sdk.stp.data.interfaces.bank.BankGroupDetailsCallback;
import com.sdk.stp.data.interfaces.bank.InfoBankCallback;
import com.sdk.stp.data.interfaces.customer.CustomerAccountCallback;
import com.sdk.stp.data.interfaces.customer.DeleteCustomerCallback;
import com.sdk.stp.data.interfaces.customer.ForgotPasswordStepOneCallback;
import com.sdk.stp.data.interfaces.customer.ForgotPasswordStepThreeCallback;
import com.sdk.stp.data.interfaces.customer.ForgotPasswordStepTwoCallback;
import com.sdk.stp.data.interfaces.customer.GetNotificationStatusCallback;
import com.sdk.stp.data.interfaces.customer.UpdateEmailCustomerCallback;
import com.sdk.stp.data.interfaces.customer.UpdatePasswordCustomerCallback;
import com.sdk.stp.data.interfaces.customer.UpdatePushTokenCallback;
import com.sdk.stp.data.interfaces.remittance.CreateRemittanceCallback;
import com.sdk.stp.data.interfaces.remittance.RemittanceDetailsCallback;
import com.sdk.stp.data.interfaces.remittance.RemittanceImageCallback;
import com.sdk.stp.data.interfaces.remittance.RemittanceListCallback;
import com.sdk.stp.data.interfaces.remittance.RemittanceUpdateCallback;
import com.sdk.stp.data.models.DocumentOCRModel;
import com.sdk.stp.data.models.EstablishmentModel;
import com.sdk.stp.data.models.GroupModel;
import com.sdk.stp.data.network.requests.CreateRemittanceRequest;
import com.sdk.stp.remiseCourrier.interfaces.CaptureCallback;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;

@Keep
public class ScanToPay {
    /**
     * Created lazily by getInstance and kept for the life of the process. None of the static
     * methods read it.
     */
    private static ScanToPay instance;
    /**
     * This field is static, so one listener serves every subscribe call. It is set through
     * noInternetListener on any instance and read by interceptException. While it is null,
     * no-internet errors still reach the caller's error consumer.
     */
    private static VoidCallback noInternetCall;
    /**
     * Holds the application context that initSdkS2p stores. provideSharedPrefs reads it through
     * getContext, so it is null until initSdkS2p runs or an outside write sets it.
     */
    public Context context;
    public String email;
    /**
     * Session preferences built by provideSharedPrefs during initSdkS2p.
     */
    public SessionPrefs prefs;
    /**
     * Read from the prefs in initSdkS2p and exposed only through getUdid.
     */
    private String udid;

    /**
     * Packs the five strings, in order, into an AuthenticationModel as IBAN, group code, first
     * name, last name and phone number, then hands the model to LoginManager. The result comes
     * back through the callback. The four-string overload further down does the same without a
     * phone number.
     */
    public static void authenticateBank(String str, String str2, String str3, String str4, String str5, AuthenticationCallback authenticationCallback) {
        AuthenticationModel authenticationModel = new AuthenticationModel();
        authenticationModel.setIban(str);
        authenticationModel.setCodeGroup(str2);
        authenticationModel.setFirstName(str3);
        authenticationModel.setLastName(str4);
        authenticationModel.setPhoneNumber(str5);
        LoginManager.getInstance().authenticateBank(authenticationModel, authenticationCallback);
    }

    /**
     * Unlike the bank and SSO variants, this one puts its three strings into a ListItemDetails as
     * title, code and label before calling LoginManager.authenticateCustomer.
     */
    public static void authenticateCustomer(String str, String str2, String str3, AuthenticationCallback authenticationCallback) {
        ListItemDetails listItemDetails = new ListItemDetails();
        listItemDetails.setTitle(str);
        listItemDetails.setCode(str2);
        listItemDetails.setLabel(str3);
        LoginManager.getInstance().authenticateCustomer(listItemDetails, authenticationCallback);
    }

    /**
     * Sets the SSO token, group code and phone number on an AuthenticationModel. The two-string
     * overload further down leaves the phone number unset.
     */
    public static void authenticateSso(String str, String str2, String str3, AuthenticationCallback authenticationCallback) {
        AuthenticationModel authenticationModel = new AuthenticationModel();
        authenticationModel.setTokenSso(str);
        authenticationModel.setCodeGroup(str2);
        authenticationModel.setPhoneNumber(str3);
        LoginManager.getInstance().authenticateSso(authenticationModel, authenticationCallback);
    }

    /**
     * Forwards the string to RemittanceHandler, the same singleton that
     * updateRemittanceNotification uses.
     */
    public static void cancelRemittance(String str, RemittanceUpdateCallback remittanceUpdateCallback) {
        RemittanceHandler.getInstance().cancelRemittance(str, remittanceUpdateCallback);
    }

    /**
     * Resets the shared CreateRemittanceRequest, the object that addDocumentToList,
     * getTempDocumentList, getDocumentsCount and createRemittance also read or write.
     */
    public static void clearRemittance() {
        CreateRemittanceRequest.getInstance().reset();
    }

    /**
     * Logs out through LoginManager, the manager the authenticate methods use. This method itself
     * does not reset the remittance request or the LocalDataStore establishment data.
     */
    public static void clearSession() {
        LoginManager.getInstance().logout();
    }

    /**
     * The parameter order differs from authenticateBank: here the first string is the group code,
     * the second the name and the third the IBAN.
     */
    public static void createBankAccount(String str, String str2, String str3, CreateBankAccountCallback createBankAccountCallback) {
        AuthenticationModel authenticationModel = new AuthenticationModel();
        authenticationModel.setCodeGroup(str);
        authenticationModel.setName(str2);
        authenticationModel.setIban(str3);
        BankAccountCreator.getInstance().createBankAccount(authenticationModel, createBankAccountCallback);
    }

    /**
     * Builds a ListItemDetails from title, code, label and i2 as total count, and fixes page size
     * and page number at 1 before registerCustomer runs. For example, createCustomerAccount(a, b,
     * c, 3, cb) sends totalCount 3, pageSize 1 and pageNumber 1.
     */
    public static void createCustomerAccount(String str, String str2, String str3, int i2, CustomerAccountCallback customerAccountCallback) {
        ListItemDetails listItemDetails = new ListItemDetails();
        listItemDetails.setTitle(str);
        listItemDetails.setCode(str2);
        listItemDetails.setLabel(str3);
        listItemDetails.setTotalCount(i2);
        listItemDetails.setPageSize(1);
        listItemDetails.setPageNumber(1);
        CustomerAccountManager.getInstance().registerCustomer(listItemDetails, customerAccountCallback);
    }

    /**
     * Stores the reference on the shared CreateRemittanceRequest first, then asks
     * CreateRemittanceManager to create the remittance. The one-argument overload skips the first
     * step and keeps whatever reference the request already holds.
     */
    public static void createRemittance(String str, CreateRemittanceCallback createRemittanceCallback) {
        CreateRemittanceRequest.getInstance().setReference(str);
        CreateRemittanceManager.getInstance().createRemittance(createRemittanceCallback);
    }

    /**
     * Forwards the string to DeleteAccountManager; the outcome arrives through the callback.
     */
    public static void deleteAccount(String str, DeleteAccountCallback deleteAccountCallback) {
        DeleteAccountManager.getInstance().deleteAccount(str, deleteAccountCallback);
    }

    /**
     * Passes only the callback, so no customer identifier travels through this method.
     */
    public static void deleteCustomer(DeleteCustomerCallback deleteCustomerCallback) {
        CustomerDeleteManager.getInstance().deleteCustomer(deleteCustomerCallback);
    }

    /**
     * Returns the boolean from removeLastDocument on the shared request. The instance method
     * removeLastDocument further down calls dropLastDocument instead and returns nothing.
     */
    public static boolean deleteLastDocument() {
        return CreateRemittanceRequest.getInstance().removeLastDocument();
    }

    /**
     * Passes both strings, in order, to DeleteShareAccountManager.
     */
    public static void deleteShareAccount(String str, String str2, DeleteShareAccountCallback deleteShareAccountCallback) {
        DeleteShareAccountManager.getInstance().deleteShareAccount(str, str2, deleteShareAccountCallback);
    }

    /**
     * Each of the three forgotPassword steps forwards its strings unchanged and in order to its
     * own request singleton: step one takes two strings, step two three and step three five.
     */
    public static void forgotPasswordStepOne(String str, String str2, ForgotPasswordStepOneCallback forgotPasswordStepOneCallback) {
        ForgotPasswordStepOneRequest.getInstance().requestStepOne(str, str2, forgotPasswordStepOneCallback);
    }

    public static void forgotPasswordStepThree(String str, String str2, String str3, String str4, String str5, ForgotPasswordStepThreeCallback forgotPasswordStepThreeCallback) {
        ForgotPasswordStepThreeRequest.getInstance().requestStepThree(str, str2, str3, str4, str5, forgotPasswordStepThreeCallback);
    }

    public static void forgotPasswordStepTwo(String str, String str2, String str3, ForgotPasswordStepTwoCallback forgotPasswordStepTwoCallback) {
        ForgotPasswordStepTwoRequest.getInstance().requestStepTwo(str, str2, str3, forgotPasswordStepTwoCallback);
    }

    /**
     * Reads the establishment's maximum amount as a string and parses it with Integer.parseInt.
     * "5000" gives 5000, while a decimal such as "5000.50", an empty string or null throws
     * NumberFormatException.
     */
    public static int getAmountMaxPerRemittance() {
        return Integer.parseInt(LocalDataStore.getInstance().getEstablishment().getRemittanceMaxAmount());
    }

    /**
     * Forwards the string to AccountDetailsManager; the details arrive through the callback.
     */
    public static void getBankAccountDetails(String str, AccountDetailsCallback accountDetailsCallback) {
        AccountDetailsManager.getInstance().getAccountDetails(str, accountDetailsCallback);
    }

    /**
     * Despite the getter name, this calls loadCustomers on CustomerAccountManager and delivers the
     * result through the callback instead of returning it.
     */
    public static void getCustomerAccountDetails(CustomerAccountCallback customerAccountCallback) {
        CustomerAccountManager.getInstance().loadCustomers(customerAccountCallback);
    }

    /**
     * Reads the count from the shared CreateRemittanceRequest, the object that addDocumentToList,
     * removeDocument and clearRemittance also act on.
     */
    public static int getDocumentsCount() {
        return CreateRemittanceRequest.getInstance().getDocumentCount();
    }

    /**
     * Returns a Double, not a double, exactly as CreateRemittanceRequest.getTotalAmount hands it
     * over.
     */
    public static Double getDocumentsTotalAmount() {
        return CreateRemittanceRequest.getInstance().getTotalAmount();
    }

    /**
     * Creates the single instance on the first call and returns that same object afterwards. Its
     * context, prefs and udid stay unset until initSdkS2p is called on it.
     */
    public static ScanToPay getInstance() {
        if (instance == null) {
            instance = new ScanToPay();
        }
        return instance;
    }

    /**
     * Passes the callback to ListBankAccountsRequest; the list arrives through it.
     */
    public static void getListBankAccount(ListBankAccountCallback listBankAccountCallback) {
        ListBankAccountsRequest.getInstance().requestListBankAccounts(listBankAccountCallback);
    }

    /**
     * Passes the string and both ints straight to RemittanceListManager.getList. The two-int
     * overload near the end passes null for the string.
     */
    public static void getListRemittance(String str, int i2, int i3, RemittanceListCallback remittanceListCallback) {
        RemittanceListManager.getInstance().getList(str, i2, i3, remittanceListCallback);
    }

    /**
     * Parses the establishment's document maximum the same way getAmountMaxPerRemittance parses
     * the amount. "20" gives 20, and a non-integer string throws NumberFormatException.
     */
    public static int getNbDocumentsMaxPerRemittance() {
        return Integer.parseInt(LocalDataStore.getInstance().getEstablishment().getDocumentMax());
    }

    public static void getNotificationStatus(GetNotificationStatusCallback getNotificationStatusCallback) {
        NotificationStatusRequest.getInstance().requestNotificationStatus(getNotificationStatusCallback);
    }

    /**
     * Returns the address of the establishment currently held in LocalDataStore, with no request
     * sent.
     */
    public static String getPostalAddress() {
        return LocalDataStore.getInstance().getEstablishment().getAddress();
    }

    /**
     * Reads the remaining count from the shared request; the value is not derived here from
     * getNbDocumentsMaxPerRemittance and getDocumentsCount.
     */
    public static int getRemainingDocumentsCurrentRemittance() {
        return CreateRemittanceRequest.getInstance().getRemainingCount();
    }

    /**
     * Forwards the string to RemittanceDetailsManager; the details arrive through the callback.
     */
    public static void getRemittanceDetails(String str, RemittanceDetailsCallback remittanceDetailsCallback) {
        RemittanceDetailsManager.getInstance().getDetails(str, remittanceDetailsCallback);
    }

    /**
     * Fills the ApiEndpoints.remittanceDocumentImageUrl template with str and str2, in that order,
     * through String.format, then asks RemittanceImageManager to download the resulting URL. If
     * the template has fewer placeholders than arguments the extras are ignored, and if it has
     * more, String.format throws MissingFormatArgumentException.
     */
    public static void getRemittanceImage(String str, String str2, RemittanceImageCallback remittanceImageCallback) {
        RemittanceImageManager.getInstance().downloadImage(String.format(ApiEndpoints.remittanceDocumentImageUrl, str, str2), remittanceImageCallback);
    }

    // Notifies the no-internet listener, then forwards the error to the caller's handler.
    private static void interceptException(Throwable th, Consumer<? super Throwable> errorConsumer) throws Exception {
        // instanceof also matches subclasses of NoInternetException; any other error skips the
        // listener.
        if (th instanceof NoInternetException) {
            // Copies the static field into a local so that the null check and the call use the
            // same reference, even if noInternetListener replaces it in between.
            VoidCallback voidCallback = noInternetCall;
            if (voidCallback != null) {
                voidCallback.onDone();
            }
        }
        // Runs for every error, no-internet errors included, so the caller's consumer always
        // receives the failure. Anything thrown by accept propagates out of this method.
        errorConsumer.accept(th);
    }

    /**
     * Initializes PrefsStore with the application context, the store name, a null argument, the
     * byte array and a new PrefsListener, then wraps PrefsStore.getPreferences in a SessionPrefs.
     * getContext must already return the context, which is why initSdkS2p assigns it first.
     */
    private SessionPrefs provideSharedPrefs() {
        try {
            byte[] bytes = "seed".getBytes();
            PrefsStore.initialize(getContext(), "securedStore", null, bytes, new PrefsListener());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return new SessionPrefs(PrefsStore.getPreferences());
    }

    /**
     * Passes the callback to ResendCodeHandler with no other arguments.
     */
    public static void resendConfirmationCode(ResendConfirmationCodeCallback resendConfirmationCodeCallback) {
        ResendCodeHandler.getInstance().resendCode(resendConfirmationCodeCallback);
    }

    /**
     * Forwards the three strings unchanged and in order to InfoBankRequest.
     */
    public static void retrieveBankDetails(String str, String str2, String str3, InfoBankCallback infoBankCallback) {
        InfoBankRequest.getInstance().requestInfoBank(str, str2, str3, infoBankCallback);
    }

    /**
     * Forwards the string to BankGroupManager; the group details arrive through the callback.
     */
    public static void retrieveBankGroupDetails(String str, BankGroupDetailsCallback bankGroupDetailsCallback) {
        BankGroupManager.getInstance().getBankGroupDetails(str, bankGroupDetailsCallback);
    }

    /**
     * Despite its name, this stores the value as the SessionStore access token. It is private and
     * only initSdkS2p calls it.
     */
    private static void setApiId(String str) {
        SessionStore.getInstance().setAccessToken(str);
    }

    /**
     * Passes the amount text to setAmountFromText on the shared request and returns its int result
     * unchanged. Any parsing of the text happens in that method, not here.
     */
    public static int setLastDocumentAmount(String str) {
        return CreateRemittanceRequest.getInstance().setAmountFromText(str);
    }

    /**
     * Stores the value as the SessionStore base URL. It is private and only initSdkS2p calls it.
     */
    private static void setUrlApi(String str) {
        SessionStore.getInstance().setBaseUrl(str);
    }

    /**
     * Forwards both strings to ShareAccountManager, a different singleton from the
     * ShareAccountUpdater used by updateShareAccount.
     */
    public static void shareBankAccount(String str, String str2, ShareAccountCallback shareAccountCallback) {
        ShareAccountManager.getInstance().shareAccount(str, str2, shareAccountCallback);
    }

    /**
     * Subscribes once: values go to throwingConsumer, and errors pass through interceptException
     * before reaching throwingConsumer2. The CompositeDisposable is local to this call and is not
     * stored anywhere.
     */
    public static <R> void subscribe(Observable<R> observable, Consumer<? super R> throwingConsumer, Consumer<Throwable> throwingConsumer2) {
        new CompositeDisposable().add(observable.subscribe(throwingConsumer, throwable -> interceptException(throwable, throwingConsumer2)));
    }

    /**
     * Parameters and setters are paired out of order: i2 goes to page number, i3 to total pages,
     * i4 to total count and i5 to page size. For example, (…, 1, 5, 42, 10, cb) sends pageNumber
     * 1, totalPages 5, totalCount 42 and pageSize 10 to CustomerAccountManager.createAccount.
     */
    public static void updateCustomerAccount(String str, String str2, String str3, String str4, int i2, int i3, int i4, int i5, CustomerAccountCallback customerAccountCallback) {
        ListItemDetails listItemDetails = new ListItemDetails();
        listItemDetails.setTitle(str);
        listItemDetails.setPhone(str2);
        listItemDetails.setEmail(str3);
        listItemDetails.setAddress(str4);
        listItemDetails.setPageNumber(i2);
        listItemDetails.setTotalPages(i3);
        listItemDetails.setPageSize(i5);
        listItemDetails.setTotalCount(i4);
        CustomerAccountManager.getInstance().createAccount(listItemDetails, customerAccountCallback);
    }

    /**
     * Sets only the title, address, total pages (i2) and total count (i3). Phone, email, page
     * number and page size stay as a new ListItemDetails leaves them.
     */
    public static void updateCustomerAccountt(String str, String str2, int i2, int i3, CustomerAccountCallback customerAccountCallback) {
        ListItemDetails listItemDetails = new ListItemDetails();
        listItemDetails.setTitle(str);
        listItemDetails.setAddress(str2);
        listItemDetails.setTotalPages(i2);
        listItemDetails.setTotalCount(i3);
        CustomerAccountManager.getInstance().createAccount(listItemDetails, customerAccountCallback);
    }

    /**
     * Forwards the string to UpdateEmailHandler; the outcome arrives through the callback.
     */
    public static void updateEmailCustomer(String str, UpdateEmailCustomerCallback updateEmailCustomerCallback) {
        UpdateEmailHandler.getInstance().updateEmail(str, updateEmailCustomerCallback);
    }

    /**
     * Forwards both strings, in order, to UpdateLabelHandler.
     */
    public static void updateLabelAccount(String str, String str2, UpdateLabelAccountCallback updateLabelAccountCallback) {
        UpdateLabelHandler.getInstance().updateLabel(str, str2, updateLabelAccountCallback);
    }

    /**
     * Forwards the three strings unchanged and in order to UpdatePasswordManager.
     */
    public static void updatePasswordCustomer(String str, String str2, String str3, UpdatePasswordCustomerCallback updatePasswordCustomerCallback) {
        UpdatePasswordManager.getInstance().updatePassword(str, str2, str3, updatePasswordCustomerCallback);
    }

    /**
     * Takes a primitive boolean and goes through UpdatePushTokenHandler. updatePushTokenOffline
     * below takes a boxed Boolean and goes through UpdatePushTokenManager instead.
     */
    public static void updatePushToken(String str, boolean z, UpdatePushTokenCallback updatePushTokenCallback) {
        UpdatePushTokenHandler.getInstance().updatePushToken(str, z, updatePushTokenCallback);
    }

    /**
     * The boxed Boolean is passed through as it is, so a null value reaches
     * UpdatePushTokenManager.
     */
    public static void updatePushTokenOffline(String str, Boolean bool, UpdatePushTokenCallback updatePushTokenCallback) {
        UpdatePushTokenManager.getInstance().updatePushToken(str, bool, updatePushTokenCallback);
    }

    /**
     * Shares RemittanceHandler with cancelRemittance; the boolean is forwarded together with the
     * string to updateRemittance.
     */
    public static void updateRemittanceNotification(String str, boolean z, RemittanceUpdateCallback remittanceUpdateCallback) {
        RemittanceHandler.getInstance().updateRemittance(str, z, remittanceUpdateCallback);
    }

    /**
     * Forwards the three strings in order to ShareAccountUpdater, a different singleton from the
     * ShareAccountManager used by shareBankAccount.
     */
    public static void updateShareAccount(String str, String str2, String str3, UpdateShareAccountCallback updateShareAccountCallback) {
        ShareAccountUpdater.getInstance().updateShareAccount(str, str2, str3, updateShareAccountCallback);
    }

    /**
     * Calls findCustomer with the string. The answer comes back through the same
     * CustomerAccountCallback type that the create and update methods use.
     */
    public static void validateCustomerAccount(String str, CustomerAccountCallback customerAccountCallback) {
        CustomerAccountManager.getInstance().findCustomer(str, customerAccountCallback);
    }

    /**
     * Loads bank accounts through BankAccountManager and reports through the StatusCallback; no
     * remittance state is touched here.
     */
    public static void verifyNewRemittance(StatusCallback statusCallback) {
        BankAccountManager.getInstance().loadBankAccounts(statusCallback);
    }

    /**
     * This is an instance method, reached through getInstance, yet it acts on the static shared
     * request. The method itself performs no duplicate check; isDocumentExistInListDocuments can
     * be called first.
     */
    public void addDocumentToList(DocumentOCRModel documentOCRModel) {
        CreateRemittanceRequest.getInstance().addDocument(documentOCRModel);
    }

    /**
     * Clears the establishment list in LocalDataStore. getEstablishment, getPostalAddress and the
     * per-remittance limit getters read from that same store.
     */
    public void droptListEstablishments() {
        LocalDataStore.getInstance().clearEstablishments();
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Returns the current establishment from LocalDataStore, the same source that getPostalAddress
     * and both limit getters parse or read.
     */
    public EstablishmentModel getEstablishment() {
        return LocalDataStore.getInstance().getEstablishment();
    }

    public GroupModel getGroupModel() {
        return LocalDataStore.getInstance().getGroup();
    }

    /**
     * Reads the last document from the shared request that addDocumentToList appends to.
     */
    public DocumentOCRModel getLastDocument() {
        return CreateRemittanceRequest.getInstance().getLastDocument();
    }

    public ArrayList<EstablishmentModel> getListEstablishments() {
        return LocalDataStore.getInstance().getEstablishments();
    }

    /**
     * Returns the list that CreateRemittanceRequest.getDocuments hands back, from the same object
     * that clearRemittance resets.
     */
    public ArrayList<DocumentOCRModel> getTempDocumentList() {
        return CreateRemittanceRequest.getInstance().getDocuments();
    }

    public String getUdid() {
        return this.udid;
    }

    /**
     * Order matters here. The application context is stored first because provideSharedPrefs reads
     * it through getContext, and the prefs must exist before the udid is read. str becomes the
     * SessionStore base URL and str2 the access token.
     */
    public void initSdkS2p(Context context, String str, String str2) {
        this.context = context.getApplicationContext();
        SessionPrefs provideSharedPrefs = provideSharedPrefs();
        this.prefs = provideSharedPrefs;
        // getUdid receives the context argument as passed in, not the application context stored
        // above.
        this.udid = provideSharedPrefs.getUdid(context);
        setUrlApi(str);
        setApiId(str2);
    }

    /**
     * Returns the boxed Boolean from containsDocument on the shared request.
     */
    public Boolean isDocumentExistInListDocuments(DocumentOCRModel documentOCRModel) {
        return CreateRemittanceRequest.getInstance().containsDocument(documentOCRModel);
    }

    /**
     * Hands the raw image bytes and the callback to EngineManager.loadFromBytes. Results arrive
     * through CaptureCallback rather than as a return value.
     */
    public void newDocumentRecognition(byte[] bArr, CaptureCallback captureCallback) {
        EngineManager.getInstance().loadFromBytes(bArr, captureCallback);
    }

    /**
     * Writes the static field, so the last listener set on any instance replaces earlier ones, and
     * passing null turns the notification off.
     */
    public void noInternetListener(VoidCallback voidCallback) {
        noInternetCall = voidCallback;
    }

    /**
     * Uses AuthenticationManager, not the LoginManager used by the authenticate methods.
     */
    public void refreshToken(AuthenticationCallback authenticationCallback) {
        AuthenticationManager.getInstance().authenticate(authenticationCallback);
    }

    /**
     * Registers the StringCallback with the same AuthenticationManager singleton that refreshToken
     * uses.
     */
    public void refreshTokenErrorListener(StringCallback stringCallback) {
        AuthenticationManager.getInstance().bindStatus(stringCallback);
    }

    /**
     * Removes the given document from the shared request. removeLastDocument and
     * deleteLastDocument remove the final document instead.
     */
    public void removeDocument(DocumentOCRModel documentOCRModel) {
        CreateRemittanceRequest.getInstance().removeDocument(documentOCRModel);
    }

    /**
     * Calls dropLastDocument and discards any outcome, unlike the static deleteLastDocument, which
     * returns the boolean from removeLastDocument.
     */
    public void removeLastDocument() {
        CreateRemittanceRequest.getInstance().dropLastDocument();
    }

    /**
     * Behaves like the three-argument getListRemittance with a null string.
     */
    public static void getListRemittance(int i2, int i3, RemittanceListCallback remittanceListCallback) {
        RemittanceListManager.getInstance().getList(null, i2, i3, remittanceListCallback);
    }

    /**
     * Creates the remittance using whatever reference the shared request already holds, whether
     * the other overload set one or none was set.
     */
    public static void createRemittance(CreateRemittanceCallback createRemittanceCallback) {
        CreateRemittanceManager.getInstance().createRemittance(createRemittanceCallback);
    }

    /**
     * Two-string SSO login that sends only the token and the group code, with no phone number.
     */
    public static void authenticateSso(String str, String str2, AuthenticationCallback authenticationCallback) {
        AuthenticationModel authenticationModel = new AuthenticationModel();
        authenticationModel.setTokenSso(str);
        authenticationModel.setCodeGroup(str2);
        LoginManager.getInstance().authenticateSso(authenticationModel, authenticationCallback);
    }

    /**
     * Four-string bank login that sets IBAN, group code, first name and last name, but no phone
     * number.
     */
    public static void authenticateBank(String str, String str2, String str3, String str4, AuthenticationCallback authenticationCallback) {
        AuthenticationModel authenticationModel = new AuthenticationModel();
        authenticationModel.setIban(str);
        authenticationModel.setCodeGroup(str2);
        authenticationModel.setFirstName(str3);
        authenticationModel.setLastName(str4);
        LoginManager.getInstance().authenticateBank(authenticationModel, authenticationCallback);
    }

    /**
     * Sets the contact fields plus total pages (i2) and total count (i3), but neither page number
     * nor page size, before calling createAccount.
     */
    public static void updateCustomerAccount(String str, String str2, String str3, String str4, int i2, int i3, CustomerAccountCallback customerAccountCallback) {
        ListItemDetails listItemDetails = new ListItemDetails();
        listItemDetails.setTitle(str);
        listItemDetails.setPhone(str2);
        listItemDetails.setEmail(str3);
        listItemDetails.setAddress(str4);
        listItemDetails.setTotalPages(i2);
        listItemDetails.setTotalCount(i3);
        CustomerAccountManager.getInstance().createAccount(listItemDetails, customerAccountCallback);
    }
}
