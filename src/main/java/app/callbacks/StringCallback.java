package app.callbacks;

/**
 * This Interface to manage callback methods for the application.
 */
public interface StringCallback {
    /**
     * Called when a message is received.
     *
     * @param message The message received.
     */
    void onMessage(String message);
}
