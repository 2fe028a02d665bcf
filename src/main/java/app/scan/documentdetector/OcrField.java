/*
 * Per-field OCR entry built by serializeOcrFields and handed to Gson.
 */
package app.scan.documentdetector;

public class OcrField {
    public OcrField(String iso, String codeChar, String typeCHar, String position) {
    }
}
