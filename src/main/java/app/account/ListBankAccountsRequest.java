/*
 * Requests the account list through ScheduledApiService.listAccountsRx, which takes no arguments,
 * and passes the first result to a ListBankAccountCallback. requestListBankAccounts checks
 * connectivity and subscribes with onResponse and onFailure, which lead to handleResponse and
 * handleError. Body codes 403 and 1002, an HTTP 403 and a ProtocolException trigger
 * handleTokenExpired. It authenticates and, on success, calls requestListBankAccounts again; on
 * failure it reports through the static helpers getErrorCodes and forwardError.
 */
package app.account;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.google.gson.Gson;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.account.ListBankAccountCallback;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;
import com.sdk.stp.data.network.responses.listAccounts.ListAccountsResponse;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Objects;

import app.logging.Logger;

import retrofit2.HttpException;

public class ListBankAccountsRequest {
  public static ListBankAccountsRequest instance;

  /**
   * Lazily builds the shared instance and returns that same object later; the public constructor
   * still permits others.
   */
  public static ListBankAccountsRequest getInstance() {
    if (instance == null) {
      instance = new ListBankAccountsRequest();
    }
    return instance;
  }

  /**
   * Replaced with a new list in the offline branch, handleResponse and handleError. The
   * authentication error branch appends to the current one.
   */
  public ArrayList<Integer> errorCodes = new ArrayList<>();

  public ListBankAccountsRequest() {
  }

  /**
   * A null result triggers no callback; any other body is mapped by handleResponse.
   */
  private void onResponse(ListBankAccountCallback listBankAccountCallback,
                          ListAccountsResponse r) throws Exception {
    if (r != null) {
      handleResponse(listBankAccountCallback, r);
    }
  }

  /**
   * Every thrown error goes to handleError; its IOException from reading the body can leave
   * through this throws clause.
   */
  private void onFailure(ListBankAccountCallback listBankAccountCallback,
                         Throwable e) throws Exception {
    handleError(listBankAccountCallback, e);
  }

  public void requestListBankAccounts(ListBankAccountCallback listBankAccountCallback) {

    // Reports only 4 when offline, in a new list.
    if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
      errorCodes = new ArrayList<>();
      errorCodes.add(4);
      notifyError(errorCodes, null, listBankAccountCallback);
      return;
    }

    // Service and client are built per call and are not kept on the instance.
    ScheduledApiService scheduledApiService = new ScheduledApiService(new ApiClient());

    ScanToPay.subscribe(
            scheduledApiService.listAccountsRx(),
            r -> onResponse(listBankAccountCallback, r),
            e -> onFailure(listBankAccountCallback, e)
    );
  }

  /**
   * An empty body yields null from Gson, which the callers check for.
   */
  public final ListAccountsResponse parseResponse(String errorBody) {
    Gson gson = new Gson();
    ListAccountsResponse listAccountsResponse = gson.fromJson(errorBody, ListAccountsResponse.class);
    return listAccountsResponse;
  }

  public final void notifyError(ArrayList<Integer> errorCodes, String serverMessage, ListBankAccountCallback listBankAccountCallback) {
    if (listBankAccountCallback != null) {
      listBankAccountCallback.OnListBankAccountError(errorCodes, serverMessage);
    }
  }

  /**
   * Only three outcomes come from the body's code: 200 passes the first result to the success
   * method; 403 and 1002 re-authenticate; any other code reports [1] with the server message. A
   * body with code 1005, for example, reports [1].
   */
  public final void handleResponse(ListBankAccountCallback listBankAccountCallback, ListAccountsResponse r) {
    errorCodes = new ArrayList<>();
    String serverMessage = r.getMessage();
    switch (r.getCode()) {
      case 200:
        listBankAccountCallback.OnListBankAccountSuccess(r.getResults().get(0));
        break;
      case 403:
      case 1002:
        // Nothing is reported here; the outcome comes from the re-authentication or from the
        // repeated request.
        handleTokenExpired(listBankAccountCallback);
        break;

      default:
        errorCodes.add(1);
        notifyError(errorCodes, serverMessage, listBankAccountCallback);
    }
  }

  // Re-authenticates and then repeats the request.
  public final synchronized void handleTokenExpired(ListBankAccountCallback listBankAccountsCallback) {
    Logger.debug("HANDLE TOKEN EXPIRED");

    // The synchronized lock covers only this method body, not the callbacks once this method has
    // returned.
    AuthenticationManager.getInstance().authenticate(new AuthenticationCallback() {

      @Override
      public void OnAuthenticationError(ArrayList<Integer> errorCodes, String serverMessage) {
        // getErrorCodes returns the field itself, so add(3) changes the instance list that is then
        // forwarded. The errorCodes the authentication passes in are not forwarded; after a fresh
        // reset the report is [3] with the authentication's message.
        getErrorCodes(ListBankAccountsRequest.this).add(3);
        forwardError(ListBankAccountsRequest.this, getErrorCodes(ListBankAccountsRequest.this), serverMessage, listBankAccountsCallback);
      }

      @Override
      public void OnAuthenticationSuccess(AuthenticationResultResponse r) {
        // Repeats the whole request, offline check included.
        requestListBankAccounts(listBankAccountsCallback);
      }
    });
  }

  /**
   * Returns the live list held by the given instance, typed as a raw ArrayList.
   */
  public static ArrayList getErrorCodes(ListBankAccountsRequest listBankAccountsRequest) {
    return listBankAccountsRequest.errorCodes;
  }

  /**
   * Static helper that calls notifyError on the given instance, passing the raw list through an
   * unchecked conversion.
   */
  public static void forwardError(ListBankAccountsRequest listBankAccountsRequest, ArrayList errCodes, String serverMessage, ListBankAccountCallback listBankAccountsCallback) {
    listBankAccountsRequest.notifyError(errCodes, serverMessage, listBankAccountsCallback);
  }

  /**
   * Resets errorCodes, logs, and chooses by exception type and HTTP status, with ProtocolException
   * handled after the try block.
   */
  public final void handleError(ListBankAccountCallback listBankAccountCallback, Throwable e) throws IOException {
    errorCodes = new ArrayList<>();

    Logger.debug("on error");
    e.printStackTrace();

    try {

      if (e instanceof HttpException) {
        HttpException httpException = (HttpException) e;
        // Reads the full error body as a string, which may throw IOException; it is read for every
        // status code.
        String errorBody = Objects.requireNonNull(httpException.response().errorBody()).string();
        Logger.debug("error code" + httpException.code() + "   error body" + errorBody);

        switch (httpException.code()) {
          case 400:
            // A 400 body that parses goes through handleResponse, so a body code of 1002 inside a
            // 400 still re-authenticates; a body that Gson turns into null reports [1].
            ListAccountsResponse parsed = parseResponse(errorBody);
            if (parsed == null) {
              errorCodes.add(1);
              notifyError(errorCodes, null, listBankAccountCallback);
              break;
            }
            handleResponse(listBankAccountCallback, parsed);
            break;
          case 403:
            // An HTTP 403 re-authenticates without parsing the body.
            handleTokenExpired(listBankAccountCallback);
            break;
          case 404:
            // 404 reports [2] in every case, with the message taken from the body when it parses.
            errorCodes.add(2);
            ListAccountsResponse listAccountsResponse = parseResponse(errorBody);
            notifyError(errorCodes, listAccountsResponse != null ? listAccountsResponse.getMessage() : null, listBankAccountCallback);
            break;
          default:
            // Every other status reports [1] and no message.
            errorCodes.add(1);
            notifyError(errorCodes, null, listBankAccountCallback);
        }
      } else if (!(e instanceof ProtocolException)) {
        // Non-HTTP errors other than ProtocolException report [1].
        errorCodes.add(1);
        notifyError(errorCodes, null, listBankAccountCallback);
      }

    } catch (ClassCastException ex) {
      // A ClassCastException from the try block is only logged; the ProtocolException check below
      // still runs.
      Logger.debug("ClassCastException : %s", ex.getMessage());
    }

    // Nothing is reported above for a ProtocolException; the retried request reports the outcome.
    if (e instanceof ProtocolException)
      handleTokenExpired(listBankAccountCallback);
  }
}
