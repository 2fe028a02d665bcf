/*
 * Fetches establishment data for a bank TIN, token and backend token id through
 * ScheduledApiService.getEstablishmentsRx, stores the first establishment in LocalDataStore and
 * hands it to an InfoBankCallback. requestInfoBank checks connectivity, then validateInput, then
 * subscribes with onResponse and onFailure. Body codes 403 and 1002, an HTTP 403 and a
 * ProtocolException all lead to handleTokenExpired. That method authenticates through
 * AuthenticationManager and, on success, calls requestInfoBank again with the same arguments, so
 * the retry runs the whole sequence again, offline check included.
 */
package app.account;

import android.text.TextUtils;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.remote.session.LocalDataStore;
import app.util.ConnectivityChecker;

import com.google.gson.Gson;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.bank.InfoBankCallback;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;
import com.sdk.stp.data.network.responses.establishment.EstablishmentResponse;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Objects;

import app.logging.Logger;

import retrofit2.HttpException;

public class InfoBankRequest {
  public static InfoBankRequest instance;

  /**
   * Creates the shared instance on first use and returns it afterwards; the public constructor can
   * still make separate ones.
   */
  public static InfoBankRequest getInstance() {
    if (instance == null) {
      instance = new InfoBankRequest();
    }
    return instance;
  }

  /**
   * The offline branch, validateInput, handleResponse and handleError replace this list, but the
   * re-authentication error branch appends to it.
   */
  public ArrayList<Integer> errorCodes = new ArrayList<>();

  public InfoBankRequest() {
  }

  /**
   * A null result is dropped without a callback; any other body goes to handleResponse with the
   * original arguments.
   */
  private void onResponse(InfoBankCallback infoBankCallback, String bankTin,
                          String token, String backendTokenId, EstablishmentResponse r) throws Exception {
    if (r != null) {
      handleResponse(infoBankCallback, r, bankTin, token, backendTokenId);
    }
  }

  /**
   * Routes every thrown error to handleError, whose IOException from reading the body may leave
   * through this throws clause.
   */
  private void onFailure(InfoBankCallback infoBankCallback, String bankTin,
                         String token, String backendTokenId, Throwable e) throws Exception {
    handleError(infoBankCallback, e, bankTin, token, backendTokenId);
  }

  public void requestInfoBank(String bankTin, String token,
                              String backendTokenId, InfoBankCallback infoBankCallback) {

    if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
      errorCodes = new ArrayList<>();
      errorCodes.add(4);
      notifyError(errorCodes, null, infoBankCallback);
      return;
    }

    // Runs after the offline check, so offline always wins; validateInput returns true only after
    // it has already reported, and then no request is sent.
    if (validateInput(bankTin, token, infoBankCallback)) {
      return;
    }

    ScheduledApiService scheduledApiService = new ScheduledApiService(new ApiClient());

    ScanToPay.subscribe(
            scheduledApiService.getEstablishmentsRx(bankTin, token, backendTokenId),
            r -> onResponse(infoBankCallback, bankTin, token, backendTokenId, r),
            e -> onFailure(infoBankCallback, bankTin, token, backendTokenId, e)
    );
  }

  /**
   * Checks the values passed as bankTin and token. An empty first value adds 13 and an empty
   * second adds 23, so both empty give one report of [13, 23] with no message.
   */
  public final boolean validateInput(String tokenId, String stcToken, InfoBankCallback infoBankCallback) {
    errorCodes = new ArrayList<>();

    if (TextUtils.isEmpty(String.valueOf(tokenId))) {
      errorCodes.add(13);
    }
    if (TextUtils.isEmpty(String.valueOf(stcToken))) {
      errorCodes.add(23);
    }
    if (errorCodes.size() != 0) {
      notifyError(errorCodes, null, infoBankCallback);
      return true;
    }
    return false;
  }


  /**
   * Gson returns null for an empty body, which the callers check for.
   */
  public final EstablishmentResponse parseResponse(String errorBody) {
    Gson gson = new Gson();
    EstablishmentResponse establishmentResponse = gson.fromJson(errorBody, EstablishmentResponse.class);
    return establishmentResponse;

  }

  /**
   * Does nothing for a null callback; otherwise passes the list and the message, which may be
   * null.
   */
  public final void notifyError(ArrayList<Integer> errorCodes, String serverMessage, InfoBankCallback infoBankCallback) {
    if (infoBankCallback != null) {
      infoBankCallback.OnInfoBankError(errorCodes, serverMessage);
    }
  }

  /**
   * 200 stores the first establishment with LocalDataStore before calling OnInfoBankSuccess with
   * that same element, so the stored value is already set when the callback runs. Body codes 403
   * and 1002 re-authenticate instead of reporting. 1018 gives [17], 1005 gives [13], and any other
   * code gives [1], each with the server message.
   */
  public final void handleResponse(InfoBankCallback infoBankCallback, EstablishmentResponse r, String bankTin, String token, String backendTokenId) {


    errorCodes = new ArrayList<>();
    String serverMessage = r.getMessage();


    switch (r.getCode()) {

      case 200:
        LocalDataStore.getInstance().setEstablishment(r.getEstablishments().get(0));
        infoBankCallback.OnInfoBankSuccess(r.getEstablishments().get(0));
        break;
      case 403:
      case 1002:
        // The arguments pass through unchanged, so the retry sends the same token and
        // backendTokenId as the request that failed.
        handleTokenExpired(infoBankCallback, bankTin, token, backendTokenId);
        break;
      case 1018:
        errorCodes.add(17);
        notifyError(errorCodes, serverMessage, infoBankCallback);
        break;
      case 1005:
        errorCodes.add(13);
        notifyError(errorCodes, serverMessage, infoBankCallback);
        break;
      default:
        errorCodes.add(1);
        notifyError(errorCodes, serverMessage, infoBankCallback);
    }
  }

  // Re-authenticates and then repeats the request with the same arguments.
  public final synchronized void handleTokenExpired(InfoBankCallback infoBankCallback, String bankTin, String token, String backendTokenId) {
    Logger.debug("HANDLE TOKEN EXPIRED");

    // The lock taken by synchronized lasts only for this method body, not for the callback methods
    // once this method has returned.
    AuthenticationManager.getInstance().authenticate(new AuthenticationCallback() {
      @Override
      public void OnAuthenticationError(ArrayList<Integer> errorCodes, String serverMessage) {
        // Qualified because the parameter errorCodes hides the field: 3 is appended to the
        // instance list, and the authentication's own codes are not forwarded. When handleResponse
        // or handleError has just reset the list, this reports [3] with the authentication's
        // server message.
        InfoBankRequest.this.errorCodes.add(3);
        forwardError(InfoBankRequest.this, InfoBankRequest.this.errorCodes, serverMessage, infoBankCallback);
      }

      @Override
      public void OnAuthenticationSuccess(AuthenticationResultResponse r) {
        // Reruns the full request path with the original arguments, including the offline check
        // and validation.
        requestInfoBank(bankTin, token, backendTokenId, infoBankCallback);
      }
    });
  }

  /**
   * Static helper that calls notifyError on the given instance; the raw ArrayList is passed on
   * through an unchecked conversion.
   */
  public static void forwardError(InfoBankRequest infoBankRequest, ArrayList errCodes, String serverMessage, InfoBankCallback infoBankCallback) {
    infoBankRequest.notifyError(errCodes, serverMessage, infoBankCallback);
  }

  /**
   * Resets errorCodes, logs, and picks a report from the exception type and HTTP status, with
   * ProtocolException treated apart.
   */
  public final void handleError(InfoBankCallback infoBankCallback, Throwable e, String bankTin,
                           String token, String backendTokenId) throws IOException {
    errorCodes = new ArrayList<>();

    Logger.debug("on error");
    e.printStackTrace();

    try {

      if (e instanceof HttpException) {
        HttpException httpException = (HttpException) e;
        // Reads the whole error body as a string, which can throw IOException; it is read and
        // logged for every HTTP status, even those that never parse it.
        String errorBody = Objects.requireNonNull(httpException.response().errorBody()).string();
        Logger.debug("error code" + httpException.code() + "   error body" + errorBody);

        switch (httpException.code()) {
          case 400:
            // A parsed 400 body is mapped by handleResponse, so a 400 whose body code is 1002
            // re-authenticates as well; a body that Gson turns into null reports [1].
            EstablishmentResponse parsed = parseResponse(errorBody);
            if (parsed == null) {
              errorCodes.add(1);
              notifyError(errorCodes, null, infoBankCallback);
              break;
            }
            handleResponse(infoBankCallback, parsed, bankTin, token, backendTokenId);
            break;
          case 403:
            // An HTTP 403 re-authenticates directly without looking at the body's code.
            handleTokenExpired(infoBankCallback, bankTin, token, backendTokenId);
            break;
          case 404:
            // 404 reports [2] in every case, with the body's message only if it parses.
            errorCodes.add(2);
            EstablishmentResponse establishmentResponse = parseResponse(errorBody);
            notifyError(errorCodes, establishmentResponse != null ? establishmentResponse.getMessage() : null, infoBankCallback);
            break;
          default:
            // Every other status reports [1] without a message.
            errorCodes.add(1);
            notifyError(errorCodes, null, infoBankCallback);
        }
      } else if (!(e instanceof ProtocolException)) {
        errorCodes.add(1);
        notifyError(errorCodes, null, infoBankCallback);
      }

    } catch (ClassCastException ex) {
      // A ClassCastException from the try block is logged only; the ProtocolException check below
      // still runs afterwards.
      Logger.debug("ClassCastException : %s", ex.getMessage());
    }

    // A ProtocolException is not reported above; it re-authenticates and the retry reports the
    // outcome.
    if (e instanceof ProtocolException)
      handleTokenExpired(infoBankCallback, bankTin, token, backendTokenId);
  }

}
