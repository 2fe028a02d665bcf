/*
 * Declares the Retrofit endpoints of the remote API. Each endpoint returns an RxJava Observable
 * that runs the HTTP call when subscribed. Every method takes its full path through @Url, so the
 * caller builds the endpoint string and Retrofit resolves it against the client's base URL.
 * Form-encoded calls send a HashMap of fields as the request body, and most calls also take a
 * HashMap of headers per request. The authentication, token refresh, offline push token,
 * forgotten-password and notification status calls take no headers. Response bodies are mapped
 * into the typed response classes by the converter the Retrofit instance is built with.
 */
package com.sdk.stp.data.network;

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

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface ApiServices {

    /**
     * Sends the given map as an x-www-form-urlencoded POST body with no header map, so these calls
     * need nothing from an earlier request; all three login variants share the
     * AuthenticationResponse type.
     */
    @FormUrlEncoded
    @POST
    Observable<AuthenticationResponse> authenticationBank(@Url String endPoint, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<AuthenticationResponse> authenticationCustomer(@Url String endPoint, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<AuthenticationResponse> authenticationSSO(@Url String endPoint, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<CreateAccountResponse> createAccountCustomer(@Url String endPoint, @FieldMap HashMap<String, String> params);

    /**
     * Retrofit rejects a null map, or a null value inside either the field map or the header map,
     * with an IllegalArgumentException, so every key must carry a value before the call is built.
     */
    @FormUrlEncoded
    @POST
    Observable<StandardResponse> createBankAccount(@Url String endPoint,
                                                       @FieldMap HashMap<String, String> params,
                                                       @HeaderMap HashMap<String, String> headerMap);

    @FormUrlEncoded
    @POST
    Observable<StandardResponse> createRemittance(@Url String endPoint,
                                                  @FieldMap HashMap<String, String> params,
                                                  @HeaderMap HashMap<String, String> headerMap);

    @GET()
    Observable<CreateAccountResponse> customerDetails(@Url String endPoint, @HeaderMap HashMap<String, String> headerMap);

    @GET()
    Observable<DetailsAccountResponse> detailsBankAccounts(@Url String endPoint, @HeaderMap HashMap<String, String> headerMap);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<StandardResponse> deleteBankAccount(@Url String endPoint, @HeaderMap HashMap<String, String> headerMap);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<StandardResponse> deleteCustomerAccount(@Url String endPoint, @HeaderMap HashMap<String, String> headerMap);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<StandardResponse> deleteShareAccountRequest(@Url String endPoint, @HeaderMap HashMap<String, String> headerMap);

    @FormUrlEncoded
    @POST
    Observable<CreateAccountResponse> validateAccountCustomer(@Url String endPoint,
                                                              @FieldMap HashMap<String, String> params,
                                                              @HeaderMap HashMap<String, String> headers);

    @GET()
    Observable<EstablishmentResponse> detailsBank(@Url String endPoint, @HeaderMap HashMap<String, String> headers);

    @GET()
    Observable<BankGroupResponse> groupBank(@Url String endPoint, @HeaderMap HashMap<String, String> headerMap);

    @GET()
    Observable<ListAccountsResponse> listBankAccounts(@Url String endPoint, @HeaderMap HashMap<String, String> headers);

    @GET()
    Observable<ListRemittanceResponse> listRemittance(@Url String endPoint, @HeaderMap HashMap<String, String> headers);

    /**
     * Like the login calls, it sends only form fields and no headers, and its result uses the same
     * AuthenticationResponse type.
     */
    @FormUrlEncoded
    @POST
    Observable<AuthenticationResponse> refreshToken(@Url String endPoint, @FieldMap HashMap<String, String> params);

    @PUT()
    Observable<StandardResponse> resendConfirmationCode(@Url String endPoint, @HeaderMap HashMap<String, String> headers);

    @GET()
    Observable<DetailsRemittanceResponse> retrieveDetailsRemittance(@Url String endPoint, @HeaderMap HashMap<String, String> headers);

    @FormUrlEncoded
    @POST
    Observable<StandardResponse> shareBankAccount(@Url String endPoint,
                                                  @FieldMap HashMap<String, String> params,
                                                  @HeaderMap HashMap<String, String> headers);

    /**
     * Form-encoded PUT: the field map becomes the request body exactly as in the POST calls.
     */
    @FormUrlEncoded
    @PUT
    Observable<CreateAccountResponse> updateAccountCustomer(  @Url String endPoint,
                                                              @FieldMap HashMap<String, String> params,
                                                              @HeaderMap HashMap<String, String> headers);

    @FormUrlEncoded
    @PUT
    Observable<StandardResponse> updateAccountLabel(  @Url String endPoint,
                                                      @FieldMap HashMap<String, String> params,
                                                      @HeaderMap HashMap<String, String> headers);

    @FormUrlEncoded
    @PUT
    Observable<StandardResponse> updateEmailCustomer( @Url String endPoint,
                                                      @FieldMap HashMap<String, String> params,
                                                      @HeaderMap HashMap<String, String> headers );

    @FormUrlEncoded
    @PUT()
    Observable<StandardResponse> updatePasswordCustomer(@Url String endPoint,
                                                        @FieldMap HashMap<String, String> params,
                                                        @HeaderMap HashMap<String, String> headers);


    @FormUrlEncoded
    @PUT()
    Observable<StandardResponse> updatePushToken( @Url String endPoint,
                                                  @FieldMap HashMap<String, String> params,
                                                  @HeaderMap HashMap<String, String> headers);

    /**
     * Unlike updatePushToken, this takes no header map, so it can be sent without any per-request
     * headers.
     */
    @FormUrlEncoded
    @PUT
    Observable<StandardResponse> updatePushTokenOffline( @Url String endPoint,
                                                         @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @PUT
    Observable<StandardResponse> updateRemittance( @Url String endPoint,
                                                      @FieldMap HashMap<String, String> params,
                                                      @HeaderMap HashMap<String, String> headers);

    /**
     * Takes only the URL, so any query parameters must already be encoded into endPoint.
     */
    @GET
    Observable<NotificationResponse> getNotificationStatus( @Url String endPoint );

    /**
     * Uses POST, not PUT like the other update calls, and carries both form fields and headers.
     */
    @FormUrlEncoded
    @POST
    Observable<StandardResponse> updateShareAccountRequest(   @Url String endPoint,
                                                              @FieldMap HashMap<String, String> params,
                                                              @HeaderMap HashMap<String, String> headers);

    /**
     * The three forgotten-password steps take no headers and each sends its own field map; the
     * first two POST and the third uses PUT.
     */
    @FormUrlEncoded
    @POST
    Observable<StandardResponse> forgotPasswordStepOne(@Url String endPoint, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<StandardResponse> forgotPasswordStepTwo(@Url String endPoint, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @PUT
    Observable<StandardResponse> forgotPasswordStepThree(@Url String endPoint, @FieldMap HashMap<String, String> params);

}
