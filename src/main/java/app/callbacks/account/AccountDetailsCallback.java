package app.callbacks.account;

import com.sdk.stp.data.interfaces.BaseErrorCallback;
import com.sdk.stp.data.models.DetailsAccountModel;

import java.util.ArrayList;

/**
 * This Interface to manage callback methods for the application.
 */
public interface AccountDetailsCallback extends BaseErrorCallback {
    /**
     * Called when the details of an account are loaded.
     *
     * @param detailsAccountModel The model containing the details of the account.
     */
    void onDetailsLoaded(DetailsAccountModel detailsAccountModel);

    /**
     * Called when a list of items is loaded.
     *
     * @param arrayList The list of items.
     * @param code      The code associated with the list.
     */
    void onListLoaded(ArrayList<Integer> arrayList, String code);
}
