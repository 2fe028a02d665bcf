/*
 * Picks the first of three loaders (network, file, content) that accepts the parsed uri and runs
 * it on the shared AsyncTask thread pool. The file it returns is decoded in two passes: bounds
 * first, then a subsampled bitmap fitted to the config's width. Loader errors and decode errors
 * share the request's error field. The loader is then told the file is done, and the bitmap or the
 * error is posted to the main looper. init and setConfig must run before load, since load reads
 * the context, the disk-cache flag and the config.
 */
package app.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads a bitmap from an http(s), file or content://media uri in the background and reports to
 * the callback on the main thread. The config's width bounds the decoded width, and its max size
 * (KB, -1 for none) the file size.
 */
public class ImageLoader {

    /**
     * One shared loader, so a setConfig call affects every later load from any caller.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * Bound to the main looper, so both callback methods run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private boolean diskCache;
    private CacheConfig config;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * With diskCache on, downloaded files stay in the cache directory and are reused.
     */
    public void init(Context context, boolean diskCache) {
        // Keeping the application context stops the singleton from holding on to an activity.
        this.context = context.getApplicationContext();
        this.diskCache = diskCache;
    }

    public void setConfig(CacheConfig config) {
        this.config = config;
    }

    public void load(String url, final LoadCallback callback) {
        final Uri uri = Uri.parse(url);
        BaseLoader chosen = null;
        // Fresh loaders are built for each call because each one holds its own request. The array
        // order sets precedence: the first loader that accepts the uri wins.
        for (BaseLoader loader : new BaseLoader[]{new NetworkLoader(context, diskCache), new FileLoader(), new ContentLoader()}) {
            if (chosen == null && loader.accepts(uri)) chosen = loader;
        }
        final BaseLoader loader = chosen;
        final BaseLoader.LoadRequest request = new BaseLoader.LoadRequest(uri);
        request.options.maxSizeKb = config.mMaxSize;
        // A negative max size, such as -1, turns the size check off. A max size of 500 makes a 600
        // KB download fail with code 2 in the network loader.
        request.options.skipSizeCheck = config.mMaxSize < 0;
        loader.request = request;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> loader.load(file -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = null;
            // A null file with no recorded error becomes code 1, so the callback still gets an
            // error.
            if (file == null && request.error == null) request.error = new ImageLoadError(1);
            if (request.error == null) {
                try {
                    // This pass only fills outWidth and outHeight. Those and the config width are
                    // passed to calculateInSampleSize, which adjusts the same options for the real
                    // decode.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getPath(), options);
                    BitmapUtils.calculateInSampleSize(config.mWidth, 0, options.outWidth, options.outHeight, options);
                    bitmap = BitmapFactory.decodeFile(file.getPath(), options);
                    if (bitmap == null) request.error = new ImageLoadError(4);
                } catch (OutOfMemoryError e) {
                    request.error = new ImageLoadError(3);
                }
            }
            // Runs on error as well, so the loader can dispose of a partial or rejected file.
            if (file != null) loader.onFileDone(file);
            final Bitmap result = bitmap;
            // The options go out with the bitmap, so they carry the source dimensions read in the
            // first pass.
            mainHandler.post(() -> {
                if (request.error != null) callback.onLoadError(request.error);
                else callback.onBitmapReady(result, options);
            });
        }));
    }
}
