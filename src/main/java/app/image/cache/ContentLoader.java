/*
 * Resolves a media content URI to a file path through the MediaStore DATA column. It checks that
 * the file exists and fits the request's size limit, and passes the file or null to the callback.
 * Failures also record an ImageLoadError code on the request.
 */
package app.image.cache;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.sdk.stp.data.ScanToPay;

import java.io.File;

public final class ContentLoader extends BaseLoader {

    @Override
    public boolean accepts(Uri uri) {
        // The authority must be exactly "media".
        return uri.getScheme().equals ("content") && uri.getAuthority().equals("media");
    }

    @Override
    public void load(FileReadyCallback callback) {
        Uri uri = request.uri;
        Cursor cursor = ScanToPay.getInstance().getContext().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first row is read.
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();

        }

        File file = null;
        // If the query returned no cursor or no rows, the path is null and the callback receives
        // null with no error recorded.
        if (path != null) {
            file = new File(path);
            if (!file.exists()) {
                request.error = new ImageLoadError(1);
                // For a missing or oversized file, the callback runs once, with null,
                // and the method returns.
                callback.onFileReady(null);
                return;
            } else if (!request.options.skipSizeCheck && file.length() / 1024 > request.options.maxSizeKb) {
                request.error = new ImageLoadError(2);
                callback.onFileReady(null);
                return;
            }
        }

        callback.onFileReady(file);
    }

    @Override
    public void onFileDone(File file) {
        // nothing to do here
    }

    @Override
    public String getLoaderName() {
        return ContentLoader.class.getName();
    }
}
