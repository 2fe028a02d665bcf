/*
 * Receives the file a loader located, which may be null.
 */
package app.image.cache;

import java.io.File;

public interface FileReadyCallback {

    void onFileReady(File file);
}
