package app.callbacks;

/**
 * This Interface to manage callback methods for the application.
 */
public interface VoidCallback {
    /**
     * Called when the operation is completed.
     */
    void onDone();
}
