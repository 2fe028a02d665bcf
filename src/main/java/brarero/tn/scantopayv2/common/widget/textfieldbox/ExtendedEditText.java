/*
 * An AppCompat edit text that TextFieldBoxes recognises by type and moves into its input row;
 * besides the standard constructors it only adds a length cap.
 */
package brarero.tn.scantopayv2.common.widget.textfieldbox;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text input that sits inside a TextFieldBoxes.
 */
public class ExtendedEditText extends AppCompatEditText {

    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Limits the text to maxLength characters.
     */
    public void setMaxlength(int maxLength) {
        // setFilters replaces all filters already on the view, so a second call swaps the cap
        // rather than adding to it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
