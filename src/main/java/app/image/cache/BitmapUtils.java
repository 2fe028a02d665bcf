/*
 * Static helpers for bitmap loading and caching that share no state: choosing a decode sample
 * size, sizing a memory cache from the app's heap class, and copying a stream into a file.
 */
package app.image.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtils {

    public static void calculateInSampleSize(int reqWidth, int reqHeight, int realWidth, int realHeight,
                                             BitmapFactory.Options options) {
        int inSampleSize;
        // round(x + 0.5) equals floor(x) + 1, so the ratio always steps up past an exact fit; a
        // zero request ignores that side. E.g. real 4000x3000, requested 1000x1000: height 3
        // becomes 4, width 4 becomes 5, so the sample size is 5.
        if (realHeight > reqHeight || realWidth > reqWidth) {
            if (reqHeight == 0) {
                inSampleSize = Math.round((float) realWidth / (float) reqWidth + 0.5f);
            } else if (reqWidth == 0) {
                inSampleSize = Math.round((float) realHeight / (float) reqHeight + 0.5f);
            } else {

                final int heightRatio = Math.round((float) realHeight / (float) reqHeight + 0.5f);
                final int widthRatio = Math.round((float) realWidth / (float) reqWidth + 0.5f);
                inSampleSize = Math.max(heightRatio, widthRatio);
            }
        } else {
            inSampleSize = 1;
        }

        options.inSampleSize = inSampleSize;
        // Switches the options from a bounds-only decode to a full decode, so the next decode with
        // these options returns pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
    }

    public static int getMemoryCacheSize(Context context) {
        final ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        final boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        // The large memory class is used only when the manifest requests a large heap.
        final int memoryClass = largeHeap ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass();
        // Memory class is in megabytes; the result is one fifth of it in kilobytes, e.g. 256 MB
        // gives 1024 * 256 / 5 = 52428.
        return (1024 * memoryClass / 5);
    }

    /**
     * IO failures are printed, not rethrown; a failed copy deletes the partial file. The input
     * stream is closed in every case.
     */
    public static void writeStreamToFile(File file, InputStream inputStream) {
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                final byte data[] = new byte[1024];
                int count;
                while ((count = inputStream.read(data)) > 0) {
                    output.write(data, 0, count);
                }
                output.flush();
            } finally {
                // Closed in the inner finally so the file is released before the catch block
                // deletes it.
                output.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
    }
}
