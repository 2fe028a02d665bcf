package app.focus;

/**
 * Callback notified of focus state changes.
 */
public interface OnFocusStateListener {

    /**
     *
     * @param key String value representing the key
     * @param hasFocus boolean value representing the focus state
     */
    public void onFocusChanged(String key, boolean hasFocus);
}
