/*
 * Builds a vertical panel in code: a small label, a row holding the edit text and an optional end
 * icon, and a hidden error line. The layout's ExtendedEditText child is pulled into that row by
 * the addView override. XML children are inflated after the constructor, so editText is null until
 * then. The onError flag lets colour changes made while an error shows be stored in secondaryColor
 * and applied only when removeError runs.
 */
package brarero.tn.scantopayv2.common.widget.textfieldbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.cdn.scantopay.R;

/**
 * Text box with a label above its ExtendedEditText (given as the child in the layout), an optional
 * end icon beside it and an error line below.
 */
public class TextFieldBoxes extends FrameLayout {

    public static final int ERROR_COLOR = Color.parseColor("#E53935");

    protected final LinearLayout inputLayout;
    protected final TextView floatingLabel;
    protected final ImageButton endIconImageButton;
    protected final TextView bottomLabel;
    /**
     * Stays null until an ExtendedEditText child is added; setPrimaryColor checks for this.
     */
    protected ExtendedEditText editText;
    protected int secondaryColor;
    protected boolean onError;

    public TextFieldBoxes(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        floatingLabel = new TextView(context);
        floatingLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        inputLayout = new LinearLayout(context);
        inputLayout.setGravity(Gravity.CENTER_VERTICAL);
        endIconImageButton = new ImageButton(context);
        endIconImageButton.setBackground(null);
        // The icon goes in first; the edit text is inserted later at index 0, which puts it ahead
        // of the icon.
        inputLayout.addView(endIconImageButton, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bottomLabel = new TextView(context);
        bottomLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        bottomLabel.setTextColor(ERROR_COLOR);
        bottomLabel.setVisibility(GONE);
        panel.addView(floatingLabel);
        panel.addView(inputLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        panel.addView(bottomLabel);
        // Index -1 appends the panel. Other non-edit-text children of the layout are added after
        // it and are stacked over it in the frame.
        super.addView(panel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextFieldBoxes);
        setLabelText(a.getString(R.styleable.TextFieldBoxes_labelText));
        // A resource id of 0 means the attribute is absent, so the button is hidden instead of
        // being left empty.
        int endIcon = a.getResourceId(R.styleable.TextFieldBoxes_endIcon, 0);
        a.recycle();
        if (endIcon != 0) {
            endIconImageButton.setImageResource(endIcon);
        } else {
            endIconImageButton.setVisibility(GONE);
        }
        // Keeps the label's default colour so that removeError can restore it even if
        // setSecondaryColor is never called.
        secondaryColor = floatingLabel.getCurrentTextColor();
    }

    /**
     * The ExtendedEditText child of the layout goes into the row beside the end icon; its focus
     * changes reach the box's own focus listener.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof ExtendedEditText) {
            editText = (ExtendedEditText) child;
            // Width 0 with weight 1 lets the edit text fill whatever width the icon leaves. The
            // layout params passed in for this child are ignored.
            inputLayout.addView(child, 0, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            // This replaces any focus listener already on the edit text, and it reports this box,
            // not the edit text, as the view whose focus changed.
            child.setOnFocusChangeListener((v, hasFocus) -> {
                if (getOnFocusChangeListener() != null) {
                    getOnFocusChangeListener().onFocusChange(this, hasFocus);
                }
            });
        } else {
            super.addView(child, index, params);
        }
    }

    public ExtendedEditText getEditText() {
        return editText;
    }

    public ImageButton getEndIconImageButton() {
        return endIconImageButton;
    }

    public void setLabelText(String labelText) {
        floatingLabel.setText(labelText);
    }

    /**
     * Colours the line under the text.
     */
    public void setPrimaryColor(int primaryColor) {
        if (editText != null) {
            // The background tint colours the underline. If this is called before the child is
            // added, it does nothing and the colour is not kept.
            ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(primaryColor));
        }
    }

    /**
     * Colours the label while no error is shown.
     */
    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
        // While an error shows, the colour is only stored; removeError applies it later.
        if (!onError) {
            floatingLabel.setTextColor(secondaryColor);
        }
    }

    /**
     * Shows errorText under the box and the label in the error colour; giveFocus moves the focus
     * into the box.
     */
    public void setError(String errorText, boolean giveFocus) {
        onError = true;
        bottomLabel.setText(errorText);
        bottomLabel.setVisibility(VISIBLE);
        floatingLabel.setTextColor(ERROR_COLOR);
        if (giveFocus) {
            // Focus is requested on the box itself, not directly on editText.
            requestFocus();
        }
    }

    public void removeError() {
        onError = false;
        bottomLabel.setText(null);
        bottomLabel.setVisibility(GONE);
        floatingLabel.setTextColor(secondaryColor);
    }

    /**
     * showError, hideError and clearError only forward to setError and removeError.
     */
    public void showError(String errorText, boolean giveFocus) {
        setError(errorText, giveFocus);
    }

    public void hideError() {
        removeError();
    }

    public void clearError() {
        removeError();
    }
}
