/*
 * Built by DocumentQuad for each corner from truncated integer coordinates.
 */
package ocr.engine;

public class CornerPoint {
    public CornerPoint(int x, int y) {
    }
}
