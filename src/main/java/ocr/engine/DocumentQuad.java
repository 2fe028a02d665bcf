/*
 * Turns a native capture's float array into four corners and a ready flag, then maps those corners
 * onto a frame of any size as outline segments. Values come as x,y pairs for corners 0 to 3, then
 * a readiness value at index 8, so the array needs at least nine entries.
 */
package ocr.engine;

public class DocumentQuad {
    public CornerPoint[] corners;
    public float[] cornerValues;
    public boolean ready;
    public int scaledWidth;
    public int referenceHeight;

    /**
     * Int arithmetic: width 1920, height 1080, referenceHeight 800 give 1080*800/1920 = 450; width
     * 0 throws ArithmeticException.
     */
    public DocumentQuad(float[] cornerValues, int width, int height, int referenceHeight) {
        this.ready = false;
        this.scaledWidth = height * referenceHeight / width;
        this.referenceHeight = referenceHeight;
        this.cornerValues = cornerValues;
        this.corners = new CornerPoint[4];
        int valueIndex = 0;

        for (int i = 0; i < 4; ++i) {
            // The int cast truncates toward zero, so 12.9 becomes 12.
            this.corners[i] = new CornerPoint((int) cornerValues[valueIndex], (int) cornerValues[valueIndex + 1]);
            valueIndex += 2;
        }

        // A positive ninth value marks a detected document
        if (cornerValues[8] > 0.0) {
            this.ready = true;
        }

    }

    // Scales the corner points to the given frame, rotating them when the frame is taller than wide
    public float[] mapCorners(int width, int height) {
        boolean rotated = height > width;
        float longSide;
        if (rotated) {
            longSide = (float) height;
        } else {
            longSide = (float) width;
        }

        float shortSide;
        if (rotated) {
            shortSide = (float) width;
        } else {
            shortSide = (float) height;
        }

        float referenceLong = (float) this.referenceHeight;
        float referenceShort = (float) this.scaledWidth;
        if (longSide / shortSide > referenceLong / referenceShort) {
        }

        // Corners live in a reference space of referenceHeight along the long side and scaledWidth
        // along the short side; these factors stretch it onto the frame.
        float scaleLong = longSide / referenceLong;
        float scaleShort = shortSide / referenceShort;
        float[] values = this.cornerValues;
        float[] mapped = new float[16];
        // Starting from corner 3 makes the segments 3-0, 0-1, 1-2 and 2-3, four floats each,
        // closing the outline.
        float previousX = values[6] * scaleLong + 0.0F;
        float previousY = values[7] * scaleShort + 0.0F;

        for (int i = 0; i < 4; ++i) {
            int valueIndex = i * 2;
            float x = values[valueIndex] * scaleLong + 0.0F;
            float y = values[valueIndex + 1] * scaleShort + 0.0F;
            int offset = i * 4;
            // Rotation maps (x, y) to (shortSide - y, x). Example: a 480x640 frame with reference
            // 800 by 450 scales corner (100, 90) to (80, 96), drawn at (384, 80).
            if (rotated) {
                mapped[offset] = shortSide - previousY;
                mapped[offset + 1] = previousX;
                mapped[offset + 2] = shortSide - y;
                mapped[offset + 3] = x;
            } else {
                mapped[offset] = previousX;
                mapped[offset + 1] = previousY;
                mapped[offset + 2] = x;
                mapped[offset + 3] = y;
            }

            previousX = x;
            previousY = y;
        }

        return mapped;
    }

    public boolean isReady() {
        return this.ready;
    }
}
