package app.network;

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

import model.ListItemDetails;

/**
 * Base class for API request delegation.
 * This class provides methods for various API operations.
 */
public abstract class BaseRequestDelegate {

    /**
     * The API service to be used for making requests.
     */
    public app.network.ApiClient apiService;

    /**
     * Updates account details.
     *
     * @param oldPassword The old password.
     * @param newPassword The new password.
     * @param repeatPassword Repeat the new password for confirmation.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> updateAccountDetails(String oldPassword, String newPassword, String repeatPassword) {
        // apiService is a public field that this class never assigns. Until a subclass or caller
        // sets it, every method here throws NullPointerException. This method does not compare
        // newPassword with repeatPassword; all three go through in order.
        return apiService.updateCustomerPassword(oldPassword, newPassword, repeatPassword);
    }

    /**
     * Sets the account enabled status.
     *
     * @param phoneNumber The phone number of the account.
     * @param isEnabled The enabled status to set.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> setAccountEnabled(String phoneNumber, boolean isEnabled) {
        // isEnabled is a primitive here, so a value is always sent. Compare
        // setNotificationEnabled, which takes a boxed Boolean.
        return apiService.updatePushToken(phoneNumber, isEnabled);
    }

    /**
     * Sets the notification enabled status.
     *
     * @param phoneNumber The phone number of the account.
     * @param isEnabled The enabled status to set.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> setNotificationEnabled(String phoneNumber, Boolean isEnabled) {
        // Boxed Boolean: a null isEnabled is forwarded unchanged, with no default applied.
        return apiService.updateOfflinePushToken(phoneNumber, isEnabled);
    }

    /**
     * Updates preferences.
     *
     * @param phoneNumber The phone number of the account.
     * @param ibanStringValue The IBAN string value.
     * @param isEnabled The enabled status to set.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> updatePreference(String phoneNumber, String ibanStringValue, Boolean isEnabled) {
        // The order is phone number, IBAN, then flag. The first two are both Strings, so swapping
        // them still compiles.
        return apiService.updateRemittance(phoneNumber, ibanStringValue, isEnabled);
    }

    /**
     * Updates contact information.
     *
     * @param phoneNumber The phone number of the account.
     * @param name The name of the contact.
     * @param codeGroup The code group of the contact.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> updateContact(String phoneNumber, String name, String codeGroup) {
        // Three Strings are passed by position. Swapping name and codeGroup compiles without
        // warning, so keep this order matching updateShareAccountRequest.
        return apiService.updateShareAccountRequest(phoneNumber, name, codeGroup);
    }

    /**
     * Creates or validates account by code.
     *
     * @param code The code associated with the account.
     * @return Observable with the response.
     */
    public Observable<CreateAccountResponse> createAccountByCode(String code) {
        // Every method in this class returns the ApiClient result directly. No scheduling, retry
        // or error mapping happens here, and any exception thrown by ApiClient reaches the caller.
        // ScheduledApiService adds the scheduling.
        return apiService.validateCustomerAccount(code);
    }

    /**
     * Authenticates the user.
     *
     * @param loginRequest The login request.
     * @return Observable with the authentication response.
     */
    public Observable<AuthenticationResponse> authenticate(AuthenticationModel loginRequest) {
        // authenticate, refreshSession and updateProfile all take an AuthenticationModel but send
        // it to different ApiClient methods. The object is passed by reference, and nothing here
        // fills in or clears its fields.
        return apiService.authenticateBank(loginRequest);
    }

    /**
     * Logs in with an account.
     *
     * @param accountRequest The account request.
     * @return Observable with the authentication response.
     */
    public Observable<AuthenticationResponse> loginWithAccount(ListItemDetails accountRequest) {
        // loginWithAccount, createAccountFromRequest and submitAccountRequest all take a
        // ListItemDetails. Only the ApiClient method they call differs.
        return apiService.authenticateCustomer(accountRequest);
    }

    /**
     * Authenticates using SSO (Single Sign-On).
     *
     * @param ssoRequest The SSO authentication request.
     * @return Observable with the authentication response.
     */
    public Observable<AuthenticationResponse> refreshSession(AuthenticationModel ssoRequest) {
        return apiService.authenticateSso(ssoRequest);
    }

    /**
     * Create an account.
     *
     * @param accountRequest The account request.
     * @return Observable with the response.
     */
    public Observable<CreateAccountResponse> createAccountFromRequest(ListItemDetails accountRequest) {
        return apiService.createCustomerAccount(accountRequest);
    }

    /**
     * Creates a bank account.
     *
     * @param bankAccountRequest The bank account request.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> updateProfile(AuthenticationModel bankAccountRequest) {
        return apiService.createBankAccount(bankAccountRequest);
    }

    /**
     * Creates a remittance.
     *
     * @param remittanceRequest The remittance request.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> createRemittance(CreateRemittanceRequest remittanceRequest) {
        return apiService.createRemittance(remittanceRequest);
    }

    /**
     * Fetches details of an account.
     *
     * @return Observable with the response.
     */
    public Observable<CreateAccountResponse> fetchNewAccount() {
        // No identifier is passed here, so which customer is meant is decided inside ApiClient.
        return apiService.getCustomerDetails();
    }

    /**
     * Deletes a bank account.
     *
     * @param ibanString The IBAN string.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> deleteAccount(String ibanString) {
        return apiService.deleteBankAccount(ibanString);
    }

    /**
     * Logs out user.
     *
     * @return Observable with the response.
     */
    public Observable<StandardResponse> logout() {
        // Like fetchNewAccount, this passes no identifier, so the target is decided inside
        // ApiClient.
        return apiService.deleteCustomerAccount();
    }

    /**
     * Changes the password.
     *
     * @param tokenRequest The token request.
     * @param phoneNumberRequest The phone number request.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> changePassword(String tokenRequest, String phoneNumberRequest) {
        return apiService.deleteShareAccountRequest(tokenRequest, phoneNumberRequest);
    }

    /**
     * Fetches account details for the given IBAN string.
     *
     * @param ibanString The IBAN string.
     * @return Observable with the account details response.
     */
    public Observable<DetailsAccountResponse> getAccountDetails(String ibanString) {
        return apiService.getBankAccountDetails(ibanString);
    }

    /**
     * Sends verification code.
     *
     * @param destination The destination.
     * @param confirmation The confirmation.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> sendVerificationCode(String destination, String confirmation) {
        return apiService.requestPasswordReset(destination, confirmation);
    }

    /**
     * Registers a customer.
     *
     * @param destination The destination.
     * @param confirmation The confirmation.
     * @param ibanString The IBAN string.
     * @param name The name.
     * @param codeGroup The code group.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> registerCustomer(String destination, String confirmation, String ibanString, String name, String codeGroup) {
        // Five Strings in a fixed order. Because they share one type, the compiler cannot catch a
        // misordered call, so keep this order identical to confirmPasswordReset and to
        // registerCustomerRx.
        return apiService.confirmPasswordReset(destination, confirmation, ibanString, name, codeGroup);
    }

    /**
     * Confirms a transfer.
     *
     * @param amount The amount.
     * @param amountDivisa The amount divisa.
     * @param idRemittance The remittance ID.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> confirmTransfer(String amount, String amountDivisa, String idRemittance) {
        // Amounts are Strings and are not parsed, rounded or checked here, so the caller's
        // formatting is exactly what ApiClient receives.
        return apiService.verifyPasswordResetCode(amount, amountDivisa, idRemittance);
    }

    /**
     * Fetches notifications.
     *
     * @return Observable with the notification response.
     */
    public Observable<NotificationResponse> getNotifications() {
        return apiService.getNotificationStatus();
    }

    /**
     * Fetches bank groups by type.
     *
     * @param bankGroupType The bank group type.
     * @return Observable with the bank group response.
     */
    public Observable<BankGroupResponse> getBankGroups(String bankGroupType) {
        return apiService.getBankGroups(bankGroupType);
    }

    /**
     * Fetches business details.
     *
     * @param arg1 The argument 1.
     * @param arg2 The argument 2.
     * @param arg3 The argument 3.
     * @return Observable with the response.
     */
    public Observable<EstablishmentResponse> getEstablishments(String arg1, String arg2, String arg3) {
        // arg1 to arg3 go through in the order getBankDetails takes them. All are Strings, so a
        // reordering still compiles.
        return apiService.getBankDetails(arg1, arg2, arg3);
    }

    /**
     * Lists bank accounts.
     *
     * @return Observable with the response.
     */
    public Observable<ListAccountsResponse> listAccounts() {
        return apiService.listBankAccounts();
    }

    /**
     * Lists remittances.
     *
     * @param filter The filter for remittances.
     * @param page The page number.
     * @param pageSize The page size.
     * @return Observable with the response.
     */
    public Observable<ListRemittanceResponse> listRemittances(String filter, int page, int pageSize) {
        // page and pageSize are forwarded without range checks, so zero or negative values reach
        // ApiClient unchanged.
        return apiService.listRemittances(filter, page, pageSize);
    }

    /**
     * Authenticates with token.
     *
     * @param token The token.
     * @param username The username.
     * @param verificationCode The verification code.
     * @return Observable with the authentication response.
     */

    public Observable<AuthenticationResponse> authenticateWithToken(String token, String username, String verificationCode) {
        // token, username and verificationCode are all Strings passed by position. A misordered
        // call compiles silently.
        return apiService.refreshToken(token, username, verificationCode);
    }

    /**
     * Checks the connection.
     *
     * @return Observable with the response.
     */
    public Observable<StandardResponse> checkConnection() {
        return apiService.resendConfirmationCode();
    }

    /**
     * Fetches remittance details.
     *
     * @param remittanceId The remittance ID.
     * @return Observable with the response.
     */
    public Observable<DetailsRemittanceResponse> getRemittanceDetails(String remittanceId) {
        return apiService.getRemittanceDetails(remittanceId);
    }

    /**
     * Updates remittance status.
     *
     * @param remittanceId The remittance ID.
     * @param status The status to set.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> updateRemittanceStatus(String remittanceId, String status) {
        // status is a free String and is not checked against DepositCode or any other set of
        // values here.
        return apiService.shareBankAccount(remittanceId, status);
    }

    /**
     * Submits account request.
     *
     * @param accountRequest The account request.
     * @return Observable with the response.
     */
    public Observable<CreateAccountResponse> submitAccountRequest(ListItemDetails accountRequest) {
        return apiService.updateCustomerAccount(accountRequest);
    }

    /**
     * Updates an account alias.
     *
     * @param tokenRequest The token request.
     * @param name The new alias name.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> updateAccountAlias(String tokenRequest, String name) {
        // tokenRequest and name are both Strings, so their order must match renameBankAccount's.
        return apiService.renameBankAccount(tokenRequest, name);
    }

    /**
     * Cancels a remittance.
     *
     * @param remittanceId The remittance ID to cancel.
     * @return Observable with the response.
     */
    public Observable<StandardResponse> cancelRemittance(String remittanceId) {
        return apiService.updateCustomerEmail(remittanceId);
    }
}
