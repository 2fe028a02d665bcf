package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * CompatDialogFragment implements a generic dialog interface.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CompatDialogFragment extends AppCompatDialogFragment {

    public DialogListeners.ResultListener resultListener;

    public DialogListeners.CancelListener cancelListener;

    /**
     * Returns a new instance of {@link CompatDialogFragment} to display the dialog built with the provided data.
     *
     * @param buttonText     The button text of the dialog
     * @param message        The message of the dialog
     * @param title          The title of the dialog
     * @param theme          The dialog's theme
     * @param requestCode code of the dialog
     * @param options        list of options of the dialog
     *
     * @return prepared {@link CompatDialogFragment}.
     */
    public static CompatDialogFragment newInstance(@NonNull String buttonText, @NonNull String message,
                                                      @NonNull String title, @StyleRes int theme, int requestCode,
                                                      @NonNull String[] options) {
        CompatDialogFragment fragment = new CompatDialogFragment();
        fragment.setArguments(new DialogArguments(message, title, buttonText, theme, requestCode, options).toBundle());
        return fragment;
    }

    /**
     * show dialog if state has not been saved yet
     *
     * @param manager manager
     * @param tag     tag
     */
    public void showIfNotSaved(FragmentManager manager, String tag) {
        // The androidx FragmentManager always provides isStateSaved, so no version check or local
        // flag is needed.
        if (manager.isStateSaved()) return;
        show(manager, tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Tries to get the listener based on the parent fragment.
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof DialogListeners.ResultListener)
                this.resultListener = (DialogListeners.ResultListener) getParentFragment();
            if (getParentFragment() instanceof DialogListeners.CancelListener)
                this.cancelListener = (DialogListeners.CancelListener) getParentFragment();
        }
        // Tries to get the listener based on the activity.
        if (this.resultListener == null && context instanceof DialogListeners.ResultListener)
            this.resultListener = (DialogListeners.ResultListener) context;
        if (this.cancelListener == null && context instanceof DialogListeners.CancelListener)
            this.cancelListener = (DialogListeners.CancelListener) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside touches do not dismiss the dialog.
        setCancelable(false);
        DialogArguments arguments = new DialogArguments(getArguments());
        DialogPresenter presenter = new DialogPresenter(this, arguments, resultListener, cancelListener);
        // Uses the compat dialog builder with the fragment's context, not the activity.
        return arguments.createCompatDialog(getContext(), presenter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both listeners are cleared so the detached fragment holds no reference to its old host.
        resultListener = null;
        cancelListener = null;
    }
}
