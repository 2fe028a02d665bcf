package app.image.cache;

import android.content.Context;
import android.net.Uri;

import app.network.ApiClient;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads http(s) images through the app's HTTP client with the session token into the cache
 * directory. The file is deleted after decoding unless the disk cache is on, and then reused.
 */
public final class NetworkLoader extends BaseLoader {

    private final Context context;
    private final boolean diskCache;

    public NetworkLoader(Context context, boolean diskCache) {
        this.context = context;
        this.diskCache = diskCache;
    }

    @Override
    public boolean accepts(Uri uri) {
        return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
    }

    @Override
    public void load(FileReadyCallback callback) {
        File file = new File(context.getCacheDir(), "image_" + request.uri.toString().hashCode());
        if (diskCache && file.exists()) {
            callback.onFileReady(file);
            return;
        }
        ApiClient apiClient = new ApiClient();
        Request httpRequest = new Request.Builder().url(request.uri.toString())
                .header("s2p-token", apiClient.getToken()).build();
        try (Response response = apiClient.createHttpClient().newCall(httpRequest).execute()) {
            // 403 is the API's answer to an expired session token.
            if (response.code() == 403) request.error = new ImageLoadError(8);
            else if (!response.isSuccessful()) request.error = new ImageLoadError(6);
            else {
                BitmapUtils.writeStreamToFile(file, response.body().byteStream());
                // A download that breaks midway leaves no file.
                if (!file.exists()) request.error = new ImageLoadError(5);
                else if (!request.options.skipSizeCheck && file.length() / 1024 > request.options.maxSizeKb) {
                    request.error = new ImageLoadError(2);
                }
            }
        } catch (IOException e) {
            request.error = new ImageLoadError(5);
        }
        if (request.error != null) file.delete();
        callback.onFileReady(file);
    }

    @Override
    public void onFileDone(File file) {
        if (!diskCache) file.delete();
    }

    @Override
    public String getLoaderName() {
        return NetworkLoader.class.getName();
    }
}
