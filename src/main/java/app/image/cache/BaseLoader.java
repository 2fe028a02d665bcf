package app.image.cache;

import android.net.Uri;

import java.io.File;

/**
 * Turns one kind of uri into a local file. A problem is recorded in request.error before the
 * callback runs.
 */
public abstract class BaseLoader {

    public LoadRequest request;

    public abstract boolean accepts(Uri uri);

    public abstract void load(FileReadyCallback callback);

    /**
     * Called once the file has been decoded.
     */
    public abstract void onFileDone(File file);

    public abstract String getLoaderName();

    public static class LoadRequest {
        public final Uri uri;
        public ImageLoadError error;
        public final Options options = new Options();

        public LoadRequest(Uri uri) {
            this.uri = uri;
        }
    }

    public static class Options {
        public boolean skipSizeCheck;
        public long maxSizeKb;
    }
}
