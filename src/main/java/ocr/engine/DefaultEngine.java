/*
 * Engine whose fallback native library, used when engineData holds no path, is fixed.
 */
package ocr.engine;

public class DefaultEngine extends Engine {
    public DefaultEngine(String engineData) throws Exception {
        super(engineData, "A2iAEngine");
    }
}
