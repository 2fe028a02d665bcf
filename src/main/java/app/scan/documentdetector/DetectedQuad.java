package app.scan.documentdetector;

import com.sdk.stp.remiseCourrier.documentDetector.DocumentDetectorPoint;

/**
 * Four corner points read from 16 floats; each corner takes four values, the first two being x and y.
 * */
public class DetectedQuad {
    public final DocumentDetectorPoint[] points;

    public DetectedQuad(float[] values) {
        points = new DocumentDetectorPoint[4];

        // Any length other than 16 leaves all four points null. Corner i reads values[4i] and
        // values[4i+1], so corner 2 uses indices 8 and 9.
        if (values.length == 16) {
            for (int i = 0; i < 4; i++) {
                float x = values[i << 2];
                float y = values[(i << 2) + 1];
                points[i] = new DocumentDetectorPoint(x, y);
            }
        }
    }
}
