/*
 * Gives the input method a hint, copying it from a direct TextInputLayout parent when the editor
 * info has none.
 */
package app.focus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * An auto complete text view that sets its hint in {@link android.view.inputmethod.EditorInfo}
 * from its parent {@link TextInputLayout}.
 */
public class HintAwareAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public HintAwareAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HintAwareAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection ic = super.onCreateInputConnection(editorInfo);
        // Nothing is filled in when no input connection is returned, and an existing hintText is
        // kept. Only the immediate parent is checked, so a TextInputLayout higher up the tree is
        // not found.
        if (ic != null && editorInfo.hintText == null) {
            ViewParent parent = getParent();
            if (parent instanceof TextInputLayout) {
                editorInfo.hintText = ((TextInputLayout) parent).getHint();
            }
        }
        return ic;
    }
}
