/*
 * Holds a mutable 2D float point; the setters are marked @Keep so code shrinking leaves them in
 * place for callers that find them by name.
 */
package com.sdk.stp.remiseCourrier.documentDetector;

import androidx.annotation.Keep;

public class DocumentDetectorPoint {
    public float positionX;
    public float positionY;

    public DocumentDetectorPoint(float positionX, float positionY) {
        this.positionX = positionX;
        this.positionY = positionY;
    }

    @Keep
    public void setX(float x) {
        this.positionX = x;
    }

    @Keep
    public void setY(float y) {
        this.positionY = y;
    }
}
