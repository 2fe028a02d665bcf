package app.network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.model.AuthenticationModel;

import com.sdk.stp.data.network.requests.CreateRemittanceRequest;
import com.sdk.stp.data.network.responses.Remittance.details.DetailsRemittanceResponse;
import com.sdk.stp.data.network.responses.Remittance.list.ListRemittanceResponse;
import com.sdk.stp.data.network.responses.StandardResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResponse;
import com.sdk.stp.data.network.responses.bankGroup.BankGroupResponse;
import com.sdk.stp.data.network.responses.customer.CreateAccountResponse;
import com.sdk.stp.data.network.responses.customer.NotificationResponse;
import com.sdk.stp.data.network.responses.detailsAccount.DetailsAccountResponse;
import com.sdk.stp.data.network.responses.establishment.EstablishmentResponse;
import com.sdk.stp.data.network.responses.listAccounts.ListAccountsResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import model.ListItemDetails;

/**
 * Delegate service for the API, handling asynchronous operations
 * and scheduling subscriptions to different threads.
 */
public class ScheduledApiService extends BaseRequestDelegate {

    /**
     * Constructs an instance of the API service delegate.
     *
     * @param apiService The API service provider.
     */
    public ScheduledApiService(app.network.ApiClient apiService) {
        // This constructor is the only place shown that assigns apiService. Passing null defers
        // the failure until the first request method runs, which then throws NullPointerException.
        this.apiService = apiService;
    }

    /**
     * Creates an account asynchronously.
     *
     * @param accountRequest The account request.
     * @return Observable with the response.
     */
    public Observable<CreateAccountResponse> createAccountRx(ListItemDetails accountRequest) {
        // This Rx name does not follow the base name: it wraps createAccountFromRequest. Each Rx
        // method only adds applySchedulers() to its base call, and the request object is passed
        // through untouched.
        return createAccountFromRequest(accountRequest).compose(applySchedulers());
    }

    /**
     * Creates a bank account asynchronously.
     *
     * @param bankAccountRequest The bank account request.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> updateProfileRx(AuthenticationModel bankAccountRequest) {
        // Wraps updateProfile, which sends the model to createBankAccount.
        return updateProfile(bankAccountRequest).compose(applySchedulers());
    }

    /**
     * Creates a remittance asynchronously.
     *
     * @param remittanceRequest The remittance request.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> createRemittanceRx(CreateRemittanceRequest remittanceRequest) {
        return createRemittance(remittanceRequest).compose(applySchedulers());
    }

    /**
     * Fetches details of an account asynchronously.
     *
     * @return Observable with the response.
     */
    public Observable<CreateAccountResponse> fetchNewAccountRx() {
        return fetchNewAccount().compose(applySchedulers());
    }

    /**
     * Deletes a bank account asynchronously.
     *
     * @param ibanString The IBAN string.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> deleteAccountRx(String ibanString) {
        return deleteAccount(ibanString).compose(applySchedulers());
    }

    /**
     * Logs out user asynchronously.
     *
     * @return Observable with the response.
     */
    public Observable<StandardResponse> logoutRx() {
        // Wraps logout, which calls ApiClient with no identifier.
        return logout().compose(applySchedulers());
    }

    /**
     * Changes the password asynchronously.
     *
     * @param tokenRequest       The token request.
     * @param phoneNumberRequest The phone number request.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> changePasswordRx(String tokenRequest, String phoneNumberRequest) {
        return changePassword(tokenRequest, phoneNumberRequest).compose(applySchedulers());
    }

    /**
     * Fetches account details asynchronously.
     *
     * @param ibanString The IBAN string.
     * @return Observable with the account details response.
     */
    public Observable<DetailsAccountResponse> getAccountDetailsRx(String ibanString) {
        return getAccountDetails(ibanString).compose(applySchedulers());
    }

    /**
     * Sends verification code asynchronously.
     *
     * @param destination  The destination.
     * @param confirmation The confirmation.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> sendVerificationCodeRx(String destination, String confirmation) {
        return sendVerificationCode(destination, confirmation).compose(applySchedulers());
    }

    /**
     * Registers a customer asynchronously.
     *
     * @param destination  The destination.
     * @param confirmation The confirmation.
     * @param ibanString   The IBAN string.
     * @param name         The name.
     * @param codeGroup    The code group.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> registerCustomerRx(String destination, String confirmation, String ibanString, String name, String codeGroup) {
        // The five Strings must keep the same order as registerCustomer in the base class. A
        // mismatch still compiles.
        return registerCustomer(destination, confirmation, ibanString, name, codeGroup).compose(applySchedulers());
    }

    /**
     * Confirms a transfer asynchronously.
     *
     * @param amount       The amount.
     * @param amountDivisa The amount divisa.
     * @param idRemittance The remittance ID.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> confirmTransferRx(String amount, String amountDivisa, String idRemittance) {
        // Amounts stay Strings all the way through, with no parsing on this path.
        return confirmTransfer(amount, amountDivisa, idRemittance).compose(applySchedulers());
    }

    /**
     * Authenticates using SSO asynchronously.
     *
     * @param ssoRequest The SSO authentication request.
     * @return Observable with the authentication response.
     */
    public Observable<AuthenticationResponse> refreshSessionRx(AuthenticationModel ssoRequest) {
        // Wraps refreshSession, which sends the model to authenticateSso.
        return refreshSession(ssoRequest).compose(applySchedulers());
    }

    /**
     * Logs in with an account asynchronously.
     *
     * @param accountRequest The account request.
     * @return Observable with the authentication response.
     */
    public Observable<AuthenticationResponse> loginWithAccountRx(ListItemDetails accountRequest) {
        return loginWithAccount(accountRequest).compose(applySchedulers());
    }

    /**
     * Authenticates user asynchronously.
     *
     * @param loginRequest The login request.
     * @return Observable with the authentication response.
     */
    public Observable<AuthenticationResponse> loginRx(AuthenticationModel loginRequest) {
        // loginRx wraps authenticate; there is no base method named login.
        return authenticate(loginRequest).compose(applySchedulers());
    }

    /**
     * Fetches notifications asynchronously.
     *
     * @return Observable with the notification response.
     */
    public Observable<NotificationResponse> getNotificationsRx() {
        return getNotifications().compose(applySchedulers());
    }

    /**
     * Fetches bank groups asynchronously.
     *
     * @param bankGroupType The bank group type.
     * @return Observable with the bank group response.
     */
    public Observable<BankGroupResponse> getBankGroupsRx(String bankGroupType) {
        return getBankGroups(bankGroupType).compose(applySchedulers());
    }

    /**
     * Fetches business details asynchronously.
     *
     * @param arg1 The argument 1.
     * @param arg2 The argument 2.
     * @param arg3 The argument 3.
     * @return Observable with the response.
     */
    public Observable<EstablishmentResponse> getEstablishmentsRx(String arg1, String arg2, String arg3) {
        // The three arguments keep the order the base method and getBankDetails use.
        return getEstablishments(arg1, arg2, arg3).compose(applySchedulers());
    }

    /**
     * Returns a transformer that applies the subscribe and observe schedulers.
     *
     * @param <T> The type of the upstream observable.
     * @return The transformer with applied schedulers.
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // Every Rx method in this class goes through here, so changing either scheduler changes
        // scheduling for all of them at once. A new transformer is built on each call, and both
        // scheduler arguments are looked up on each call rather than cached.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Lists bank accounts asynchronously.
     *
     * @return Observable with the response.
     */
    public Observable<ListAccountsResponse> listAccountsRx() {
        return listAccounts().compose(applySchedulers());
    }

    /**
     * Lists remittances asynchronously.
     *
     * @param filter   The filter for remittances.
     * @param page     The page number.
     * @param pageSize The page size.
     * @return Observable with the response.
     */
    public Observable<ListRemittanceResponse> listRemittancesRx(String filter, int page, int pageSize) {
        // page and pageSize are not range-checked on this path either, so zero or negative values
        // are sent unchanged.
        return listRemittances(filter, page, pageSize).compose(applySchedulers());
    }

    /**
     * Authenticates with token asynchronously.
     *
     * @param token            The token.
     * @param username         The username.
     * @param verificationCode The verification code.
     * @return Observable with the authentication response.
     */
    public Observable<AuthenticationResponse> authenticateWithTokenRx(String token, String username, String verificationCode) {
        // The three Strings keep the base order: token, username, verificationCode.
        return authenticateWithToken(token, username, verificationCode).compose(applySchedulers());
    }

    /**
     * Checks the connection asynchronously.
     *
     * @return Observable with the response.
     */
    public Observable<StandardResponse> checkConnectionRx() {
        // Wraps checkConnection, which calls resendConfirmationCode on ApiClient.
        return checkConnection().compose(applySchedulers());
    }

    /**
     * Fetches remittance details asynchronously.
     *
     * @param remittanceId The remittance ID.
     * @return Observable with the response.
     */
    public Observable<DetailsRemittanceResponse> getRemittanceDetailsRx(String remittanceId) {
        return getRemittanceDetails(remittanceId).compose(applySchedulers());
    }

    /**
     * Updates remittance status asynchronously.
     *
     * @param remittanceId The remittance ID.
     * @param status       The status to set.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> updateRemittanceStatusRx(String remittanceId, String status) {
        // status is not checked against any set of values before it is sent.
        return updateRemittanceStatus(remittanceId, status).compose(applySchedulers());
    }

    /**
     * Submits account request asynchronously.
     *
     * @param accountRequest The account request.
     * @return Observable with the response.
     */
    public Observable<CreateAccountResponse> submitAccountRequestRx(ListItemDetails accountRequest) {
        return submitAccountRequest(accountRequest).compose(applySchedulers());
    }

    /**
     * Updates an account alias asynchronously.
     *
     * @param tokenRequest The token request.
     * @param name         The new alias name.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> updateAccountAliasRx(String tokenRequest, String name) {
        // tokenRequest comes first, then the alias name, matching the base method.
        return updateAccountAlias(tokenRequest, name).compose(applySchedulers());
    }

    /**
     * Cancels a remittance asynchronously.
     *
     * @param remittanceId The remittance ID to cancel.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> cancelRemittanceRx(String remittanceId) {
        // Only the remittance ID is sent, through the base method's updateCustomerEmail call.
        return cancelRemittance(remittanceId).compose(applySchedulers());
    }

    /**
     * Updates account details asynchronously.
     *
     * @param oldPassword    The old password.
     * @param newPassword    The new password.
     * @param repeatPassword Repeat the new password for confirmation.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> updateAccountDetailsRx(String oldPassword, String newPassword, String repeatPassword) {
        // The three password Strings go through in base order. Nothing on this path compares the
        // new and repeated values.
        return updateAccountDetails(oldPassword, newPassword, repeatPassword).compose(applySchedulers());
    }

    /**
     * Sets the account enabled status asynchronously.
     *
     * @param phoneNumber The phone number of the account.
     * @param isEnabled   The enabled status to set.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> setAccountEnabledRx(String phoneNumber, boolean isEnabled) {
        // The primitive boolean means a value is always sent. Compare setNotificationEnabledRx.
        return setAccountEnabled(phoneNumber, isEnabled).compose(applySchedulers());
    }

    /**
     * Sets the notification enabled status asynchronously.
     *
     * @param phoneNumber The phone number of the account.
     * @param isEnabled   The enabled status to set.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> setNotificationEnabledRx(String phoneNumber, Boolean isEnabled) {
        // Boxed Boolean: null passes through both layers unchanged.
        return setNotificationEnabled(phoneNumber, isEnabled).compose(applySchedulers());
    }

    /**
     * Updates preferences asynchronously.
     *
     * @param phoneNumber     The phone number of the account.
     * @param ibanStringValue The IBAN string value.
     * @param isEnabled       The enabled status to set.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> updatePreferenceRx(String phoneNumber, String ibanStringValue, Boolean isEnabled) {
        // Phone number, IBAN, then flag. The first two are Strings, so swapping them still
        // compiles.
        return updatePreference(phoneNumber, ibanStringValue, isEnabled).compose(applySchedulers());
    }

    /**
     * Updates contact information asynchronously.
     *
     * @param phoneNumber The phone number of the account.
     * @param name        The name of the contact.
     * @param codeGroup   The code group of the contact.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> updateContactRx(String phoneNumber, String name, String codeGroup) {
        // name and codeGroup are both Strings, so keep the order matching updateContact.
        return updateContact(phoneNumber, name, codeGroup).compose(applySchedulers());
    }

    /**
     * Creates or validates account by code asynchronously.
     *
     * @param code The code associated with the account.
     * @return Observable with the response.
     */
    public Observable<CreateAccountResponse> createAccountByCodeRx(String code) {
        // Wraps createAccountByCode, which calls validateCustomerAccount.
        return createAccountByCode(code).compose(applySchedulers());
    }
}
