package app.callbacks.status;

import com.sdk.stp.data.interfaces.BaseErrorCallback;

import java.util.ArrayList;

/**
 * This Interface to manage callback methods for the application.
 */
public interface StatusCallback extends BaseErrorCallback {

    void onSuccess(Boolean success);

    /**
     * Same shape as AccountDetailsCallback.onListLoaded: an item list plus its code.
     */
    void onItemsLoaded(ArrayList<Integer> arrayList, String code);
}
