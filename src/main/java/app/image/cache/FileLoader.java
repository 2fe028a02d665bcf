/*
 * Builds a File from a file URI's path and records the same error codes for a missing or oversized
 * file. It always passes the file itself to the callback, so errors show only in request.error.
 */
package app.image.cache;

import android.net.Uri;

import java.io.File;

public final class FileLoader extends BaseLoader {
    @Override
    public boolean accepts(Uri uri) {
        return "file".equals(uri.getScheme());
    }

    @Override
    public void load(FileReadyCallback callback) {
        File file = new File(request.uri.getPath());
        if (!file.exists()) request.error = new ImageLoadError(1);
        else if (!request.options.skipSizeCheck && file.length() / 1024 > request.options.maxSizeKb) {
            request.error = new ImageLoadError(2);
        }
        callback.onFileReady(file);
    }

    @Override
    public void onFileDone(File file) {
        // Nothing to do here
    }

    @Override
    public String getLoaderName() {
        return FileLoader.class.getName();
    }
}
