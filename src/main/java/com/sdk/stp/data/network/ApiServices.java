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

import e.a.l_2;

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
     * The authentication calls send no header map, so their credentials travel only as form
     * fields.
     */
    @FormUrlEncoded
    @POST
    l_2<AuthenticationResponse> authenticationBank(@Url String endPoint, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST
    l_2<AuthenticationResponse> authenticationCustomer(@Url String endPoint, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST
    l_2<AuthenticationResponse> authenticationSSO(@Url String endPoint, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST
    l_2<CreateAccountResponse> createAccountCustomer(@Url String endPoint, @FieldMap HashMap<String, String> params);

    /**
     * Calls that take a header map need the caller to supply the session headers. Only the
     * authentication, token refresh, offline push token, notification status and forgot-password
     * calls are declared without one.
     */
    @FormUrlEncoded
    @POST
    l_2<StandardResponse> createBankAccount(@Url String endPoint,
                                                       @FieldMap HashMap<String, String> params,
                                                       @HeaderMap HashMap<String, String> headerMap);

    @FormUrlEncoded
    @POST
    l_2<StandardResponse> createRemittance(@Url String endPoint,
                                                  @FieldMap HashMap<String, String> params,
                                                  @HeaderMap HashMap<String, String> headerMap);

    @GET()
    l_2<CreateAccountResponse> customerDetails(@Url String endPoint, @HeaderMap HashMap<String, String> headerMap);

    @GET()
    l_2<DetailsAccountResponse> detailsBankAccounts(@Url String endPoint, @HeaderMap HashMap<String, String> headerMap);

    @HTTP(method = "DELETE", hasBody = true)
    l_2<StandardResponse> deleteBankAccount(@Url String endPoint, @HeaderMap HashMap<String, String> headerMap);

    @HTTP(method = "DELETE", hasBody = true)
    l_2<StandardResponse> deleteCustomerAccount(@Url String endPoint, @HeaderMap HashMap<String, String> headerMap);

    @HTTP(method = "DELETE", hasBody = true)
    l_2<StandardResponse> deleteShareAccountRequest(@Url String endPoint, @HeaderMap HashMap<String, String> headerMap);

    @FormUrlEncoded
    @POST
    l_2<CreateAccountResponse> validateAccountCustomer(@Url String endPoint,
                                                              @FieldMap HashMap<String, String> params,
                                                              @HeaderMap HashMap<String, String> headers);

    @GET()
    l_2<EstablishmentResponse> detailsBank(@Url String endPoint, @HeaderMap HashMap<String, String> headers);

    @GET()
    l_2<BankGroupResponse> groupBank(@Url String endPoint, @HeaderMap HashMap<String, String> headerMap);

    @GET()
    l_2<ListAccountsResponse> listBankAccounts(@Url String endPoint, @HeaderMap HashMap<String, String> headers);

    @GET()
    l_2<ListRemittanceResponse> listRemittance(@Url String endPoint, @HeaderMap HashMap<String, String> headers);

    /**
     * Token refresh is sent without headers, with the same form shape and response type as the
     * authentication calls.
     */
    @FormUrlEncoded
    @POST
    l_2<AuthenticationResponse> refreshToken(@Url String endPoint, @FieldMap HashMap<String, String> params);

    @PUT()
    l_2<StandardResponse> resendConfirmationCode(@Url String endPoint, @HeaderMap HashMap<String, String> headers);

    @GET()
    l_2<DetailsRemittanceResponse> retrieveDetailsRemittance(@Url String endPoint, @HeaderMap HashMap<String, String> headers);

    @FormUrlEncoded
    @POST
    l_2<StandardResponse> shareBankAccount(@Url String endPoint,
                                                  @FieldMap HashMap<String, String> params,
                                                  @HeaderMap HashMap<String, String> headers);

    @FormUrlEncoded
    @PUT
    l_2<CreateAccountResponse> updateAccountCustomer(  @Url String endPoint,
                                                              @FieldMap HashMap<String, String> params,
                                                              @HeaderMap HashMap<String, String> headers);

    @FormUrlEncoded
    @PUT
    l_2<StandardResponse> updateAccountLabel(  @Url String endPoint,
                                                      @FieldMap HashMap<String, String> params,
                                                      @HeaderMap HashMap<String, String> headers);

    @FormUrlEncoded
    @PUT
    l_2<StandardResponse> updateEmailCustomer( @Url String endPoint,
                                                      @FieldMap HashMap<String, String> params,
                                                      @HeaderMap HashMap<String, String> headers );

    @FormUrlEncoded
    @PUT()
    l_2<StandardResponse> updatePasswordCustomer(@Url String endPoint,
                                                        @FieldMap HashMap<String, String> params,
                                                        @HeaderMap HashMap<String, String> headers);


    @FormUrlEncoded
    @PUT()
    l_2<StandardResponse> updatePushToken( @Url String endPoint,
                                                  @FieldMap HashMap<String, String> params,
                                                  @HeaderMap HashMap<String, String> headers);

    /**
     * Unlike updatePushToken, this variant takes no header map, so it can be sent without session
     * headers.
     */
    @FormUrlEncoded
    @PUT
    l_2<StandardResponse> updatePushTokenOffline( @Url String endPoint,
                                                         @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @PUT
    l_2<StandardResponse> updateRemittance( @Url String endPoint,
                                                      @FieldMap HashMap<String, String> params,
                                                      @HeaderMap HashMap<String, String> headers);

    /**
     * This call sends neither headers nor form fields.
     */
    @GET
    l_2<NotificationResponse> getNotificationStatus( @Url String endPoint );

    /**
     * This update is sent as POST, while the other update calls here use PUT.
     */
    @FormUrlEncoded
    @POST
    l_2<StandardResponse> updateShareAccountRequest(   @Url String endPoint,
                                                              @FieldMap HashMap<String, String> params,
                                                              @HeaderMap HashMap<String, String> headers);

    /**
     * The three forgot-password steps send no headers. Steps one and two use POST and step three
     * uses PUT.
     */
    @FormUrlEncoded
    @POST
    l_2<StandardResponse> forgotPasswordStepOne(@Url String endPoint, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST
    l_2<StandardResponse> forgotPasswordStepTwo(@Url String endPoint, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @PUT
    l_2<StandardResponse> forgotPasswordStepThree(@Url String endPoint, @FieldMap HashMap<String, String> params);

}
