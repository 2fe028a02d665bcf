/*
 * Receives the engine once setup from an extracted folder finishes.
 */
package app.engine;

import ocr.engine.DefaultEngine;

public interface SetupCallback {

    void onSetupEngine(DefaultEngine engine);
}
