/*
 * Holds the remittance being assembled before it is sent: a list of scanned document models plus
 * batch, branch, reference, count and deposit-type values. It travels between Android components
 * as a Parcelable. addDocument creates the list and a batch id on the first document.
 * setAmountFromText writes a typed amount onto the newest document, marks whether it matches the
 * captured amount, and drops that document if the batch total passes the establishment maximum
 * cached in LocalDataStore. getInstance hands out one shared EMPTY object, so callers share its
 * state until reset clears it.
 */
package com.sdk.stp.data.network.requests;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.logging.Logger;
import app.deposit.codes.DepositCode;
import app.remote.session.LocalDataStore;
import app.util.RequestUtils;

import com.sdk.stp.data.models.DocumentOCRModel;
import com.sdk.stp.data.models.EstablishmentModel;

import java.util.ArrayList;

public class CreateRemittanceRequest implements Parcelable {

    /**
     * A single mutable instance shared by every getInstance caller; it is never replaced, only
     * cleared by reset.
     */
    public static final CreateRemittanceRequest EMPTY = new CreateRemittanceRequest();

    /**
     * Stays null until the first addDocument call generates it.
     */
    public String batchId;

    public String branchCode;
    public String reference;
    /**
     * Text copy of the list size, written only by addDocument; getDocumentCount and
     * getDocumentCountText read the list itself instead.
     */
    public String documentCount;
    /**
     * Defaults to the saved-deposit code, and reset restores the same default.
     */
    public String depositType = DepositCode.SAVED_DEPOSIT.getCode();
    public ArrayList<DocumentOCRModel> documents;

    public static CreateRemittanceRequest getInstance() {
        return CreateRemittanceRequest.EMPTY;
    }

    public CreateRemittanceRequest() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; changing one order without the
     * other shifts every later field.
     */
    public CreateRemittanceRequest(Parcel in) {
        batchId = in.readString();
        branchCode = in.readString();
        reference = in.readString();
        documentCount = in.readString();
        depositType = in.readString();
        documents = in.createTypedArrayList(DocumentOCRModel.CREATOR);
    }

    /**
     * A null list marks a new batch, so the first document also gets a fresh batch id while later
     * ones keep it; the count text is refreshed after each add, e.g. a third document sets it to
     * "3".
     */
    public void addDocument(DocumentOCRModel document) {
        if (documents == null) {
            documents = new ArrayList<>();
            setBatchId(RequestUtils.generateBatchId());
        }

        documents.add(document);
        setDocumentCount(String.valueOf((documents != null) ? documents.size() : 0));
    }

    /**
     * Nulling the list here makes the next addDocument start a new batch with a new id.
     */
    public void reset() {
        batchId = null;
        branchCode = null;
        reference = null;
        documentCount = null;
        depositType = DepositCode.SAVED_DEPOSIT.getCode();
        documents = null;
    }

    public int getDocumentCount() {
        if (documents != null) {
            return documents.size();
        }
        return 0;
    }

    /**
     * Documents are matched on all three CMC7 zones together, not by object identity.
     */
    public void removeDocument (DocumentOCRModel doc){
        if( documents != null && !documents.isEmpty() ){
            for (int i = 0; i < documents.size(); i++) {
                if (documents.get(i).getCmc7Z2().equals(doc.getCmc7Z2()) &&
                        documents.get(i).getCmc7Z3().equals(doc.getCmc7Z3()) &&
                        documents.get(i).getCmc7Z4().equals(doc.getCmc7Z4())) {
                    documents.remove(i);
                }
            }

        }
    }

    public String getReference() {
        return reference;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public DocumentOCRModel getLastDocument() {
        if (documents == null || documents.isEmpty()) return null;
        return documents.get(documents.size() - 1);
    }

    public void dropLastDocument() {

        if( documents != null && !documents.isEmpty() ){
            documents.remove( documents.size() -1 );
        }
    }

    public ArrayList<DocumentOCRModel> getDocuments() {
        return documents;
    }

    /**
     * Subtracts the current count from the establishment's documentMax, e.g. a maximum of "10"
     * with 3 documents leaves 7; without an establishment or maximum it returns 0.
     */
    public int getRemainingCount() {
        EstablishmentModel establishmentModel = LocalDataStore.getInstance().getEstablishment();
        if (establishmentModel != null && establishmentModel.getDocumentMax() != null) {
            return Integer.parseInt(establishmentModel.getDocumentMax()) - getDocumentCount();
        }
        return 0;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getDepositType() {
        return depositType;
    }

    public String getDocumentCountText() {
        return String.valueOf((documents != null) ? documents.size() : 0);
    }

    /**
     * Reports false instead of throwing when the list is null or the index is out of range.
     */
    public final boolean removeDocumentAt(int i) {
        if (documents != null && i >= 0 && documents.size() > i) {
            documents.remove(i);
            return true;
        }
        return false;
    }

    /**
     * Compares the sum of all document amounts with remittanceMaxAmount parsed as an integer; a
     * total equal to the maximum still passes.
     */
    public final boolean isAmountExceeded() {
        Double amount = getTotalAmount();
        EstablishmentModel establishmentModel = LocalDataStore.getInstance().getEstablishment();

        if( amount > Integer.parseInt(establishmentModel.getRemittanceMaxAmount()) ){
            return true;
        }
        return false;
    }

    public boolean containsDocument(DocumentOCRModel doc){
        if( documents != null && !documents.isEmpty() ){
            for(int i = 0; i< documents.size(); i++){
                if( documents.get(i).getCmc7Z2().equals(doc.getCmc7Z2()) &&
                        documents.get(i).getCmc7Z3().equals(doc.getCmc7Z3()) &&
                        documents.get(i).getCmc7Z4().equals(doc.getCmc7Z4()) ){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * On an empty list the index is -1, so removeDocumentAt refuses and this returns false.
     */
    public boolean removeLastDocument() {
        return removeDocumentAt(getDocumentCount() - 1);
    }

    public void setReference(String reference) {
        CreateRemittanceRequest.this.reference = reference;
    }

    public void setBranchCode(String branchCode) {
        CreateRemittanceRequest.this.branchCode = branchCode;
    }

    public void setBatchId(String batchId) {
        CreateRemittanceRequest.this.batchId = batchId;
    }

    public void setDocumentCount(String documentCount) {
        this.documentCount = documentCount;
    }

    // Returns 0 on success, 1 for empty input, 2 for an invalid amount, 3 when the total exceeds the maximum.
    public int setAmountFromText(String raw) {

        // Normalises the text before parsing: commas become decimal points and spaces are removed,
        // so "1 234,50" parses as 1234.5.
        if (TextUtils.isEmpty(raw)) {
            return 1;
        }
        raw = raw.replace(',', '.');
        raw = raw.replaceAll(" ", "");
        Double amount;

        try {
            amount = Double.parseDouble(raw);
        } catch (NumberFormatException ex){
            Logger.logThrowable(ex);
            return 2;
        }

        // Zero and negative amounts get the same code as unparsable text.
        if (amount <= 0) {
            return 2;
        }

        // The amount goes to the most recently added document, so a document must be added before
        // this call.
        getLastDocument().setAmount(amount);

        // Status 0 marks an amount equal to the captured one, and 3 an amount that differs from
        // it.
        if (getLastDocument().getAmountCaptured().equals(amount)) {
            getLastDocument().setRecognizeStatus(0);
        } else {
            getLastDocument().setRecognizeStatus(3);
        }

        // Runs after the amount is stored, so the new document counts toward the total; with a
        // maximum of 5000, 4000 already in the batch and 1500 entered, the total 5500 exceeds it
        // and the new document is dropped.
        if( isAmountExceeded() ){
            removeLastDocument();
            return 3;
        }

        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor.
        dest.writeString(batchId);
        dest.writeString(branchCode);
        dest.writeString(reference);
        dest.writeString(documentCount);
        dest.writeString(depositType);
        dest.writeTypedList(documents);
    }

    public static final Creator<CreateRemittanceRequest> CREATOR = new Creator<CreateRemittanceRequest>() {
        @Override
        public CreateRemittanceRequest createFromParcel(Parcel in) {
            return new CreateRemittanceRequest(in);
        }

        @Override
        public CreateRemittanceRequest[] newArray(int size) {
            return new CreateRemittanceRequest[size];
        }
    };

    /**
     * Adds each document's amount into a boxed Double starting at 0.0, so a null or empty list
     * gives 0.0.
     */
    public Double getTotalAmount() {
        Double total = 0.0;

        if (documents != null && !documents.isEmpty()) {
            for (int i = 0; i < documents.size(); i++) {
                total += documents.get(i).getAmount();
            }
        }
        return total;
    }

}
