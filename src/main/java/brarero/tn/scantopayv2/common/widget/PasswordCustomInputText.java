/*
 * Wraps a password text field and a validation panel and keeps the panel's four rule rows in step
 * with what is typed: trimmed length of at least 8, an uppercase letter, a digit and a special
 * character. The panel is shown while the password fails a rule and the field has focus or is
 * being edited, and hidden on focus loss or once every rule passes. It is only ever made visible
 * when this view's id is fieldPassword or fieldPasswordNew. A global layout listener watches for
 * the panel turning visible and then publishes this view's height on heightSubject, which is
 * exposed under three names.
 */
package brarero.tn.scantopayv2.common.widget;

import io.reactivex.subjects.PublishSubject;
import app.logging.Logger;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.cdn.scantopay.R;

import java.util.regex.Pattern;

import app.scan.util.UiUtils;

import app.theme.ThemeColors;

import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;

public class PasswordCustomInputText extends FrameLayout {
    public PasswordValidatorPanel validatorPanel = null;
    public ExtendedEditText editText;
    public TextFieldBoxes textFieldBoxes;
    /**
     * Emits this whole view's height each time the panel goes from not visible to VISIBLE.
     */
    public final PublishSubject<Integer> heightSubject;
    // The names the screens subscribe under.
    public final PublishSubject<Integer> heightObservable, scrollEvent, scrollEvents;
    /**
     * Held in a field so the same listener instance can be removed on detach and added again on
     * attach.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener validatorLayoutListener = this::onValidatorLayoutChanged;
    private boolean validatorLayoutListenerRemoved = false;


    public PasswordCustomInputText(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextFieldBoxes);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_pswd_validator, this, true);
        textFieldBoxes = findViewById(R.id.textinputlayout);
        // The label comes from the attribute at index 10 of the TextFieldBoxes styleable; a
        // missing value gives an empty label.
        textFieldBoxes.setLabelText(a.getString(10) == null ? "" : a.getString(10));
        // The TypedArray must not be read after recycle, so the label is fetched before this.
        a.recycle();

        editText = findViewById(R.id.pswd_field);
        validatorPanel = findViewById(R.id.passwordValidatorPanel);

        ThemeColors.applyThemeToTextFields( textFieldBoxes, context);

        heightSubject = PublishSubject.create();
        heightObservable = scrollEvent = scrollEvents = heightSubject;

        // The tag holds the last seen visibility as a boxed Integer; it must be set before the
        // listener is added, since onValidatorLayoutChanged unboxes it.
        validatorPanel.setTag(validatorPanel.getVisibility());
        validatorPanel.getViewTreeObserver().addOnGlobalLayoutListener(validatorLayoutListener);

        editText.setOnKeyListener((v, keyCode, event) -> onEditorKey(v, keyCode, event));

        textFieldBoxes.getEndIconImageButton().setOnClickListener(this::onVisibilityToggle);

        // The panel starts GONE, whatever visibility the layout file gives it.
        setValidatorVisibility(false);
        editText.setOnFocusChangeListener((v, hasFocus) -> onEditFocusChanged(v, hasFocus));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the last inserted character is checked: typing "aB" gives start 1 and count
                // 1, so 'B' shows the indicator. A deletion has count 0 and hides it.
                validatorPanel.setUpperCaseVisible(count > 0 && Pattern.matches("[A-Z]", String.valueOf(s.charAt(start + count - 1))));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Indices 0 to 3 map to the panel's four rows, in the same order as the checks in
                // isPasswordValid.
                validatorPanel.setRuleState(0, s.toString().trim().length() >= 8);
                validatorPanel.setRuleState(1, UiUtils.containsUppercase(s.toString()));
                validatorPanel.setRuleState(2, UiUtils.containsDigit(s.toString()));
                validatorPanel.setRuleState(3, UiUtils.containsSpecialChar(s.toString()));

                // Hides the panel as soon as all four rules pass and shows it again if an edit
                // breaks one.
                setValidatorVisibility(!isPasswordValid());
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor's registration covers the first attach; the listener is added again only
        // after a detach has removed it.
        if (validatorLayoutListenerRemoved) {
            getViewTreeObserver().addOnGlobalLayoutListener(validatorLayoutListener);
            validatorLayoutListenerRemoved = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(validatorLayoutListener);
        validatorLayoutListenerRemoved = true;
        super.onDetachedFromWindow();
    }

    private void onValidatorLayoutChanged() {
        int newVisibility = validatorPanel.getVisibility();
        // Example: tag GONE and panel now VISIBLE stores VISIBLE and emits the height; a later
        // layout still VISIBLE emits nothing.
        if ((int) validatorPanel.getTag() != newVisibility) {
            validatorPanel.setTag(validatorPanel.getVisibility());
            if (validatorPanel.getVisibility() == View.VISIBLE) {
                heightSubject.onNext(getHeight());
            }
        }
    }


    /**
     * Sets the panel to the visibility it already has, except that INVISIBLE becomes GONE;
     * returning false leaves the key event unconsumed.
     */
    private boolean onEditorKey(View v, int keyCode, KeyEvent event) {
        Logger.debug("triggered");
        if (validatorPanel.getVisibility() == View.VISIBLE) {
            validatorPanel.setVisibility(View.VISIBLE);
        } else {
            validatorPanel.setVisibility(View.GONE);
        }
         return false;
    }

    private void onVisibilityToggle (View v) {
        // toggle password visibility
        UiUtils.togglePasswordVisibility(v, editText);
    }

    private void onEditFocusChanged (View v, boolean hasFocus) {
        if (hasFocus) {
            // pop up the password validation panel
            setValidatorVisibility(!isPasswordValid());
            Logger.debug("pswd height %d", getHeight());
        } else {
            // hide password validation panel on focus lost
            setValidatorVisibility(false);
        }
    }
    
    /**
     * Reads the trimmed text, so "  Ab1 " counts as length 4 and fails the length rule.
     */
    public boolean isPasswordValid() {
        String password = editText.getText().toString().trim();

        return (
            password.length() >= 8 &&
            UiUtils.containsUppercase(password) &&
            UiUtils.containsDigit(password) &&
            UiUtils.containsSpecialChar(password)
        );
    }

    public boolean isValid() { return isPasswordValid(); }

    public ExtendedEditText getEditText() { return editText; }
    public TextFieldBoxes getTextInputLayout() { return textFieldBoxes; }
    /**
     * isPasswordValid reads whatever field is set here, while the text, key and focus listeners
     * stay on the inflated field.
     */
    public void setMyEditText(ExtendedEditText editText) { this.editText = editText; }
    public void setTextInputLayout(TextFieldBoxes textFieldBoxes) { this.textFieldBoxes = textFieldBoxes; }

    public void setValidatorVisibility (boolean bool) {
        // Any other id keeps the panel GONE even when a rule fails.
        if (bool && (getId() == R.id.fieldPassword || getId() == R.id.fieldPasswordNew)) {
            validatorPanel.setVisibility(View.VISIBLE);
        } else {
            validatorPanel.setVisibility(View.GONE);
        }
    }
}
