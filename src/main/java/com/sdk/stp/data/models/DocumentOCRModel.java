/*
 * Carries the result of recognising one scanned document: amounts read and captured, three CMC7
 * zones, recognition scores, picture references, a status and a check id. The two field-filling
 * constructors set different subsets: the one taking status and checkId stores amounts as given,
 * while the one taking recognition scores rounds both amounts to two decimals through setAmount
 * and setCapturedAmount. toString builds a JSON-like text by hand from the recognition fields,
 * while writeToParcel and the Parcel constructor carry seventeen fields in a shared order. @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.sdk.stp.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

@Keep
public class DocumentOCRModel implements Parcelable {

    private int recognizeStatus = 0;
    private String order;
    private int scanTemptation;
    private String recognizer;
    private long scoreAmount;
    private String recognizedCmc7;
    private long scoreCmc7;
    /**
     * Boxed Doubles, so they can be null; toString prints a null amount as the word null.
     */
    private Double amount;
    private Double amountCaptured;
    private String pictureUrl;
    private String pictureUri;
    private String pictureProcessedCheck;
    private String cmcz2;
    private String cmcz3;
    private String cmcz4;
    private String status;
    private int statusCode;
    private String checkId;

    /**
     * Stores every argument as given, so amounts keep full precision here and may be null;
     * recognition scores, recognizer and order stay at their defaults.
     */
    public DocumentOCRModel(Double amount, Double amountCaptured, String pictureUrl, String cmcz2, String cmcz3, String cmcz4, String status, int statusCode, String checkId) {
        this.amount = amount;
        this.amountCaptured = amountCaptured;
        this.pictureUrl = pictureUrl;
        this.cmcz2 = cmcz2;
        this.cmcz3 = cmcz3;
        this.cmcz4 = cmcz4;
        this.status = status;
        this.statusCode = statusCode;
        this.checkId = checkId;
    }

    /**
     * Gson turns the recognizer into a quoted JSON string with special characters escaped, and a
     * null recognizer into the bare word null, so toString can embed the result without adding
     * quotes. Example: abc gives "abc".
     */
    private String convertRecognizerToJson() {

        Gson gson = new Gson();
        String recognizerObj = gson.toJson(getRecognizer());
        return recognizerObj;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getAmountCaptured() {
        return amountCaptured;
    }

    /**
     * Rounds to two decimals. The pattern has no grouping, so no thousands separators appear. The
     * US symbols give ASCII digits and a point as the decimal separator, so parseDouble accepts it.
     * Example: 12.3456 gives "12.35", then 12.35. A null argument makes format throw.
     */
    public void setAmount(Double amount) {
        this.amount = Double.parseDouble(new DecimalFormat("#######0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount));
    }

    /**
     * Stores the value unrounded, unlike setCapturedAmount, which writes the same field rounded to
     * two decimals.
     */
    public void setAmountCaptured(Double amountCaptured) {
        this.amountCaptured = amountCaptured;
    }

    public void setCapturedAmount(Double amountCaptured) {
        // Same two-decimal rounding as setAmount, applied to amountCaptured; a null argument
        // throws.
        this.amountCaptured = Double.parseDouble(new DecimalFormat("#######0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amountCaptured));
    }

    /**
     * Joins zones 2, 3 and 4 in that order, treating a null or empty zone as empty. Example: Z2
     * "12", Z3 null, Z4 "34" gives "1234"; with all three missing the result is an empty string.
     */
    public String getCmc7() {
        return (TextUtils.isEmpty(cmcz2) ? "" : cmcz2)
                + (TextUtils.isEmpty(cmcz3) ? "" : cmcz3)
                + (TextUtils.isEmpty(cmcz4) ? "" : cmcz4);
    }

    public String getCmc7Z2() {
        return cmcz2;
    }

    public void setCmcz2(String cmcz2) {
        this.cmcz2 = cmcz2;
    }

    public String getCmc7Z3() {
        return cmcz3;
    }

    public void setCmcz3(String cmcz3) {
        this.cmcz3 = cmcz3;
    }

    public String getCmc7Z4() {
        return cmcz4;
    }

    public void setCmcz4(String cmcz4) {
        this.cmcz4 = cmcz4;
    }

    /**
     * Returns the same field as getPictureProcessedCheck.
     */
    public String getImageCaptured() {
        return pictureProcessedCheck;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPictureUri(String pictureUri) {
        this.pictureUri = pictureUri;
    }

    public String getPictureProcessedCheck() {
        return pictureProcessedCheck;
    }

    public void setPictureProcessedCheck(String pictureProcessedCheck) {
        this.pictureProcessedCheck = pictureProcessedCheck;
    }

    public int getRecognizeStatus() {
        return recognizeStatus;
    }

    public void setRecognizeStatus(int recognizeStatus) {
        this.recognizeStatus = recognizeStatus;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setScanTemptation(int scanTemptation) {
        this.scanTemptation = scanTemptation;
    }

    public String getRecognizer() {
        return recognizer;
    }

    public void setRecognizer(String recognizer) {
        this.recognizer = recognizer;
    }

    public long getScoreAmount() {
        return scoreAmount;
    }

    public void setScoreAmount(long scoreAmount) {
        this.scoreAmount = scoreAmount;
    }

    /**
     * Removes each comma, asterisk, point, underscore and slash from the stored text and leaves
     * all other characters in place. Example: "12.34/56" becomes "123456". The field must be set
     * first, since replace cannot run on null.
     */
    public String getRecognizedCmc7() {
        return recognizedCmc7
                .replace(",", "")
                .replace("*", "")
                .replace(".", "")
                .replace("_", "")
                .replace("/", "");
    }

    public void setRecognizedCmc7(String recognizedCmc7) {
        this.recognizedCmc7 = recognizedCmc7;
    }

    public long getScoreCmc7() {
        return scoreCmc7;
    }

    public void setScoreCmc7(long scoreCmc7) {
        this.scoreCmc7 = scoreCmc7;
    }

    @Override
    public String toString() {

        // Most values are wrapped in quotes, while amount-score, amount and amount-captured are
        // bare numbers and recognizer arrives already quoted from Gson. order is always written as
        // "0" whatever the field holds, and recognized-cmc7 joins zones 4, 3 and 2 in that order,
        // the reverse of getCmc7. document-image comes from pictureProcessedCheck, and null
        // strings print as null inside the quotes.
        return "{" +
                "\"recognize-status\":" + "\"" + getRecognizeStatus() + "\"," +
                "\"order\":" + "\"" + "0" + "\"," +
                "\"scan-temptation\":" + "\"" + scanTemptation + "\"," +
                "\"recognizer\":" + convertRecognizerToJson() + "," +
                "\"amount-score\":" + getScoreAmount() + "," +
                "\"recognized-cmc7\":" + "\"" + getCmc7Z4() + getCmc7Z3() + getCmc7Z2() + "\"," +
                "\"score-cmc7\":" + "\"" + getScoreCmc7() + "\"," +
                "\"amount\":" + getAmount() + "," +
                "\"amount-captured\":" + getAmountCaptured() + "," +
                "\"document-image\":" + "\"" + getPictureProcessedCheck() + "\"," +
                "\"cmcz2\":" + "\"" + getCmc7Z2() + "\"," +
                "\"cmcz3\":" + "\"" + getCmc7Z3() + "\"," +
                "\"cmcz4\":" + "\"" + getCmc7Z4() + "\"" +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor; pictureUri is not among the written
        // fields, so it comes back null.
        dest.writeInt(this.recognizeStatus);
        dest.writeString(this.order);
        dest.writeInt(this.scanTemptation);
        dest.writeString(this.recognizer);
        dest.writeLong(this.scoreAmount);
        dest.writeString(this.recognizedCmc7);
        dest.writeLong(this.scoreCmc7);
        // writeDouble takes a primitive, so both boxed amounts are unboxed here and must be
        // non-null when parcelling.
        dest.writeDouble(this.amount);
        dest.writeDouble(this.amountCaptured);
        dest.writeString(this.pictureUrl);
        dest.writeString(this.pictureProcessedCheck);
        dest.writeString(this.cmcz2);
        dest.writeString(this.cmcz3);
        dest.writeString(this.cmcz4);
        dest.writeString(this.status);
        dest.writeInt(this.statusCode);
        dest.writeString(this.checkId);
    }

    /**
     * Goes through setAmount and setCapturedAmount, so both amounts are rounded to two decimals
     * and must be non-null. Example: 99.999 is formatted as "100.00" and stored as 100.0.
     */
    public DocumentOCRModel(Double amount, Double amountCaptured,  String pictureProcessedCheck, String cmcz2, String cmcz3,  String cmcz4, int recognizeStatus, String order, int scanTemptation, String recognizer, long scoreAmount, String recognizedCmc7, long scoreCmc7) {
        setAmount(amount);
        setCapturedAmount(amountCaptured);
        this.pictureProcessedCheck = pictureProcessedCheck;
        this.cmcz2 = cmcz2;
        this.cmcz3 = cmcz3;
        this.cmcz4 = cmcz4;
        this.recognizeStatus = recognizeStatus;
        this.order = order;
        this.scanTemptation = scanTemptation;
        this.recognizer = recognizer;
        this.scoreAmount = scoreAmount;
        this.recognizedCmc7 = recognizedCmc7;
        this.scoreCmc7 = scoreCmc7;
    }

    /**
     * Leaves every field at its default: amounts and strings null, ints and longs 0.
     */
    public DocumentOCRModel() {
    }

    /**
     * Reads back in writeToParcel's order; the amounts always come back as non-null Doubles.
     */
    public DocumentOCRModel(Parcel in) {
        this.recognizeStatus = in.readInt();
        this.order = in.readString();
        this.scanTemptation = in.readInt();
        this.recognizer = in.readString();
        this.scoreAmount = in.readLong();
        this.recognizedCmc7 = in.readString();
        this.scoreCmc7 = in.readLong();
        this.amount = in.readDouble();
        this.amountCaptured = in.readDouble();
        this.pictureUrl = in.readString();
        this.pictureProcessedCheck = in.readString();
        this.cmcz2 = in.readString();
        this.cmcz3 = in.readString();
        this.cmcz4 = in.readString();
        this.status = in.readString();
        this.statusCode = in.readInt();
        this.checkId = in.readString();
    }

    /**
     * Static field Android finds by the name CREATOR to rebuild a DocumentOCRModel from a Parcel.
     */
    public static final Parcelable.Creator<DocumentOCRModel> CREATOR = new Parcelable.Creator<DocumentOCRModel>() {
        @Override
        public DocumentOCRModel createFromParcel(Parcel source) {
            return new DocumentOCRModel(source);
        }

        @Override
        public DocumentOCRModel[] newArray(int size) {
            return new DocumentOCRModel[size];
        }
    };
}
