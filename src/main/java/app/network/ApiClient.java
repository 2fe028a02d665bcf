/*
 * Builds one Retrofit service and wraps each of its calls in a method that turns plain arguments
 * into the string maps the API expects. The service uses the base URL from SessionStore, Gson for
 * JSON and RxJava2 Observables, so each wrapper returns a call that does not run until it is
 * subscribed. Most wrappers fill a form map of "s2p-" fields and, when the call needs a signed-in
 * user, a header map with the stored token. Endpoint templates from ApiEndpoints are filled with
 * path ids through String.format. Every request then passes through the OkHttp client built in
 * createHttpClient, which adds the api id and device headers.
 */
package app.network;

import app.logging.Logger;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.AuthenticationModel;
import app.util.ApiEndpoints;
import app.util.SessionStore;
import model.ListItemDetails;
import network.interceptor.ConnectivityInterceptor;
import app.remote.session.LocalDataStore;

import com.google.gson.GsonBuilder;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.DocumentOCRModel;
import com.sdk.stp.data.network.ApiServices;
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

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/// Retrofit-backed client that builds the form fields and s2p headers for each ApiServices call.
public class ApiClient {

  /**
   * Assigned once in the constructor, and every wrapper below calls through it, so replacing it
   * changes the transport for all calls at once.
   */
  public ApiServices services;

  /**
   * The base URL is read once, here, so a later change in SessionStore affects only clients built
   * after it; Retrofit rejects a base URL whose path does not end in "/" by throwing
   * IllegalArgumentException.
   */
  public ApiClient() {
    GsonBuilder gsonProvider = new GsonBuilder();
    services = new Retrofit.Builder()
        .baseUrl(SessionStore.getInstance().getBaseUrl())
        .addConverterFactory(GsonConverterFactory.create(gsonProvider.create()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(createHttpClient())
        .build().create(ApiServices.class);
  }

  /**
   * String.format puts the id into the template; if a template had no placeholder, the extra
   * argument would be ignored and every id would hit the same URL.
   */
  public Observable<DetailsRemittanceResponse> getRemittanceDetails(final String id) {
    final HashMap<String, String> header = new HashMap<>();
    header.put("s2p-token", getToken());

    return services.retrieveDetailsRemittance(String.format(ApiEndpoints.remittanceDetailUrl, id), header);
  }

  // Falls back to an empty token when none is stored.
  public final String getToken() {
    // The token is read again on each call rather than cached, so a token saved after a refresh is
    // used by the next request without rebuilding this client.
    try {
      return ScanToPay.getInstance().prefs.getToken();
    } catch (Resources.NotFoundException ex) {
      Logger.debug("token not found ");
    }

    return "";
  }

  public Observable<StandardResponse> shareBankAccount(final String id, final String email) {
    final HashMap<String, String> data = new HashMap<>();
    final HashMap<String, String> header = new HashMap<>();
    header.put("s2p-token", getToken());

    data.put("s2p-email", email);

    // The email goes in the form body and the account id in the path, so one account can be shared
    // with several addresses through repeated calls.
    return services.shareBankAccount(String.format(ApiEndpoints.accountShareUrl, id), data, header);
  }

  public Observable<CreateAccountResponse> updateCustomerAccount(final ListItemDetails details) {
    final HashMap<String, String> data = new HashMap<>();
    final HashMap<String, String> header = new HashMap<>();

    header.put("s2p-token", getToken());
    data.put("s2p-firstname", details.getPhone());
    data.put("s2p-lastname", details.getEmail());

    if (details.getTitle() != null) {
      data.put("s2p-email", details.getTitle());
    }

    if (details.getAddress() != null) {
      data.put("s2p-avatar", details.getAddress());
    }
    data.put("s2p-cgu", String.valueOf(details.getPageNumber()));
    data.put("s2p-tutos", String.valueOf(details.getTotalPages()));
    data.put("s2p-data-analytics", String.valueOf(details.getTotalCount()));
    data.put("s2p-personal-data", String.valueOf(details.getPageSize()));

    return services.updateAccountCustomer(ApiEndpoints.customersMeUrl, data, header);
  }

  public Observable<StandardResponse> renameBankAccount(final String id, final String name) {
    final HashMap<String, String> header = new HashMap<>();
    header.put("s2p-token", getToken());

    final HashMap<String, String> data = new HashMap<>();
    data.put("s2p-name", name);

    return services.updateAccountLabel(String.format(ApiEndpoints.accountDeleteUrl, id), data, header);
  }

  public Observable<StandardResponse> updateCustomerEmail(final String email) {
    final HashMap<String, String> data = new HashMap<>();
    final HashMap<String, String> header = new HashMap<>();

    header.put("s2p-token", getToken());
    data.put("s2p-email", email);

    return services.updateEmailCustomer(ApiEndpoints.customersMeEmailUrl, data, header);
  }

  public Observable<StandardResponse> updateCustomerPassword(final String oldPassword,
                                                      final String newPassword,
                                                      final String confirmPassword) {
    final HashMap<String, String> data = new HashMap<>();
    final HashMap<String, String> header = new HashMap<>();

    header.put("s2p-token", getToken());
    data.put("s2p-old-password", oldPassword);
    data.put("s2p-password", newPassword);
    data.put("s2p-confirm-password", confirmPassword);

    return services.updatePasswordCustomer(ApiEndpoints.customersMePasswordUrl, data, header);
  }

  /**
   * The flag is sent as "1" or "0", so true becomes "1"; the device path is filled with the SDK's
   * udid, not a value passed in.
   */
  public Observable<StandardResponse> updatePushToken(final String notificationToken,
                                               final boolean enabled) {
    final HashMap<String, String> data = new HashMap<>();
    final HashMap<String, String> header = new HashMap<>();

    header.put("s2p-token", getToken());
    data.put("s2p-new-push-token", notificationToken);
    data.put("s2p-notification-enabled", enabled ? "1" : "0");

    // Unlike the offline variant below, this call always sends both fields and the token header.
    return services.updatePushToken(String.format(ApiEndpoints.deviceUrl, ScanToPay.getInstance().getUdid()), data, header);
  }

  /**
   * Works without a token header, and each null argument leaves its field out of the body instead
   * of sending a blank value: (null, false) sends only s2p-notification-enabled=0.
   */
  public Observable<StandardResponse> updateOfflinePushToken(
      @Nullable final String notificationToken,
      @Nullable Boolean enabled) {

    final HashMap<String, String> data = new HashMap<>();
    if (notificationToken != null) {
      data.put("s2p-new-push-token", notificationToken);
    }
    // The null check must come before the ternary, because unboxing a null Boolean there would
    // throw NullPointerException.
    if (enabled != null) {
      data.put("s2p-notification-enabled", enabled ? "1" : "0");
    }

    return services.updatePushTokenOffline(String.format(ApiEndpoints.offlineDeviceUrl, ScanToPay.getInstance().getUdid()), data);
  }

  /**
   * Status and enabled are both optional and are sent only when non-null, so a call can change one
   * without touching the other; a call with both null still sends the token header and an empty
   * body.
   */
  public Observable<StandardResponse> updateRemittance(final String id,
                                                final String status,
                                                final Boolean enabled) {
    final HashMap<String, String> data = new HashMap<>();
    final HashMap<String, String> header = new HashMap<>();

    header.put("s2p-token", getToken());

    if (status != null) {
      data.put("s2p-status", status);
    }

    if (enabled != null) {
      data.put("s2p-enabled", enabled ? "1" : "0");
    }

    return services.updateRemittance(String.format(ApiEndpoints.remittanceUpdateUrl, id), data, header);
  }

  public Observable<StandardResponse> updateShareAccountRequest(final String id,
                                                         final String shareId,
                                                         final String status) {
    final HashMap<String, String> data = new HashMap<>();
    final HashMap<String, String> header = new HashMap<>();
    header.put("s2p-token", getToken());

    data.put("s2p-status", status);
    // The template takes two placeholders filled in order, account id first and share id second;
    // deleteShareAccountRequest uses the same template and order.
    return services.updateShareAccountRequest(String.format(ApiEndpoints.accountShareUserUrl, id, shareId), data, header);
  }

  public Observable<CreateAccountResponse> validateCustomerAccount(final String code) {
    final HashMap<String, String> data = new HashMap<>();
    final HashMap<String, String> header = new HashMap<>();
    header.put("s2p-token", getToken());

    data.put("s2p-code", code);
    return services.validateAccountCustomer(ApiEndpoints.validateEmailUrl, data, header);
  }

  /**
   * Sent without a token header, because this login call is what yields an AuthenticationResponse;
   * the device is named "android" in the form, and the header interceptor adds it again as a
   * header.
   */
  public Observable<AuthenticationResponse> authenticateBank(final AuthenticationModel model) {
    final HashMap<String, String> data = new HashMap<>();
    data.put("s2p-device", "android");
    data.put("s2p-firstname", model.getFirstName());
    data.put("s2p-lastname", model.getLastName());
    data.put("s2p-group-code", model.getCodeGroup());
    data.put("s2p-udid", model.getUdid());
    data.put("s2p-iban", model.getIban());

    if (model.getPhoneNumber() != null) {
      data.put("s2p-bank-entity", model.getPhoneNumber());
    }

    return services.authenticationBank(ApiEndpoints.loginBankUrl, data);
  }

  /**
   * Five fixed form fields and no optional ones, so any null getter is put into the map as it is,
   * and Retrofit's handling of null values then applies.
   */
  public Observable<AuthenticationResponse> authenticateCustomer(final ListItemDetails details) {
    final HashMap<String, String> data = new HashMap<>();
    data.put("s2p-device", "android");
    data.put("s2p-udid", details.getIconUrl());
    data.put("s2p-group-code", details.getLabel());
    data.put("s2p-email", details.getTitle());
    data.put("s2p-password", details.getCode());

    return services.authenticationCustomer(ApiEndpoints.loginCustomerUrl, data);
  }

  /**
   * Follows the same shape as authenticateBank, but sends the SSO token in place of the IBAN and
   * goes to the SSO login endpoint.
   */
  public Observable<AuthenticationResponse> authenticateSso(final AuthenticationModel model) {
    final HashMap<String, String> data = new HashMap<>();
    data.put("s2p-device", "android");
    data.put("s2p-udid", model.getUdid());
    data.put("s2p-group-code", model.getCodeGroup());
    data.put("s2p-firstname", model.getFirstName());
    data.put("s2p-lastname", model.getLastName());
    data.put("s2p-sso", model.getTokenSso());

    if (model.getPhoneNumber() != null) {
      data.put("s2p-bank-entity", model.getPhoneNumber());
    }

    return services.authenticationSSO(ApiEndpoints.loginSsoUrl, data);
  }

  /**
   * Builds the same five fields from the same getters as authenticateCustomer; only the endpoint
   * and the response type differ.
   */
  public Observable<CreateAccountResponse> createCustomerAccount(final ListItemDetails details) {
    final HashMap<String, String> data = new HashMap<>();
    data.put("s2p-device", "android");
    data.put("s2p-udid", details.getIconUrl());
    data.put("s2p-group-code", details.getLabel());
    data.put("s2p-email", details.getTitle());
    data.put("s2p-password", details.getCode());

    return services.createAccountCustomer(ApiEndpoints.customersUrl, data);
  }

  /**
   * Needs a signed-in user, so the token header is added before the account name and IBAN are
   * sent.
   */
  public Observable<StandardResponse> createBankAccount(final AuthenticationModel model) {
    final HashMap<String, String> data = new HashMap<>();
    final HashMap<String, String> header = new HashMap<>();
    header.put("s2p-token", getToken());

    data.put("s2p-name", model.getName());
    data.put("s2p-iban", model.getIban());

    return services.createBankAccount(ApiEndpoints.accountListUrl, data, header);
  }

  @NonNull
  public final OkHttpClient createHttpClient() {
    // OkHttp runs application interceptors in the order they are added and runs network
    // interceptors after all of them, so Stetho sees each request only once the header interceptor
    // has added its headers.
    final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    httpClientBuilder.addNetworkInterceptor(createStethoInterceptor());
    httpClientBuilder.addInterceptor(createHeaderInterceptor());
    httpClientBuilder.addInterceptor(new ConnectivityInterceptor());
    // With no cache set, every call goes to the network, and no stored response can come back for
    // a request carrying another user's token.
    httpClientBuilder.cache(null);
    // Both read and connect time out after one minute, and retryOnConnectionFailure lets OkHttp
    // retry a request once a connection has failed.
    httpClientBuilder.readTimeout(1, TimeUnit.MINUTES);
    httpClientBuilder.connectTimeout(1, TimeUnit.MINUTES);
    httpClientBuilder.retryOnConnectionFailure(true);

    return httpClientBuilder.build();
  }

  public Observable<StandardResponse> createRemittance(final CreateRemittanceRequest request) {
    final HashMap<String, String> data = new HashMap<>();
    final HashMap<String, String> header = new HashMap<>();
    header.put("s2p-token", getToken());

    data.put("s2p-start-date", request.getBatchId());
    data.put("s2p-end-date", request.getBranchCode());

    if (request.getReference() != null) {
      data.put("s2p-account-id", request.getReference());
    }
    // The document count is passed on as the request's own text value, without being counted again
    // from the documents list.
    data.put("s2p-total-check", request.getDocumentCountText());
    data.put("s2p-status", request.getDepositType());

    ArrayList<String> list = new ArrayList<>();
    // Each DocumentOCRModel is turned into a string with its own toString, and getDocuments() is
    // called again on every pass, so it must return the same list each time.
    for(int i = 0; i < request.getDocuments().size() ; i++) {
      DocumentOCRModel entityItem = request.getDocuments().get(i);
      list.add(entityItem.toString());
    }

    // The strings are joined with commas into one form field; three documents whose strings are a,
    // b and c give "a,b,c".
    data.put("s2p-checks", TextUtils.join(",", list));
    return services.createRemittance(ApiEndpoints.remittanceCreateUrl, data, header);
  }

  public Observable<CreateAccountResponse> getCustomerDetails() {
    final HashMap<String, String> header = new HashMap<>();
    header.put("s2p-token", getToken());

    return services.customerDetails(ApiEndpoints.customersMeUrl, header);
  }

  // Adds the api id and device headers to every request.
  public final Interceptor createHeaderInterceptor() {
    // Runs for every request from this client, including the token-less login and reset calls, and
    // reads the api id from SessionStore on each request, so a changed id takes effect without
    // building a new client.
    return chain -> {
      Request request = chain.request();

      final Request.Builder newRequest = request.newBuilder();
      // header() replaces any existing value with the same name rather than adding a second one,
      // so each request carries exactly one api id and one device header.
      newRequest.header("s2p-api-id", SessionStore.getInstance().getApiId());
      newRequest.header("s2p-device", "android");

      request = newRequest.build();
      return chain.proceed(request);
    };
  }

  public final Interceptor createStethoInterceptor() {
    return new StethoInterceptor();
  }

  /**
   * The current token goes in the form body next to the refresh token and udid rather than in an
   * s2p-token header, so this call does not depend on getToken().
   */
  public Observable<AuthenticationResponse> refreshToken(final String token,
                                                  final String refreshToken,
                                                  final String udid) {
    final HashMap<String, String> data = new HashMap<>();
    data.put("s2p-udid", udid);
    data.put("s2p-token", token);
    data.put("s2p-refresh-token", refreshToken);

    return services.refreshToken(ApiEndpoints.refreshTokenUrl, data);
  }

  public Observable<StandardResponse> deleteBankAccount(final String id) {
    final HashMap<String, String> header = new HashMap<>();
    header.put("s2p-token", getToken());

    return services.deleteBankAccount(String.format(ApiEndpoints.accountDetailUrl, id), header);
  }

  public Observable<StandardResponse> deleteCustomerAccount() {
    final HashMap<String, String> header = new HashMap<>();
    header.put("s2p-token", getToken());

    // Takes no id, because the "me" endpoint identifies the account from the token header alone.
    return services.deleteCustomerAccount(ApiEndpoints.customersMeUpdateUrl, header);
  }

  public Observable<StandardResponse> deleteShareAccountRequest(final String id, final String shareId) {
    final HashMap<String, String> header = new HashMap<>();
    header.put("s2p-token", getToken());

    return services.deleteShareAccountRequest(String.format(ApiEndpoints.accountShareUserUrl, id, shareId), header);
  }

  /**
   * The group entity and group fill the two URL placeholders in that order, while the bank entity
   * goes in a header and is added only when non-null.
   */
  public Observable<EstablishmentResponse> getBankDetails(final String groupEntity,
                                                   final String group,
                                                   final String bankEntity) {
    final HashMap<String, String> header = new HashMap<>();
    header.put("s2p-token", getToken());

    if (bankEntity != null) {
      header.put("s2p-bank-entity", bankEntity);
    }

    return services.detailsBank(String.format(ApiEndpoints.groupBankUrl, groupEntity, group), header);
  }

  public Observable<DetailsAccountResponse> getBankAccountDetails(final String id) {
    final HashMap<String, String> header = new HashMap<>();
    header.put("s2p-token", getToken());

    // Returns a DetailsAccountResponse for one account, with the id put into the template by
    // String.format as in the other single-account calls.
    return services.detailsBankAccounts(String.format(ApiEndpoints.accountUpdateUrl, id), header);
  }

  /**
   * This is the first of three reset calls: it sends only the group code and email, and the next
   * two calls repeat those two fields with each request.
   */
  public Observable<StandardResponse> requestPasswordReset(final String email, final String code) {
    final HashMap<String, String> data = new HashMap<>();
    data.put("s2p-group-code", code);
    data.put("s2p-email", email);

    return services.forgotPasswordStepOne(ApiEndpoints.forgottenPasswordUrl, data);
  }

  /**
   * Last reset step: the temporary code, the new password and its confirmation are sent together
   * with the same group code and email.
   */
  public Observable<StandardResponse> confirmPasswordReset(final String email,
                                                    final String code,
                                                    final String temporary,
                                                    final String password,
                                                    final String confirmPassword) {
    final HashMap<String, String> data = new HashMap<>();
    data.put("s2p-group-code", code);
    data.put("s2p-email", email);
    data.put("s2p-code", temporary);
    data.put("s2p-password", password);
    data.put("s2p-confirm-password", confirmPassword);

    return services.forgotPasswordStepThree(ApiEndpoints.resetPasswordUrl, data);
  }

  /**
   * Middle reset step: it sends the code under s2p-code so it can be checked before the new
   * password is submitted.
   */
  public Observable<StandardResponse> verifyPasswordResetCode(final String email,
                                                       final String code,
                                                       final String password) {
    final HashMap<String, String> data = new HashMap<>();
    data.put("s2p-group-code", code);
    data.put("s2p-email", email);
    data.put("s2p-code", password);

    return services.forgotPasswordStepTwo(ApiEndpoints.forgottenPasswordValidateUrl, data);
  }

  // Version "1" is sent when no group is stored yet.
  public final String getGroupVersion() {
    // The group is read twice from LocalDataStore, and the version is turned into a string by
    // adding it to "": a stored version of 4 gives "4".
    return LocalDataStore.getInstance().getGroup() == null ? 1 + "" : LocalDataStore.getInstance().getGroup().getVersion() + "";
  }

  public Observable<NotificationResponse> getNotificationStatus() {
    // Needs no token, because it reuses the offline device URL and so looks up the setting by udid
    // alone.
    return services.getNotificationStatus(String.format(ApiEndpoints.offlineDeviceUrl, ScanToPay.getInstance().getUdid()));
  }

  public Observable<BankGroupResponse> getBankGroups(final String propertySystem) {
    final HashMap<String, String> data = new HashMap<>();
    // The stored group version goes with the request in the data map, and getGroupVersion sends
    // "1" when no group is stored yet.
    data.put("s2p-group-version", getGroupVersion());

    return services.groupBank(String.format(ApiEndpoints.groupUrl, propertySystem), data);
  }

  public Observable<ListAccountsResponse> listBankAccounts() {
    final HashMap<String, String> header = new HashMap<>();
    header.put("s2p-token", getToken());

    // Sends only the token header and no paging, so the account list comes back in a single
    // response.
    return services.listBankAccounts(ApiEndpoints.accountCreateUrl, header);
  }

  public Observable<StandardResponse> resendConfirmationCode() {
    final HashMap<String, String> header = new HashMap<>();
    header.put("s2p-token", getToken());

    // Carries no body; the token header alone tells the server which customer should receive the
    // code again.
    return services.resendConfirmationCode(ApiEndpoints.resendCodeUrl, header);
  }

  /**
   * Paging is sent in headers as strings, so page 2 with size 20 sends s2p-page "2" and s2p-limit
   * "20"; a null accountId leaves out the account filter.
   */
  public Observable<ListRemittanceResponse> listRemittances(final String accountId,
                                                     final int page,
                                                     final int size) {
    final HashMap<String, String> header = new HashMap<>();
    header.put("s2p-token", getToken());

    if (accountId != null) {
      header.put("s2p-account-id", accountId);
    }

    header.put("s2p-page", String.valueOf(page));
    header.put("s2p-limit", String.valueOf(size));

    return services.listRemittance(ApiEndpoints.remittanceListUrl, header);
  }
}
