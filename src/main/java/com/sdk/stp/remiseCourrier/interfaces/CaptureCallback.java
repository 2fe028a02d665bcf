package com.sdk.stp.remiseCourrier.interfaces;

import androidx.annotation.Keep;

import com.sdk.stp.data.models.DocumentOCRModel;

/**
 * Interface for successful and erroneous events when capturing a document with the ScanToPayCameraView
 */
@Keep
public interface CaptureCallback {

    /**
     * OCR Scanning failed
      */
    int DOCUMENT_SCAN_ERROR = 0;

    /**
     * Error with the OCR engine
     */
    int DOCUMENT_SCAN_ENGINE_ERROR = 1;

    /**
     * Error during OCR Recognizing
     */
    int DOCUMENT_SCAN_ERROR_RECOGNIZE = 2;

    /**
     * Error on check already exists
     */
    int DOCUMENT_SCAN_ERROR_CHECK_ALREADY_EXIST = 3;

    /**
     * Fired when the OCR receives all required data
     * @param data                          All data sent
     */
    void OnCaptureFullDataSucess(DocumentOCRModel data);

    /**
     * Fired when the OCR receives some data
     * @param data                          Partial data sent
     */
    void OnCapturePartialDataSucess(DocumentOCRModel data);

    /**
     * Fired when the OCR encounters an error
     * @param code                          Error code
     */
    void OnCaptureError(int code);
}
