package app.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;

/**
 * FrameworkDialogFragment implements a generic dialog interface.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FrameworkDialogFragment extends DialogFragment {
    /**
     * Both listeners are resolved in onAttach, which runs before onCreateDialog reads them.
     */
    public DialogListeners.ResultListener resultListener;

    public DialogListeners.CancelListener cancelListener;

    // Set once the instance state has been saved.
    public boolean stateSaved = false;

    /**
     * Returns a new instance of {@link FrameworkDialogFragment} to display the dialog built with the provided data.
     *
     * @param message        The message of the dialog
     * @param title          The title of the dialog
     * @param buttonText     The button text of the dialog
     * @param theme          The dialog's theme
     * @param requestCode code of the dialog
     * @param options        list of options of the dialog
     *
     * @return prepared {@link FrameworkDialogFragment}.
     */
    public static FrameworkDialogFragment newInstance(@NonNull String message, @NonNull String title,
                                                      @NonNull String buttonText, @StyleRes int theme, int requestCode,
                                                      @NonNull String[] options) {
        FrameworkDialogFragment frameworkDialogFragment = new FrameworkDialogFragment();
        frameworkDialogFragment.setArguments(new DialogArguments(message, title, buttonText, theme, requestCode, options).toBundle());
        return frameworkDialogFragment;
    }

    /**
     * show dialog if state has not been saved yet
     *
     * @param manager manager
     * @param tag     tag
     */
    public void showIfNotSaved(FragmentManager manager, String tag) {
        // The platform FragmentManager has isStateSaved only from API 26. Below that, the
        // stateSaved flag is the only guard against show throwing IllegalStateException after
        // state has been saved.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (manager.isStateSaved()) return;
        }
        if (stateSaved) return;
        show(manager, tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Tries to get the listener based on the parent fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getParentFragment() != null) {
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
        // Rebuilt from the bundle set in newInstance, so the content survives recreation.
        DialogArguments arguments = new DialogArguments(getArguments());
        DialogPresenter presenter = new DialogPresenter(this, arguments, resultListener, cancelListener);
        return arguments.createFrameworkDialog(getActivity(), presenter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        resultListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is set before super so a later showIfNotSaved call sees it.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }
}
