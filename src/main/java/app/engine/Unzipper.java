/*
 * Extracts a zip stream in the background into a "parms" folder under a destination directory, and
 * reports that folder path to an ExtractCallback. A "<name>.ok" marker file records a completed
 * extraction. When the marker is present and overwrite is false, the work is skipped and the path
 * is returned at once. Any failure yields an empty string, which suppresses the callback.
 */
package app.engine;

import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Unzipper extends AsyncTask<String, String, String> {

    public final InputStream input;
    public final String destDir;
    public final boolean overwrite;
    public final ExtractCallback listener;
    public String name;

    /**
     * name only picks the marker file name; entries are placed by their own paths.
     */
    public Unzipper(final InputStream input, final String destDirectory, String name, final boolean overwrite, final ExtractCallback listener) {
        this.input = input;
        this.destDir = destDirectory;
        this.overwrite = overwrite;
        this.listener = listener;
        this.name = name;
    }

    @Override
    public String doInBackground(final String... params) {
        // The execute arguments are ignored; all inputs come from the constructor.
        return unzip(input, destDir, name, overwrite);
    }

    @Override
    public void onPostExecute(final String output) {
        // An empty result marks failure, so the listener is called only on success, on the main
        // thread where AsyncTask runs onPostExecute.
        if (!output.isEmpty()) listener.onExtracted(output);
    }

    public String unzip(final InputStream zipInputStream, final String destinationFolder, final String name, final boolean overwrite) {

        // E.g. destination "/files" gives "/files/parms/", with the marker
        // "/files/parms/config.ok" for name "config".
        final String destinationFolderPath = destinationFolder + File.separator + "parms" + File.separator;
        boolean failed = false;
        try {
            final File okFile = new File(destinationFolderPath + name + ".ok");
            if (okFile.exists() && !overwrite) return destinationFolderPath;
            final InputStream is;
            final ZipInputStream zis;
            FileOutputStream fos;
            is = zipInputStream;
            zis = new ZipInputStream(is);
            try {

                ZipEntry entry;
                while ((entry = zis.getNextEntry()) != null) {
                    try {

                        String zipFilePath = entry.getName();
                        // The entry's first path segment is replaced by "parms":
                        // "bundle/models/a.bin" has its first "/" at index 6 and becomes
                        // "parms/models/a.bin".
                        final String filenameFromPath = "parms" + zipFilePath.substring(zipFilePath.indexOf("/"));
                        final String pathFile = destinationFolder + File.separator + filenameFromPath;
                        File file = new File(pathFile);

                        if (!entry.isDirectory()) {
                            //Create folder
                            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                            //Create file
                            if (file.exists()) {
                                // Skipping closeEntry here still advances, because getNextEntry
                                // itself skips the rest of the current entry.
                                if (!overwrite) continue;
                                else file.delete();
                            }
                            fos = new FileOutputStream(pathFile);
                            final int size = 2048;
                            final byte[] buffer = new byte[size];
                            int readC;

                            final BufferedOutputStream bos = new BufferedOutputStream(fos, size);
                            try {
                                // read returns -1 at the end of the current entry, not of the
                                // whole archive, and copies at most 2048 bytes per chunk.
                                while ((readC = zis.read(buffer, 0, size)) != -1) {
                                    bos.write(buffer, 0, readC);
                                }

                                //Extract complete
                                bos.flush();
                            } catch (final IOException writeError) {
                                // A partly written file is removed, and the rethrow reaches the
                                // per-entry handler, which flags failure.
                                file.delete();
                                throw writeError;
                            } finally {
                                bos.close();
                            }
                        } else {
                            if (file.exists()) {
                                if (!overwrite) continue;
                                else file.delete();
                            }
                            if (!file.exists()) file.mkdirs();
                        }
                        zis.closeEntry();
                    } catch (final IOException ioe) {
                        ioe.printStackTrace();
                        failed = true;
                    }
                }
            } finally {
                zis.close();
            }
        } catch (final IOException e) {
            e.printStackTrace();
            return "";
        }
        if (failed) return "";

        // The marker is created only after every entry has been processed without error. If it
        // cannot be created, the next run extracts again.
        try {
            File okFile = new File(destinationFolderPath + name + ".ok");
            okFile.createNewFile();
            // Opened in append mode, so an existing marker rewritten with overwrite true gains a
            // second "initialized".
            FileWriter fr = new FileWriter(okFile, true);
            fr.write("initialized");
            fr.flush();
            fr.close();
        } catch (IOException e) {
            //Do nothing
        }

        // The returned path keeps its trailing separator.
        return destinationFolderPath;
    }
}
