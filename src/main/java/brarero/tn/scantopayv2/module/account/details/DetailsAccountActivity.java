/*
 * Shows one account passed in the "details_account" intent extra, loads its details through
 * DetailsAccountViewModel, and lets the user rename it, delete it or leave shares of it. The field
 * bound as nameInput displays the IBAN grouped by four, while ibanInput holds the editable label.
 * Touching or focusing the label sets labelUnchanged to true, which switches the toolbar into edit
 * mode, and every keystroke revalidates the label to style the share button. When details arrive,
 * populateShares splits owners and accepted shares from pending invitations into two lists, and
 * the delete action is rebound with the fresh details. Results from the view model trigger either
 * a reload or a back navigation that posts a refresh event.
 */
package brarero.tn.scantopayv2.module.account.details;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.AccountModel;
import com.sdk.stp.data.models.DetailsAccountModel;
import com.sdk.stp.data.models.GroupModel;

import java.util.ArrayList;

import app.ui.toolbar.ToolbarFragment;
import app.scan.util.IbanUtils;
import app.scan.util.UiUtils;
import app.session.CustomerHolder;
import app.theme.ThemeColors;
import app.databinding.DetailsAccountBinding;
import app.databinding.ToolbarBaseBinding;
import account.invitation.InvitationActionListener;
import account.invitation.InvitationAdapter;
import app.logging.Logger;

public class DetailsAccountActivity extends ToolbarFragment<DetailsAccountViewModel> implements InvitationActionListener {

    public DetailsAccountBinding binding;
    /**
     * Read from the intent in initBinding; populateShares overwrites its label with the loaded
     * one, so the dialogs and resetNameField use the latest label.
     */
    public AccountModel account;
    public FirebaseAnalytics analytics4;

    @Override
    public void applyTheme() {
        super.applyTheme();
        ThemeColors.applyPrimaryColor(binding.nameInputBox);
    }

    @Override
    public ToolbarBaseBinding getBinding() {
        return binding.includedBinding;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindAccount(AccountModel account) {
        // The grouped IBAN is display-only; only the label field gets listeners.
        String nameText = IbanUtils.groupByFour(account.getIban());
        binding.nameInput.setText(nameText);

        binding.ibanInput.setText(account.getLabel());
        // Seeding labelText with the stored label lets validateLabel work before the user types
        // anything.
        getViewModel().labelText.setValue(account.getLabel());
        binding.ibanInput.setOnFocusChangeListener((view, hasFocus) -> onNameFocusChanged(view, hasFocus));
        binding.ibanInput.setOnTouchListener((view, event) -> onNameTouched(view, event));

        // Each edit copies the full text into labelText and restyles the share button, so the
        // button always follows the current text.
        binding.ibanInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getViewModel().labelText.setValue(s.toString());
                updateHeaderColor();
            }
        });

    }

    public static GroupModel getGroupModel() {
        return ScanToPay.getInstance().getGroupModel();
    }

    /**
     * A valid label gives the share button the group's secondary colour at full opacity; otherwise
     * the button is dimmed to 0.3 on black_20.
     */
    public final void updateHeaderColor() {
        if (getViewModel().validateLabel()) {
            // valid
            binding.includedBinding.shareButton.setBackgroundColor(Color.parseColor(getGroupModel().getSecondaryColor()));
            binding.includedBinding.shareButton.setAlpha(1);
        } else {
            // not valid
            binding.includedBinding.shareButton.setAlpha((float) 0.3);
            binding.includedBinding.shareButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.black_20));
        }
    }

    public final void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_details_account);
        binding.iconImage.setColorFilter(Color.parseColor(getGroupModel().getSecondaryColor()));
        binding.setViewModel(getViewModel());
        account = getIntent().getParcelableExtra("details_account");

        // The view model can already hold details when the activity is recreated, so a load starts
        // here only when it has none; in that case onResume does the reload instead.
        if (getViewModel().accountDetails.getValue() == null) {
            setLoadingVisible(true);
            getViewModel().loadAccountDetails(account.getId());
        }
        bindAccount(account);
    }

    /**
     * Called on every details load, so the delete action always captures the most recent
     * DetailsAccountModel.
     */
    public final void setupClickListeners(DetailsAccountModel accountDetails) {
        binding.includedBinding.setShareClick(view -> onDeleteClicked(accountDetails, view));
        binding.includedBinding.setBackClick(view -> onBackClicked(view));
        binding.iconImage.setOnClickListener(view -> onEditClicked(view));
    }

    /**
     * Logs the label-edit analytics event when the customer allows analytics, then asks the view
     * model to update this account's label.
     */
    @Override
    public void retryIfNeeded() {
        analytics4 = FirebaseAnalytics.getInstance(this);
        if (CustomerHolder.getInstance().getCustomer().isAnalyticsEnabled()) {

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "modification_libéllé_compte");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "modification_libéllé_compte");
            bundle.putString("full_text", "modification_libéllé_compte");
            analytics4.logEvent("modification_libéllé_compte", bundle);
        }
        getViewModel().updateLabel(account.getId(), account);
    }

    /**
     * backLayout is visible only outside edit mode, so this either leaves the screen or asks
     * whether to abandon the edit; confirming resets the label field.
     */
    @Override
    public void refreshIfNeeded() {
        if (binding.includedBinding.backLayout.getVisibility() == View.VISIBLE) {
            onBackPressed();
        } else {
            UiUtils.showAlertDialog(this, "", getString(R.string.popup_confirmation), getString(R.string.yes), getString(R.string.no), (dialogInterface, i) -> resetNameField(dialogInterface, i), null, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        observeState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when details are already held, so the first resume after initBinding's load
        // does not send a second request unless that first load has already finished.
        if (getViewModel().accountDetails.getValue() != null) {
            setLoadingVisible(true);
            getViewModel().loadAccountDetails(account.getId());
        }
        applyTheme();
    }

    /**
     * A successful delete leaves the screen, leaving a share reloads the details, and loaded
     * details rebind the delete action and the share lists.
     */
    private void observeState() {
        getViewModel().deleteSucceeded.observe(this, deleteSucceeded -> restartActivity(deleteSucceeded));
        getViewModel().shareDeleteSucceeded.observe(this, deleteSucceeded -> reloadAccount(deleteSucceeded));
        getViewModel().accountDetails.observe(this, accountDetails -> onAccountLoaded(accountDetails));
        getViewModel().labelError.observe(this, labelError -> showFieldError(labelError));
        getViewModel().labelUnchanged.observe(this, labelUnchanged -> updateSectionVisibility(labelUnchanged));
    }

    private void showFieldError(String labelError) {
        binding.nameInputBox.showError(labelError, false);
        if (labelError != null) {
            binding.nameInputBox.showError(labelError, false);
        } else {
            binding.nameInputBox.clearError();
        }
    }

    /**
     * A true value means edit mode: the menu, back icon and next button are shown and back/delete
     * are hidden. False or null restores view mode, restyles the share button and hides the
     * keyboard.
     */
    private void updateSectionVisibility(Boolean labelUnchanged) {
        if (labelUnchanged != null && labelUnchanged) {
            // the user is editing the label
            binding.includedBinding.menuLayout.setVisibility(View.VISIBLE);
            binding.includedBinding.backIcon.setVisibility(View.VISIBLE);
            binding.includedBinding.nextButtonLayout.setVisibility(View.VISIBLE);
            binding.includedBinding.backLayout.setVisibility(View.GONE);
            binding.includedBinding.deleteLayout.setVisibility(View.GONE);

        } else {
            binding.includedBinding.menuLayout.setVisibility(View.GONE);
            binding.includedBinding.backIcon.setVisibility(View.GONE);
            binding.includedBinding.nextButtonLayout.setVisibility(View.GONE);
            binding.includedBinding.backLayout.setVisibility(View.VISIBLE);
            binding.includedBinding.deleteLayout.setVisibility(View.VISIBLE);
            updateHeaderColor();
            UiUtils.hideKeyboard(this);
        }
    }

    /**
     * labelUnchanged goes false first, then setText fires the label watcher, which puts the stored
     * label back into labelText and restyles the button.
     */
    private void resetNameField(DialogInterface dialogInterface, int i) {
        getViewModel().labelUnchanged.setValue(false);
        binding.ibanInput.setText(account.getLabel());
    }


    /**
     * Returning false leaves the event unconsumed, so the EditText still handles the touch and
     * places the cursor; only ACTION_UP switches to edit mode.
     */
    private boolean onNameTouched(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (MotionEvent.ACTION_UP == action) {
            getViewModel().labelUnchanged.setValue(true);
            binding.ibanInput.setFocusableInTouchMode(true);
        }

        return false;
    }

    /**
     * The label error is cleared on both focus gain and focus loss.
     */
    private void onNameFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // switch to edit mode
            getViewModel().labelUnchanged.setValue(true);
        }

        // remove errors
        getViewModel().labelError.setValue(null);
    }

    private void onEditClicked(View view) {
        navigator.openShareAccount(account);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onAccountLoaded(DetailsAccountModel accountDetails) {
        if (accountDetails == null)
            return;

        setupClickListeners(accountDetails);
        populateShares(accountDetails);
    }

    private void onDeleteClicked(DetailsAccountModel accountDetails, View view) {
        confirmDelete(account, accountDetails);
    }

    /**
     * Nothing happens until details are loaded. A non-empty owner list picks
     * delete_account_dialog_message2; otherwise the message depends on whether the captured
     * details list any shares. All three confirmations call deleteAccount with the same id, and
     * only the unshared path logs an analytics event.
     */
    public void confirmDelete(AccountModel acc, DetailsAccountModel accountDetails) {
        if (getViewModel().accountDetails.getValue() == null) {
            return;
        } else if (getViewModel().accountDetails.getValue().getOwner() != null && !getViewModel().accountDetails.getValue().getOwner().isEmpty()) {
            String owner = String.format("%s %s", acc.getFirstname() != null ? acc.getFirstname() : "", acc.getLastname() != null ? acc.getLastname() : "");
            UiUtils.showAlertDialog(this, "", String.format(getString(R.string.delete_account_dialog_message2), acc.getLabel()), getString(R.string.delete), getString(R.string.cancel), (dialogInterface, i) -> removeAccountWithShares(acc, dialogInterface, i), null, true);
        } else {
            if (accountDetails.getShared() == null || accountDetails.getShared().isEmpty()) {
                UiUtils.showAlertDialog(this, "", getString(R.string.delete_account_dialog_message_not_shared), getString(R.string.yes), getString(R.string.no), (dialogInterface, i) -> removeUnsharedAccount(acc, dialogInterface, i), null, true);
            } else {
                UiUtils.showAlertDialog(this, "", String.format(getString(R.string.delete_account_dialog_message1), acc.getLabel()), getString(R.string.delete), getString(R.string.cancel), (dialogInterface, i) -> removeSharedAccount(acc, dialogInterface, i), null, true);
            }
        }
    }

    private void removeUnsharedAccount(AccountModel acc, DialogInterface dialogInterface, int i) {
        analytics4 = FirebaseAnalytics.getInstance(this);
        if (CustomerHolder.getInstance().getCustomer().isAnalyticsEnabled()) {

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "suppression_compte_bancaire");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "suppression_compte_bancaire");
            bundle.putString("full_text", "suppression_compte_bancaire");
            analytics4.logEvent("suppression_compte_bancaire", bundle);
        }
        getViewModel().loading.setValue(true);
        getViewModel().deleteAccount(acc.getId());
    }

    private void removeAccountWithShares(AccountModel acc, DialogInterface dialogInterface, int i) {
        getViewModel().loading.setValue(true);
        getViewModel().deleteAccount(acc.getId());
    }

    private void removeSharedAccount(AccountModel acc, DialogInterface dialogInterface, int i) {
        getViewModel().loading.setValue(true);
        getViewModel().deleteAccount(acc.getId());
    }

    /**
     * Uses this screen's account id together with the sharedId of the row chosen in the list;
     * success arrives through shareDeleteSucceeded and triggers reloadAccount.
     */
    private void leaveSharedAccount(AccountModel acc, DialogInterface dialogInterface, int i) {
        setLoadingVisible(true);
        getViewModel().deleteShareAccount(account.getId(), acc.getSharedId());
    }

    private void reloadAccount(Boolean deleteSucceeded) {
        getViewModel().loadAccountDetails(account.getId());
    }

    private void restartActivity(Boolean deleteSucceeded) {
        onBackPressed();
    }

    /**
     * Owners and shares with status "accepted" go into the first list, and shares with any other
     * status go into the pending list. Example: one owner plus shares with statuses "accepted" and
     * "pending" give a title count of "2" and a pending count of "1".
     */
    public final void populateShares(DetailsAccountModel accountDetail) {
        account.setLabel(accountDetail.getLabel());
        ArrayList<AccountModel> parcelableAccounts = new ArrayList<>();
        ArrayList<AccountModel> shares = new ArrayList<>();

        if (accountDetail.getOwner() != null && !accountDetail.getOwner().isEmpty()) {
            parcelableAccounts.addAll(accountDetail.getOwner());
        }

        if (accountDetail.getShared() != null && !accountDetail.getShared().isEmpty()) {
            for (AccountModel model : accountDetail.getShared()) {
                Logger.debug(model.toString());
                if (model.getStatus().equals("accepted")) {
                    parcelableAccounts.add(model);
                } else {
                    shares.add(model);
                }
            }
        }

        // With no accepted entries, the empty-state subtitle and divider are shown and the pending
        // label is anchored under sharedDivider; otherwise it is anchored under
        // acceptedRecyclerView.
        if (parcelableAccounts.isEmpty()) {
            binding.titleText.setText(String.format(getString(R.string.nb_partages), "0"));
            binding.accountList.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
            updatePendingConstraint(R.id.sharedDivider);
        } else {
            binding.titleText.setText(String.format(getString(R.string.nb_partages), String.valueOf(parcelableAccounts.size())));
            binding.subtitleText.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            binding.accountList.setVisibility(View.VISIBLE);
            setupRecycler(parcelableAccounts, binding.accountList);
            updatePendingConstraint(R.id.acceptedRecyclerView);
        }

        if (shares.isEmpty()) {
            binding.labelText.setVisibility(View.GONE);
            binding.itemList.setVisibility(View.GONE);
        } else {
            binding.labelText.setVisibility(View.VISIBLE);
            binding.labelText.setText(String.format(getString(R.string.pending_sent), String.valueOf(shares.size())));
            binding.itemList.setVisibility(View.VISIBLE);
            setupRecycler(shares, binding.itemList);
        }
    }

    /**
     * Cloning the current constraints keeps every other rule of rootLayout; only the top of
     * nbPendingTextView is reconnected, to the bottom of the given view.
     */
    public final void updatePendingConstraint(@IdRes int topViewId) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.rootLayout);
        constraintSet.connect(R.id.nbPendingTextView, ConstraintSet.TOP, topViewId, ConstraintSet.BOTTOM);
        constraintSet.applyTo(binding.rootLayout);
    }

    /**
     * A new layout manager and adapter are created on every call; passing this activity as the
     * listener routes each row's refuse action to onRefuse.
     */
    public final void setupRecycler(ArrayList<AccountModel> accounts, RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        InvitationAdapter invitationAdapter = new InvitationAdapter(this, accounts, this);
        recyclerView.setAdapter(invitationAdapter);
    }

    @Override
    public void onRefuse(AccountModel selectedAccount) {
        confirmLeaveShared(selectedAccount);
    }

    public void confirmLeaveShared(AccountModel acc) {
        // Missing names become empty strings, so when both are absent the result is a single
        // space, which is replaced by the_user. If only the first name is set, for example "A",
        // the result "A " keeps its trailing space.
        String owner = String.format("%s %s", acc.getFirstname() != null ? acc.getFirstname() : "", acc.getLastname() != null ? acc.getLastname() : "");
        owner = owner.equals(" ") ? getString(R.string.the_user) : owner;

        UiUtils.showAlertDialog(this, "", String.format(getString(R.string.delete_shared_account_dialog_message), account.getLabel(), owner), getString(R.string.yes), getString(R.string.no), (dialogInterface, i) -> leaveSharedAccount(acc, dialogInterface, i), null, true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the 1008 request returns, details are reloaded only if none are held.
        if (requestCode == 1008 && getViewModel().accountDetails.getValue() == null) {
            setLoadingVisible(true);
            getViewModel().loadAccountDetails(account.getId());
        }
    }

    /**
     * Every exit through this method, including the back button, abandoning from view mode and a
     * successful delete, posts a refresh event after the inherited back handling runs.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getViewModel().postRefreshEvent();
    }
}
