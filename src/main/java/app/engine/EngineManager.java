/*
 * Keeps one process-wide OCR engine. setupFromAssets extracts a zipped configuration into app
 * storage, then builds the engine from the extracted folder and hands it to a SetupCallback. The
 * engine is cached with a staleness flag, so createEngine builds a new one only before the first
 * build or after release. It builds one only when the stored establishment carries a licence.
 * Recognition of captured image bytes runs as a separate background task.
 */
package app.engine;

import android.content.Context;
import android.text.TextUtils;

import app.logging.Logger;
import app.remote.session.LocalDataStore;
import app.scan.documentdetector.DocumentRecognitionTask;

import com.sdk.stp.data.models.EstablishmentModel;
import com.sdk.stp.remiseCourrier.interfaces.CaptureCallback;

import java.io.InputStream;

import ocr.engine.DefaultEngine;

public class EngineManager {

    /**
     * Created eagerly when the class loads; getInstance returns this same object.
     */
    public static final EngineManager INSTANCE = new EngineManager();

    public DefaultEngine engine;
    /**
     * Starts true so the first createEngine call builds an engine; release sets it back to true.
     */
    public boolean engineStale = true;
    /**
     * Folder last passed to applyEngine; while it is null or empty, getEngineOrNull returns null.
     */
    public String engineKey;

    public static EngineManager getInstance() {
        return INSTANCE;
    }

    private void applyEngine(SetupCallback callback, String dir) {
        // Stored before the build, so getEngineOrNull can retry later with this folder even if
        // creation here throws.
        this.engineKey = dir;
        try {
            engine = createEngine(dir);
            // The callback may receive null when no licence is stored; when createEngine throws,
            // it is not called at all.
            if (callback != null) callback.onSetupEngine(engine);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }

    public synchronized void release() {
        if (engine != null) {
            engine.release();
            engine.close();
            // Marking stale as well as clearing the field makes the next createEngine build a
            // fresh engine.
            engineStale = true;
            engine = null;
        }
    }

    public synchronized DefaultEngine getEngineOrNull() throws Exception {
        return TextUtils.isEmpty(engineKey) ? null : createEngine(engineKey);
    }

    public synchronized DefaultEngine createEngine(String dir) throws Exception {
        // A cached engine is returned whatever dir is, e.g. an engine built from folder A is
        // returned for a call with folder B.
        if (engine != null && !engineStale) return engine;
        EstablishmentModel est = LocalDataStore.getInstance().getEstablishment();
        // Without an establishment, or with an empty licence, no engine is built and null is
        // returned.
        if (est == null || TextUtils.isEmpty(est.getA2iaLicence())) return null;
        engine = new DefaultEngine(dir);
        engine.setLicense(est.getA2iaLicence());
        engineStale = false;
        Logger.debug("getDaysRemaining in licence : %s", engine.getLicenseInfo(est.getA2iaLicence()).getDaysRemaining());
        return engine;
    }

    /**
     * Scan document using the engine with bytes image
     *
     * @param image    the image captured
     * @param listener the scan document callback
     */
    public void loadFromBytes(byte[] image, CaptureCallback listener) {
        DocumentRecognitionTask task = new DocumentRecognitionTask(image, listener);
        // Runs asynchronously; the listener, not this method, receives the outcome, and no engine
        // is passed to the task here.
        task.execute();
    }

    /**
     * Open the engine configuration file from an asset zip file
     *
     * @param context    the app context
     * @param assetFile  the asset zip file name
     * @param setCallback the callback of when the engine is ready
     */
    public synchronized void setupFromAssets(Context context, final String assetFile, SetupCallback setCallback) throws Exception {
        // The asset is expected as "<assetFile>.zip", e.g. "config" opens "config.zip".
        final InputStream is = context.getAssets().open(assetFile + ".zip");
        // Extraction runs in the background without overwriting, so once its marker exists, later
        // setups reuse the extracted folder; applyEngine then runs on the folder path that
        // Unzipper reports.
        new Unzipper(is,
                context.getFilesDir().getAbsolutePath(),
                assetFile,
                false,
                outputFolderPath -> applyEngine(setCallback, outputFolderPath)
        ).execute();
    }
}
