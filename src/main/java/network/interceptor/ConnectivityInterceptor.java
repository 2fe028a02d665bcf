/*
 * OkHttp interceptor that fails a call before it is sent when ConnectivityChecker finds no Wi-Fi
 * or mobile connection.
 */
package network.interceptor;

import app.util.ConnectivityChecker;

import com.sdk.stp.data.ScanToPay;

import network.error.NoInternetException;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class ConnectivityInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Throwing an IOException subtype means OkHttp reports this as an ordinary call failure,
        // and the request is never sent.
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            throw new NoInternetException();
        }

        return chain.proceed(chain.request());
    }

}
