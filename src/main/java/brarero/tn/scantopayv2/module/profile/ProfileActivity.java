/*
 * Profile screen bound to ProfileViewModel. It fills the name fields from the customer in
 * CustomerHolder and logs a profile view to Firebase Analytics when that customer allows
 * analytics. It also mirrors each edit into the view model. The toolbar has a view mode and an
 * edit mode: touching or focusing a field, or changing the analytics switch, enters edit mode, and
 * dismissEvent false leaves it and restores the stored names. Back navigation reads backLayout's
 * visibility to tell the mode. onCreate must run initViews first, since the other setup steps use
 * the binding it creates.
 */
package brarero.tn.scantopayv2.module.profile;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.stp.data.models.CustomerModel;

import app.ui.toolbar.ToolbarFragment;
import app.scan.util.UiUtils;
import app.session.CustomerHolder;
import app.theme.ThemeColors;
import app.databinding.ProfileBinding;
import app.databinding.ToolbarBaseBinding;

public class ProfileActivity extends ToolbarFragment<ProfileViewModel> {

    //region: Variables

    public ProfileBinding binding;
    public FirebaseAnalytics analytics;
    //endregion

    //region: Lifecycle Callbacks

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupListeners();
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Theme colors and the avatar are reapplied on every resume, not only at creation.
        applyTheme();
        binding.profileImage.setImageDrawable(UiUtils.getCustomerAvatar(this));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the screen directly; refreshIfNeeded decides
        // where to go.
        refreshIfNeeded();
    }
    //endregion

    //region: Private Methods

    public final void initViews() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        binding.setProfileViewModel(getViewModel());

        analytics = FirebaseAnalytics.getInstance(this);

        // The view event is logged only when a customer exists and has analytics enabled.
        if (CustomerHolder.getInstance().getCustomer() != null
                && CustomerHolder.getInstance().getCustomer().getDataAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "mon_profil");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "mon_profil");
            bundle.putString("full_text", "mon_profil");
            analytics.logEvent("mon_profil", bundle);
        }

        // The value was just set to a non-null Boolean, so unboxing it on the next line cannot
        // fail.
        getViewModel().switchState.setValue(CustomerHolder.getInstance().getCustomer() != null
                && CustomerHolder.getInstance().getCustomer().getDataAnalytics());
        binding.notificationsSwitch.setChecked(getViewModel().switchState.getValue());

        // Tapping the linked part of the text opens the personal data web page.
        UiUtils.setClickableText(binding.titleText, this, Color.BLACK, R.string.rgpd_text_profile, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                navigator.openWebView("Données personnelles");
            }
        });

        binding.firstNameBoxes.getEndIconImageButton().setOnClickListener(this::onFirstFieldIconClick);
        binding.phoneBoxes.getEndIconImageButton().setOnClickListener(this::onSecondFieldIconClick);

        CustomerModel customer = CustomerHolder.getInstance().getCustomer();

        // Without a customer the screen sends the user to the splash screen, and the switch gets
        // no listener.
        if (customer != null) {
            binding.lastNameEdit.setText(customer.getFirstname());
            binding.emailEdit.setText(customer.getLastname());
            binding.firstNameEdit.setText(customer.getEmail());
            binding.phoneEdit.setText(customer.getEmail());
            // Seeding the view model names lets validateName judge the stored values before any
            // typing.
            getViewModel().firstName.setValue(customer.getFirstname());
            getViewModel().lastName.setValue(customer.getLastname());

            // Attached after the setChecked call above, so setting the initial state does not
            // trigger onRgpdToggled and edit mode.
            binding.notificationsSwitch.setOnCheckedChangeListener(this::onRgpdToggled);
        } else {
            navigator.openSplash();
        }
    }

    public final void setupListeners() {
        binding.lastNameEdit.setOnFocusChangeListener(this::onFirstFieldFocusChange);
        binding.lastNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change is copied to the view model at once, and the save button is
                // re-evaluated against the new text.
                getViewModel().firstName.setValue(s.toString());
                updateSaveButton();
            }
        });
        binding.emailEdit.setOnTouchListener(this::onSecondFieldTouch);
        binding.lastNameEdit.setOnTouchListener(this::onFirstFieldTouch);

        binding.emailEdit.setOnFocusChangeListener(this::onSecondFieldFocusChange);
        binding.emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getViewModel().lastName.setValue(s.toString());
                updateSaveButton();
            }
        });
    }

    public final void observeViewModel() {
        // dismissEvent true means edit mode and false means view mode.
        getViewModel().deleteEvent.observe(this, this::showDeleteDialog);
        getViewModel().dismissEvent.observe(this, this::onEditModeChanged);
        getViewModel().firstNameError.observe(this, this::showFirstFieldError);
        getViewModel().lastNameError.observe(this, this::showSecondFieldError);
    }


    private void showDeleteDialog(String title) {
        UiUtils.showAlertDialog(this,
                getApplication().getString(R.string.delete_prompt),
                getApplication().getString(R.string.delete_prompt_description),
                getApplication().getString(R.string.delete),
                getApplication().getString(R.string.cancel),
                this::onDeleteConfirmed, null, true);
    }

    /**
     * Switches the toolbar between edit mode and view mode; leaving edit mode
     * restores the saved names and hides the keyboard.
     *
     * @param isEditModeEnabled to check whether the layout is now in edit mode (true)
     */
    private void onEditModeChanged(Boolean isEditModeEnabled) {
        if (isEditModeEnabled) {
            // Edit mode hides backLayout; refreshIfNeeded relies on that to know the current mode.
            binding.actionBarLayout.menuLayout.setVisibility(View.VISIBLE);
            binding.actionBarLayout.backIcon.setVisibility(View.VISIBLE);
            binding.actionBarLayout.nextButtonLayout.setVisibility(View.VISIBLE);
            binding.actionBarLayout.backLayout.setVisibility(View.GONE);
            binding.actionBarLayout.shareLayout.setVisibility(View.GONE);
        } else {
            // setText fires the TextWatchers, so the view model names are reset to the stored
            // values as well.
            binding.lastNameEdit.setText(
                    CustomerHolder.getInstance().getCustomer().getFirstname());
            binding.emailEdit.setText(
                    CustomerHolder.getInstance().getCustomer().getLastname());
            binding.actionBarLayout.menuLayout.setVisibility(View.GONE);
            binding.actionBarLayout.nextButtonLayout.setVisibility(View.GONE);
            binding.actionBarLayout.backLayout.setVisibility(View.VISIBLE);
            binding.actionBarLayout.shareLayout.setVisibility(View.VISIBLE);
            // Focus moves to the scroll view before the fields clear theirs, so neither field
            // keeps focus when the keyboard is hidden.
            binding.scrollView.requestFocus();
            binding.lastNameEdit.clearFocus();
            binding.emailEdit.clearFocus();
            UiUtils.hideKeyboard(this);
            updateSaveButton();
        }
    }

    private void showFirstFieldError(String error) {
        // A null error removes the shown error; the focus listeners send null on every focus
        // change.
        if (error != null) {
            binding.lastNameBoxes.setError(error, false);
        } else {
            binding.lastNameBoxes.removeError();
        }
    }

    private void showSecondFieldError(String error) {
        if (error != null) {
            binding.emailBoxes.setError(error, false);
        } else {
            binding.emailBoxes.removeError();
        }
    }

    public final void updateSaveButton() {
        // Valid names show the save button in the theme's primary color at full opacity. Otherwise
        // it is dimmed to 0.3 alpha on a black_20 background.
        if (getViewModel().validateName(false)) {
            binding.actionBarLayout.shareButton.setBackgroundColor(Color.parseColor(ThemeColors.getGroupModel2().getPrimaryColor()));
            binding.actionBarLayout.shareButton.setAlpha(1f);
        } else {
            binding.actionBarLayout.shareButton.setAlpha(0.3f);
            binding.actionBarLayout.shareButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.black_20));
        }
    }

    //endregion

    //region: Listeners

    private boolean onFirstFieldTouch(View v, MotionEvent event) {
        // Only ACTION_UP enters edit mode. Returning false leaves the touch unconsumed, so the
        // field still handles it normally.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            getViewModel().dismissEvent.setValue(true);
            binding.lastNameEdit.setFocusableInTouchMode(true);
        }
        return false;
    }

    private boolean onSecondFieldTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            getViewModel().dismissEvent.setValue(true);
            binding.emailEdit.setFocusableInTouchMode(true);
        }
        return false;
    }

    private void onFirstFieldFocusChange(View v, boolean hasFocus) {
        // Both branches clear the error, so a shown error lasts only until the field's focus
        // changes; gaining focus also enters edit mode.
        if (hasFocus) {
            getViewModel().dismissEvent.setValue(true);
            getViewModel().firstNameError.setValue(null);
        } else {
            getViewModel().firstNameError.setValue(null);
        }
    }

    private void onSecondFieldFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            getViewModel().dismissEvent.setValue(true);
            getViewModel().lastNameError.setValue(null);
        } else {
            getViewModel().lastNameError.setValue(null);
        }
    }

    private void onFirstFieldIconClick(View view) {
        navigator.openChangeMail();
    }

    private void onSecondFieldIconClick(View view) {
        navigator.openUpdatePassword();
    }

    private void onConfirmCancel(DialogInterface dialogInterface, int i) {
        // The switch is reset to the stored analytics choice before leaving edit mode. A changed
        // switch fires onRgpdToggled, which shows the edit toolbar again, and the dismissEvent
        // false that follows hides it.
        binding.notificationsSwitch.
                setChecked(CustomerHolder.getInstance().getCustomer().getDataAnalytics());
        getViewModel().dismissEvent.setValue(false);
    }

    private void onDeleteConfirmed(DialogInterface dialogInterface, int i) {
        getViewModel().deleteAccount();
    }

    private void onRgpdToggled(CompoundButton compoundButton, boolean isChecked) {
        // Changing the switch puts the toolbar into edit mode directly, without going through
        // dismissEvent.
        binding.actionBarLayout.menuLayout.setVisibility(View.VISIBLE);
        binding.actionBarLayout.backIcon.setVisibility(View.VISIBLE);
        binding.actionBarLayout.nextButtonLayout.setVisibility(View.VISIBLE);
        binding.actionBarLayout.backLayout.setVisibility(View.GONE);
        binding.actionBarLayout.shareLayout.setVisibility(View.GONE);
        updateSaveButton();
        // switchState holds the unsaved choice, while CustomerHolder keeps the stored one that
        // onConfirmCancel restores.
        getViewModel().switchState.setValue(isChecked);
    }
    //endregion

    //region: Abstract Methods

    @Override
    public ToolbarBaseBinding getBinding() {
        return binding.actionBarLayout;
    }

    @Override
    public void refreshIfNeeded() {
        // A visible backLayout means view mode, so home opens directly. Otherwise the user is
        // asked to confirm, and the dialog's listener onConfirmCancel restores the stored state.
        if (binding.actionBarLayout.backLayout.getVisibility() == View.VISIBLE) {
            navigator.openHome();
        } else {
            UiUtils.showAlertDialog(this,"", getString(R.string.popup_confirmation),
                    getString(R.string.yes), getString(R.string.no),
                    this::onConfirmCancel, null, true);
        }
    }

    @Override
    public void retryIfNeeded() {
        // A retry repeats the profile save.
        getViewModel().saveProfile();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        binding.saveButton.setTextColor(Color.parseColor(ThemeColors.getGroupModel2().getPrimaryColor()));
        binding.cancelButton.setTextColor(Color.parseColor(ThemeColors.getGroupModel2().getPrimaryColor()));
        binding.notificationsSwitch.setHighlightColor(Color.parseColor(ThemeColors.getGroupModel2().getPrimaryColor()));
        ThemeColors.applyPrimaryColor(binding.lastNameBoxes);
        ThemeColors.applyPrimaryColor(binding.emailBoxes);
    }
    //endregion
}
