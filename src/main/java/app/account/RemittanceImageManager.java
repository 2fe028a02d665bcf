/*
 * Downloads a remittance image through the shared ImageLoader and hands either the bitmap or one
 * integer error type to a RemittanceImageCallback. Loader error codes are mapped to error types.
 * Code 8 also starts re-authentication, after which downloadImage runs again with the same url and
 * callback, and a failed re-authentication reports type 3 through notifyImageError.
 */
package app.account;

import app.logging.Logger;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.image.cache.CacheConfig;
import app.image.cache.ImageLoadError;
import app.image.cache.ImageLoader;
import app.image.cache.LoadCallback;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.remittance.RemittanceImageCallback;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import java.util.ArrayList;

public class RemittanceImageManager {

    public static RemittanceImageManager instance;
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    public static RemittanceImageManager getInstance() {
        if (instance == null) {
            instance = new RemittanceImageManager();
        }

        return instance;
    }

    /**
     * Each call rebuilds the cache configuration and re-initializes the shared loader before
     * loading, so a retry after re-authentication goes through the same setup.
     */
    public void downloadImage(String url, final RemittanceImageCallback callback) {
        CacheConfig.Builder builder = new CacheConfig.Builder();
        builder.setMaxSize(5120);
        builder.setFormat(Bitmap.CompressFormat.JPEG);
        builder.setQuality(CacheConfig.Quality.MEDIUM);
        CacheConfig config = builder.build();

        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ScanToPay.getInstance().getContext(), false);
        imageLoader.setConfig(config);
        imageLoader.load(url, new LoadCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap, BitmapFactory.Options opts) {
                if (callback != null) callback.OnRemittanceImageSuccess(bitmap);
            }

            @Override
            public void onLoadError(ImageLoadError error) {
                error.printStackTrace();
                int type;
                // Mapping: 8, 1 and 6 give 2; 2 and 4 give 11; 3 gives 10; anything else gives 1.
                // For code 8 the callback gets type 2 now and may later get a bitmap or type 3
                // from the retry.
                switch (error.getCode()) {
                    case 8:
                        handleTokenExpired(url, callback);
                        // falls through
                    case 1:
                    case 6:
                        type = 2;
                        break;
                    case 2:
                    case 4:
                        type = 11;
                        break;
                    case 3:
                        type = 10;
                        break;
                    default:
                        type = 1;
                }

                if (callback != null) callback.OnRemittanceImageError(type);
            }

        });
    }

    public final void notifyImageError(ArrayList<Integer> errors, String message, RemittanceImageCallback callback) {
        if (callback != null)
            callback.OnRemittanceImageError(errors.get(0));
    }

    public final void handleTokenExpired(String url, RemittanceImageCallback callback) {
        Logger.debug("HANDLE TOKEN EXPIRED");

        AuthenticationManager.getInstance().authenticate(new AuthenticationCallback() {
            @Override
            public void OnAuthenticationError(ArrayList<Integer> errors, String message) {
                // errorCodes is not recreated in this class, so each failed re-authentication
                // appends another 3 while the first element stays 3.
                errorCodes.add(3);
                notifyImageError(errorCodes, message, callback);
            }

            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse result) {
                downloadImage(url, callback);
            }
        });
    }
}
