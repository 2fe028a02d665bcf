/*
 * Recognises a cheque image in the background. It builds a check request from the JPEG bytes, runs
 * it through the shared engine and splits the recognised codeline into digit groups of 7, 12 and
 * 12. From these it builds a DocumentOCRModel carrying a grayscale base64 image and serialised OCR
 * fields. Thresholds from the stored establishment settings reject weak codelines and blank weak
 * amounts, and a codeline already in the ScanToPay list is refused. doInBackground returns one
 * integer code; onPostExecute releases the engine and maps that code to the capture callback.
 */
package app.scan.documentdetector;

import com.google.gson.Gson;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;

import app.recognition.CheckInput;
import app.recognition.CheckOutput;
import app.recognition.CheckResults;
import app.recognition.CharacterResults;
import app.recognition.CurrencyCode;
import app.recognition.Country;
import app.recognition.DocumentInput;
import app.recognition.FieldResults;
import app.recognition.ImageFormat;
import app.recognition.ImageFormat2;
import app.recognition.InvalidityDetails;
import app.recognition.LegalAmountPolicy;
import app.recognition.MemoryImage;
import app.recognition.Output;
import app.recognition.SingleCharacterScore;
import app.recognition.StatusCode;
import app.recognition.TransportModel;
import app.recognition.TriState;
import app.recognition.TypedDocument;

import app.engine.EngineManager;
import app.remote.session.LocalDataStore;
import app.logging.Logger;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.DocumentOCRModel;
import com.sdk.stp.data.models.EstablishmentModel;
import com.sdk.stp.remiseCourrier.interfaces.CaptureCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class DocumentRecognitionTask extends AsyncTask<Void, Void, Integer> {
    /**
     * Result codes from doInBackground. Code 0, with errorMessage set, covers every case where the
     * engine status or result structure is unusable. onPostExecute sends codes 0 to 3 to
     * OnCaptureError and codes 4 and 5 to the success callbacks.
     */
    private final static int RECOGNITION_EXCEPTION = 1;
    private final static int RECOGNITION_OCR_ERROR = 2;
    private final static int RECOGNITION_DOCUMENT_EXIST = 3;
    private final static int RECOGNITION_AMOUNT_PARTIAL = 4;
    private final static int RECOGNITION_AMOUNT_OK = 5;

    /**
     * Frame bytes placed in the engine request, declared there as JPEG.
     */
    public byte[] imageData;
    public CaptureCallback captureCallback;
    /**
     * Diagnostic text set on the failure paths; only the code 0 path logs it, and the callback
     * receives just the code.
     */
    public String errorMessage;

    /**
     * Built only after the codeline passes the group check; onPostExecute reads it for codes 4 and
     * 5.
     */
    public DocumentOCRModel documentModel;

    public DocumentRecognitionTask(byte[] data, CaptureCallback callback) {
        captureCallback = callback;
        imageData = data;
    }

    /**
     * Decodes the JPEG, redraws it through a zero-saturation colour matrix onto an RGB_565 bitmap
     * of the same size, and re-encodes it as JPEG at quality 70. It returns null if compression
     * throws.
     */
    public final byte[] toGrayscaleJpeg(byte[] srcBytes) {
        Bitmap srcBmp = BitmapFactory.decodeByteArray(srcBytes, 0, srcBytes.length);
        Bitmap bmpGrayscale = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(srcBmp, 0, 0, paint);

        ByteArrayOutputStream stream = null;

        try {
            stream = new ByteArrayOutputStream();
            bmpGrayscale.compress(Bitmap.CompressFormat.JPEG, 70, stream);

            // The gray bitmap is recycled and nulled straight after compressing, so the finally
            // block recycles it only when compression failed.
            if (!bmpGrayscale.isRecycled())
                bmpGrayscale.recycle();

            bmpGrayscale = null;

            return stream.toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (bmpGrayscale != null && !bmpGrayscale.isRecycled())
                bmpGrayscale.recycle();
        }

        return null;
    }

    /**
     * Fills a check request. Image-quality checks are off, and amount recognition runs for France
     * in euros. The legal amount, codeline amount, rlmc and CarLarDifference fields are on, while
     * the codeline field and space detection are off. The bytes go in as a JPEG with the
     * mobile-phone transport model, and verbose output asks for the located and preprocessed
     * images as JPEG.
     */
    public final DocumentInput buildCheckDocumentRequest(byte[] bytes) {
        DocumentInput request = new DocumentInput();

        request.setDocumentName("CheckDocument");

        request.getImageQuality().setEnable(TriState.No);
        request.getImageQuality().getImageTooDark().setEnable(TriState.No);

        CheckInput checkInput = request.getCheckDocument().getCheckInput();

        checkInput.setAmountRecognition(TriState.Yes);
        checkInput.setCountry(Country.FR);
        checkInput.setCurrency(CurrencyCode.EUR);
        checkInput.getFieldsInput().getLegalAmount().setEnable(TriState.Yes);
        checkInput.getFieldsInput().setCodelineAmount(TriState.Yes);
        checkInput.getFieldsInput().getRlmc().setEnable(TriState.Yes);
        checkInput.getFieldsInput().setCarLarDifference(TriState.Yes);
        checkInput.getFieldsInput().getCodeline().setEnable(TriState.No);
        checkInput.getFieldsInput().setCodelineSpaceDetection(TriState.No);
        checkInput.setLegalAmountPolicy(LegalAmountPolicy.Auto);
        checkInput.setPrintedLegalAmountPolicy(LegalAmountPolicy.Auto);

        checkInput.setInvalidityDetection(TriState.No);
        checkInput.setRearInvalidityDetection(TriState.No);

        {
            InvalidityDetails details = checkInput.getInvalidityDetails();
            details.setDate(TriState.No);
            details.setCodeline(TriState.Yes);
            details.setPayorsNameAndAddress(TriState.No);
            details.setPayeeEndorsement(TriState.No);
            details.setLar(TriState.No);
            details.setPayeeName(TriState.No);
            details.setCar(TriState.Yes);
            details.setSignature(TriState.Yes);
        }

        MemoryImage memoryImage = request.getMemoryImage();
        memoryImage.setBytes(bytes);
        memoryImage.setImageFormat(ImageFormat2.JPEG);
        memoryImage.setTransportModel(TransportModel.MobilePhone);

        request.setVerbose(TriState.Yes);
        request.getVerboseDetails().setLocatedDocumentImage(TriState.Yes);
        request.getVerboseDetails().getLocatedDocumentImage().setFormat(ImageFormat.JPEG);
        request.getVerboseDetails().setPreprocessedImage(TriState.Yes);
        request.getVerboseDetails().getPreprocessedImage().setFormat(ImageFormat.JPEG);

        return request;
    }

    @Override
    public Integer doInBackground(Void... params) {
        DocumentInput documentInput = null;
        Output output = null;

        try {
            documentInput = buildCheckDocumentRequest(imageData);
            // A null engine, or a native library that is not loaded, throws here and is caught
            // like any engine failure, returning RECOGNITION_EXCEPTION.
            output = EngineManager.getInstance().getEngineOrNull().processImage(documentInput);
        } catch (Throwable ex) {
            ex.printStackTrace();
            return RECOGNITION_EXCEPTION;
        }

        // A null engine output is treated the same as a thrown exception.
        if (output == null)
            return RECOGNITION_EXCEPTION;
        // checking recognition results
        StatusCode statusCode = output.getStatus();
        Logger.debug("BEGIN RECOGNISE");
        // Each nested check below that fails sets errorMessage and falls through to return 0.
        if (statusCode == StatusCode.OK) {
            TypedDocument documentResult = output.getDocumentResults();

            if (documentResult != null && documentResult instanceof CheckResults) {
                CheckOutput checkOutput = ((CheckResults) documentResult).getCheck();

                if (checkOutput != null) {
                    FieldResults fieldsCharacterResults = checkOutput.getCharacterResults();

                    // Only the first codeline in the character results is parsed.
                    if (fieldsCharacterResults != null && fieldsCharacterResults.getCodelineCount() > 0) {
                        CharacterResults detailedCharacterResults = fieldsCharacterResults.getCodeline(0);

                        if (detailedCharacterResults != null) {
                            String cmc7_1;
                            String cmc7_2;
                            String cmc7_3;
                            String base64;
                            EstablishmentModel model = LocalDataStore.getInstance().getEstablishment();
                            int itemsCount = detailedCharacterResults.getCharacterCount();

                            // a valid codeline has more than 32 recognised characters
                            if (itemsCount > 32) {
                                ArrayList<SingleCharacterScore> items_1 = new ArrayList<SingleCharacterScore>();
                                ArrayList<SingleCharacterScore> items_2 = new ArrayList<SingleCharacterScore>();
                                ArrayList<SingleCharacterScore> items_3 = new ArrayList<SingleCharacterScore>();
                                SparseArray<SingleCharacterScore> dashes = new SparseArray<SingleCharacterScore>();
                                boolean part_2_enabled = false, part_3_enabled = false;

                                // Splits the codeline at non-digit separators. Digits fill group 1
                                // up to 7, a separator after exactly 7 digits opens group 2, and a
                                // separator after 12 digits in group 2 opens group 3; groups 2 and
                                // 3 are capped at 12. For example, separator, 7 digits, separator,
                                // 12 digits, separator, 12 digits, separator yields 7/12/12.
                                // Digits that arrive before their group is opened are dropped, so
                                // a missing separator leaves the next group empty.
                                for (int i = 0; i < itemsCount; i++) {
                                    SingleCharacterScore item = detailedCharacterResults.getCharacter(i);
                                    String reco = item.getReco();

                                    // Characters with an empty recognition are skipped; only the
                                    // first character of reco decides between digit and separator.
                                    if (!TextUtils.isEmpty(reco)) {
                                        // check if this character is a separator, or digit
                                        if (Character.isDigit(reco.charAt(0))) {
                                            if (items_1.size() < 7)
                                                items_1.add(item);

                                            if (items_2.size() < 12 && part_2_enabled)
                                                items_2.add(item);

                                            if (items_3.size() < 12 && part_3_enabled)
                                                items_3.add(item);
                                        } else {
                                            // Separators are recorded by slot in dashes, and a
                                            // later separator in the same slot overwrites the
                                            // earlier one.
                                            if (items_1.size() == 0)
                                                dashes.put(0, item);

                                            if (items_1.size() == 7 && items_2.size() == 0) {
                                                dashes.put(1, item);
                                                part_2_enabled = true;
                                            }

                                            if (items_2.size() == 12 && items_3.size() == 0) {
                                                dashes.put(2, item);
                                                part_3_enabled = true;
                                            }

                                            if (items_3.size() == 12)
                                                dashes.put(3, item);
                                        }
                                    }
                                }

                                // final check before structuring the info
                                if (items_1.size() != 7 || items_2.size() != 12 || items_3.size() != 12) {
                                    errorMessage = checkOutput.getCharacterResults().toString();
                                    return RECOGNITION_OCR_ERROR;
                                }

                                // convert the image to a compressed grayscale JPEG
                                byte[] grayData = toGrayscaleJpeg(((MemoryImage) output.getImage()).getBytes());

                                base64 = new String(Base64.encodeToString(grayData, Base64.NO_WRAP));

                                // replace characters with a low score by "?"
                                float minRate = Float.parseFloat(model.getNumberRecognizeRate());

                                cmc7_1 = "";

                                for (SingleCharacterScore item : items_1) {
                                    if (item.getScore() / 10f >= minRate)
                                        cmc7_1 += item.getReco();
                                    else
                                        cmc7_1 += "?";
                                }

                                cmc7_2 = "";

                                for (SingleCharacterScore item : items_2) {
                                    if (item.getScore() / 10f >= minRate)
                                        cmc7_2 += item.getReco();
                                    else
                                        cmc7_2 += "?";
                                }

                                cmc7_3 = "";

                                for (SingleCharacterScore item : items_3) {
                                    if (item.getScore() / 10f >= minRate)
                                        cmc7_3 += item.getReco();
                                    else
                                        cmc7_3 += "?";
                                }

                                Logger.debug("ResultReco : " + checkOutput.getCodeline().getCharacters().getReco());
                                // The engine amount is divided by 100, so 12345 becomes 123.45,
                                // and the same value goes into both amount arguments below.
                                Double amountCents =(double) checkOutput.getResult().getAmount();
                                String ocrFields = serializeOcrFields(checkOutput);
                                Double amount = amountCents / (double) 100;
                                Logger.debug("amount : " + amountCents);
                                Logger.debug("amountValue : " + amount);
                                // Groups are passed last to first: cmc7_3, then cmc7_2, then
                                // cmc7_1. The duplicate probe below uses the same order on its
                                // Cmcz2 to Cmcz4 setters.
                                documentModel = new DocumentOCRModel(
                                         amount,
                                         amount,
                                        base64,
                                        cmc7_3,
                                        cmc7_2,
                                        cmc7_1,
                                        -1,
                                        "",
                                        1,
                                        ocrFields,
                                        checkOutput.getResult().getScore(),
                                        checkOutput.getCodeline().getCharacters().getReco(),
                                        checkOutput.getCodeline().getCharacters().getScore()
                                        );

                                // validate rate prior to processing it any further
                                int minCMC7Rate = Integer.parseInt(model.getTotalNumberRecognizeRate());

                                // An integer codeline score below the establishment threshold
                                // rejects the read before any duplicate check or list insertion.
                                if (documentModel.getScoreCmc7() < minCMC7Rate) {
                                    errorMessage = "CMC7 Rate is Low";
                                    return RECOGNITION_OCR_ERROR;
                                }

                                // check if this document is not already in the list
                                DocumentOCRModel documentOCRModelCheck = new DocumentOCRModel();
                                documentOCRModelCheck.setCmcz2(cmc7_3);
                                documentOCRModelCheck.setCmcz3(cmc7_2);
                                documentOCRModelCheck.setCmcz4(cmc7_1);

                                Logger.debug("cmc7_1 :: " + cmc7_1 +" :: cmc7_2 :: " + cmc7_2 +" ::cmc7_3 :: " + cmc7_3);

                                // The probe carries only the three groups, set in the same slots
                                // as on documentModel.
                                if (ScanToPay.getInstance().isDocumentExistInListDocuments(documentOCRModelCheck)) {
                                    return RECOGNITION_DOCUMENT_EXIST;
                                }

                                // The document is added before the amount check, so reads with a
                                // weak amount also enter the list and are returned as partial.
                                ScanToPay.getInstance().addDocumentToList(documentModel);

                                int minAmountRate = Integer.parseInt(model.getAmountRate());

                                // Below the amount threshold both amount fields are zeroed and
                                // code 4 is returned; otherwise the parsed amount stays and code 5
                                // is returned.
                                if (documentModel.getScoreAmount() < minAmountRate) {
                                    // amount score too low: clear the amount
                                    documentModel.setAmount(0d);
                                    documentModel.setCapturedAmount(0d);
                                }

                                return documentModel.getScoreAmount() >= minAmountRate ? RECOGNITION_AMOUNT_OK : RECOGNITION_AMOUNT_PARTIAL;
                            } else {
                                errorMessage = "CMC7 Line is not valid";
                            }
                        } else {
                            errorMessage = "detailedCharacterResults NULL";
                        }
                    } else {
                        errorMessage = "FieldsCharacterResults NULL or CodelineItemsCount is 0";
                    }
                } else
                    errorMessage = "checkOutput NULL";
            } else
                errorMessage = "documentResults NULL or not instance of CheckDocumentResults";
        } else
            errorMessage = "A2IA STATUS NOT OK";

        return 0;
    }

    /**
     * Builds one OcrField for the amount, with the value divided by 100 as a float string and
     * position "null". It then adds one OcrField per character of the first codeline, with its
     * recognition, score, type cmc7 and index, and returns the list as Gson JSON.
     */
    public final String serializeOcrFields(CheckOutput item) {
        ArrayList<OcrField> fields = new ArrayList<OcrField>();
        float value = item.getResult().getAmount();
        // write amount reco
        fields.add(new OcrField(
                value / 100 + "", item.getResult().getScore() + "", "amount", "null"
        ));

        // write cmc7 reco
        if (item.getCharacterResults() != null) {
            FieldResults results = item.getCharacterResults();
            // getCodeline(0) is called whenever character results exist; this method is reached
            // only after doInBackground has confirmed a codeline with more than 32 characters.
            CharacterResults item2 = results.getCodeline(0);

            if (item2 != null) {
                for (int i = 0; i < item2.getCharacterCount(); i++) {
                    SingleCharacterScore single = item2.getCharacter(i);
                    fields.add(new OcrField(
                            single.getReco() + "", single.getScore() + "", "cmc7", i + ""
                    ));
                }
            }
        }

        return new Gson().toJson(fields);
    }

    @Override
    public void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // The engine is released before any callback, even when the callback is null, so every run
        // ends by releasing it.
        EngineManager.getInstance().release();

        if (captureCallback == null)
            return;

        // Codes 0 to 3 all reach OnCaptureError with the code itself; 4 and 5 deliver
        // documentModel as partial or full success.
        switch (integer){
            case 0:
                Logger.debug("errorMessage : " + errorMessage);
                captureCallback.OnCaptureError(integer);
                break;
            case 1:
                captureCallback.OnCaptureError(integer);
                break;
            case 2:
                captureCallback.OnCaptureError(integer);
                break;
            case 3:
                captureCallback.OnCaptureError(integer);
                break;
            case 4:
                captureCallback.OnCapturePartialDataSucess(documentModel);
                break;
            case 5:
                captureCallback.OnCaptureFullDataSucess(documentModel);
                break;
            default:
                Logger.debug("nothing we Can do here");
                break;
        }

    }
}
