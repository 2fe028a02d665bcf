package com.sdk.stp.remiseCourrier.interfaces;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Interface for sucessful and erroneous events when capturing a document with the ScanToPayCameraView
 */
@Keep
public interface ScanToPayCameraViewCallback {
    /**
     * API call error
     */
    int SCAN_TO_PAY_CAMERA_VIEW_ERROR_API = 1;

    /**
     * Error when take picture
     */
    int SCAN_TO_PAY_CAMERA_VIEW_ERROR_TAKE_PICTURE = 2;

    /**
     * Error while camera view initialisation
     */
    int SCAN_TO_PAY_CAMERA_VIEW_ERROR_INIT_CAMERA = 3;

    /**
     * Error while detection
     */
    int SCAN_TO_PAY_CAMERA_VIEW_ERROR_DETECTION = 4;

    /**
     * Error camera does not exist
     */
    int SCAN_TO_PAY_CAMERA_VIEW_ERROR_CAMERA_NOT_EXIST = 5;


    /**
     * Fired when the ScanToPayCameraView has correctly captured the document
     * @param byteArray                          The bytes of the captured image
     */
    void onCameraViewDocumentCaptured(byte[] byteArray);

    /**
     * Fired when the ScanToPayCameraView has received an error
     * @param errorCode                           The error code
     */
    void onCameraViewError(int errorCode);

    /**
     * Fired when the permission Camera Request has been denied
     * @param deniedPermissions                   Denied permissions
     */
    void onCameraViewPermissionDenied(List<String> deniedPermissions);

}
