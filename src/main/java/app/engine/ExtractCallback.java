/*
 * Receives the folder path of a successful zip extraction.
 */
package app.engine;

public interface ExtractCallback {

    void onExtracted(String outputFolder);
}
