/*
 * Screen for building a remittance: the user picks a bank account in a spinner, then scans
 * documents whose amounts are listed and totalled. On creation, initViews binds the layout and
 * fills the spinner from AccountHolder. When the SDK already holds scanned documents, it also
 * locks the account, drops the last document if the total exceeds the establishment's maximum, and
 * shows the list. Selecting an account starts the view model's loading chain, whose establishment
 * LiveData drives the max-deposit message. The start button goes through analytics and the camera
 * permission check to validateAndProceed; refreshIfNeeded, also used by back, asks before
 * clearing, and retryIfNeeded finishes the remittance.
 */
package brarero.tn.scantopayv2.module.remittance.addnewremittance;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.AccountModel;
import com.sdk.stp.data.models.DocumentOCRModel;
import com.sdk.stp.data.models.EstablishmentModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.toolbar.ToolbarFragment;
import app.scan.util.AmountFormatter;
import app.scan.util.UiUtils;
import app.session.AccountHolder;
import app.session.CustomerHolder;
import app.theme.ThemeColors;
import app.databinding.AddNewRemittanceBinding;
import app.databinding.ToolbarBaseBinding;
import app.account2.AccountSpinnerAdapter;
import app.account2.ChecklistAdapter;
import app.account2.OnAccountSelectedListener;
import app.remote.session.LocalDataStore;
import pub.devrel.easypermissions.EasyPermissions;

public class AddNewRemittanceActivity extends ToolbarFragment<AddNewRemittanceViewModel> implements AdapterView.OnItemSelectedListener, OnAccountSelectedListener, EasyPermissions.PermissionCallbacks {
    /**
     * Inflated in initViews; every later view access depends on that having run, which onCreate
     * ensures by calling it first.
     */
    public AddNewRemittanceBinding binding;
    /**
     * Documents already scanned into the SDK's temporary list; documentAmounts holds their
     * formatted amounts in the same order for the checklist.
     */
    public ArrayList<DocumentOCRModel> documents = new ArrayList<>();
    public ArrayList<String> documentAmounts = new ArrayList<>();
    /**
     * Sum of the raw document amounts, recomputed after the over-limit trim in initViews and then
     * pushed to the view model's totalAmount.
     */
    public Double totalAmount = 0.0;
    /**
     * Filled from AccountHolder in initViews; setupAccountSpinner may put a null placeholder at
     * index 0.
     */
    public ArrayList<AccountModel> accounts= new ArrayList<>();
    /**
     * Set in onItemSelected from the chosen spinner entry; retryIfNeeded only proceeds while it is
     * non-null.
     */
    public String selectedAccountId;
    public FirebaseAnalytics analytics;
    public AccountModel selectedAccount;
    /**
     * Assigned in setupAccountSpinner, so checkCameraPermission and onItemSelected rely on that
     * method having run.
     */
    public AddNewRemittanceViewModel viewModel;

    @Override
    public ToolbarBaseBinding getBinding() {
        return binding.actionBar;
    }

    @Override
    public void refreshIfNeeded() {
        // Asks to confirm quitting; Yes clears the remittance through onQuitConfirmed, while No is
        // given no listener.
        UiUtils.showAlertDialog(this, "",
                getString(R.string.quit_create_deosit), getString(R.string.yes), getString(R.string.no),
                this::onQuitConfirmed, null, true);
    }

    @Override
    public void onAccountSelected(int position) {
        // The position indexes documents, which was built in the same order as the documentAmounts
        // list shown in the checklist.
        navigator.openDocument(documents.get(position));
    }

    @Override
    public void retryIfNeeded() {
        // Finishing needs at least one scanned document and a chosen account; otherwise the call
        // does nothing.
        if (ScanToPay.getInstance().getTempDocumentList() != null && !ScanToPay.getInstance().getTempDocumentList().isEmpty()) {
            if (selectedAccountId != null) {
                getViewModel().loadingLiveData.setValue(true);
                if (CustomerHolder.getInstance().getCustomer().isAnalyticsEnabled()) {
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "terminer_remise");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "terminer_remise");
                    params.putString("full_text", "terminer_remise");
                    analytics.logEvent("terminer_remise", params);
                }
                // The selected account's bank code is passed as the bank id.
                getViewModel().createRemittance(selectedAccountId, selectedAccount.getBank().getBankCode());

            }
        }
    }

    @Override
    public void checkCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        // Below API 23 there is no runtime permission, so the check falls straight through to
        // validateAndProceed; 100 is the request code returned through EasyPermissions.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permissionCamera), 100, perms);
        } else {
            viewModel.validateAndProceed();
        }
    }

    public final void setupAccountSpinner() {
        viewModel = getViewModel();
        if (accounts != null && accounts.size() > 1) {
            // Leading null entry: no account chosen yet
            if (accounts.get(0) != null) {
                // The guard stops a second placeholder being inserted if this method runs again.
                accounts.add(0, null);
            }
        } else {
            // With zero or one account there is nothing to choose, so the spinner is disabled and
            // made transparent.
            binding.spinner.setEnabled(false);
            binding.spinner.setBackgroundColor(Color.TRANSPARENT);
        }
        AccountSpinnerAdapter adapter = new AccountSpinnerAdapter(AddNewRemittanceActivity.this,
                R.layout.layout_account_item_list,
                R.id.itemText,
                accounts);

        binding.spinner.setAdapter(adapter);
        binding.spinner.setOnItemSelectedListener(this);

        // Preselects the account held in AccountHolder by matching ids, skipping the null
        // placeholder; for example, [null, A, B] with B held selects index 2. With no held
        // account, index 0 is chosen, which is the placeholder when there are several accounts.
        if (AccountHolder.getInstance().getAccount() != null) {
            for (int i = 0; i < AccountHolder.getInstance().getAccounts().size(); i++) {
                if (accounts.get(i) != null && accounts.get(i).getId().equals(AccountHolder.getInstance().getAccount().getId())) {
                    binding.spinner.setSelection(i);
                }
            }
        } else {
            binding.spinner.setSelection(0);
        }
    }

    public final void initViews() {
        // Must run first, because every later step, including setupAccountSpinner, uses the
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_deposit);
        binding.setViewModel(getViewModel());

        ThemeColors.applyImageTint(binding.leadingImage, ThemeColors.getGroupModel().getPrimaryColor());
        analytics = FirebaseAnalytics.getInstance(this);
        binding.addDepositButton.setOnClickListener(this::onStartClick);
        binding.backgroundView.setOnTouchListener(this::onAccountTouch);


        // Accounts are loaded before the spinner is built because setupAccountSpinner works on
        // this list.
        accounts = AccountHolder.getInstance().getAccounts();
        setupAccountSpinner();

        documents = ScanToPay.getInstance().getTempDocumentList();

        // The screen switches to its list state only when documents are already scanned; with
        // none, only the spinner and start button are set up.
        if (documents != null && !documents.isEmpty()) {

            // While the list is shown, the max-deposit message is pinned to the bottom of the
            // parent and given padding and a background.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(binding.rootLayout);
            constraintSet.connect(R.id.maxDepositMsg, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            constraintSet.applyTo(binding.rootLayout);
            binding.maxDepositMessage.setPadding(UiUtils.dpToPx(this, 20f),UiUtils.dpToPx(this, 20f),UiUtils.dpToPx(this, 20f),UiUtils.dpToPx(this, 20f));
            binding.maxDepositMessage.setBackgroundColor(ContextCompat.getColor(this, R.color.light_background_3));

            // Formats each amount for the checklist and sums the raw values; for example, 100 and
            // 250 give a total of 350.
            for (int i = 0; i < documents.size(); i++) {
                documentAmounts.add(AmountFormatter.format(this, documents.get(i).getAmount()));
                totalAmount += documents.get(i).getAmount();
            }

            // If the total exceeds the establishment's maximum, only the most recent document is
            // dropped, once, and the total is recomputed from the SDK's list. For example, 100 +
            // 250 against a maximum of 300 removes the 250, leaves 100 and shows the max-amount
            // dialog. parseDouble throws if the maximum is not numeric.
            if (totalAmount > Double.parseDouble(ScanToPay.getInstance().getEstablishment().getRemittanceMaxAmount())) {
                ScanToPay.getInstance().removeLastDocument();
                // Removes the last formatted amount so documentAmounts stays in step with the
                // trimmed document list.
                documentAmounts.remove(documentAmounts.size() - 1);
                documents = ScanToPay.getInstance().getTempDocumentList();
                totalAmount = 0.0;
                for (int i = 0; i < documents.size(); i++) {
                    totalAmount += documents.get(i).getAmount();
                }
                UiUtils.showAlertDialog(AddNewRemittanceActivity.this, "", getString(R.string.max_amount), null, getString(android.R.string.ok), null, null, true);
            }


            // Once documents exist, the held account is shown and the spinner is locked, so the
            // account cannot change partway through a remittance.
            int pos = accounts.indexOf(AccountHolder.getInstance().getAccount());
            binding.spinner.setSelection(pos);
            binding.spinner.setEnabled(false);

            // This count feeds the document limit check in the view model's validateMaxDocuments.
            getViewModel().documentCount.setValue(documents.size());

            binding.addDepositButton.hide();
            binding.hiddenViewsGroup.setVisibility(View.VISIBLE);
            ThemeColors.applyImageTint(binding.leadingImage, ThemeColors.getGroupModel().getPrimaryColor());
            ThemeColors.setButtonBackground(binding.actionBar.saveButton, ThemeColors.getGroupModel().getPrimaryColor());
            binding.noChecksImage.setVisibility(View.GONE);
            // Built after the trim, so the checklist shows only the remaining amounts.
            setupDocumentList();


            binding.totalAmountText.setText(AmountFormatter.format(this, totalAmount));

            getViewModel().totalAmount.setValue(totalAmount);

            binding.checksTitleText.setText(String.format(getString(R.string.nb_check), String.valueOf(documents.size())));
        }
    }

    public final void observeEstablishment() {
        // Each establishment the view model posts, null included, updates the max-deposit message
        // for as long as this screen's lifecycle is active.
        getViewModel().establishment.observe(this, this::showMaxDepositMessage);
    }

    public final void applyButtonColor() {
        // The icon is black on a light theme and white otherwise, over the group's primary colour.
        ThemeColors.applyFabHexColors(
                binding.addDepositButton,
                ThemeColors.getGroupModel().isLightTheme() ? "#000000" : "#FFFFFF",
                ThemeColors.getGroupModel().getPrimaryColor()
        );
    }


    /**
     * Logs the start event when the customer allows analytics, then goes through the camera
     * permission check before any scanning.
     */
    private void onStartClick(View view) {
        if (CustomerHolder.getInstance().getCustomer().isAnalyticsEnabled()) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "demarrer_remise");
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "demarrer_remise");
            params.putString("full_text", "demarrer_remise");
            analytics.logEvent("demarrer_remise", params);
        }
        checkCameraPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 1009 locks the account spinner.
        if (requestCode == 1009 && resultCode == RESULT_OK) {
            binding.spinner.setEnabled(false);
        }
    }

    /**
     * Touching the background while the spinner is locked posts the already-selected message; the
     * touch is always consumed after performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean onAccountTouch(View view, MotionEvent motionEvent) {
        if (!binding.spinner.isEnabled()) {
            getViewModel().errorMessage.setValue(getString(R.string.accoun_allready_selected));
        }
        view.performClick();
        return true;
    }

    /**
     * A null establishment, as posted when no cached match exists for the account, hides the
     * message; otherwise the message shows the document maximum.
     */
    private void showMaxDepositMessage(EstablishmentModel establishment) {
        if (establishment != null) {
            binding.maxDepositMessage.setVisibility(View.VISIBLE);
            binding.maxDepositMessage.setText(
                    String.format(getString(R.string.max_deposit_msg), establishment.getDocumentMax())
            );
        } else {
            binding.maxDepositMessage.setVisibility(View.GONE);
        }
    }

    private void onQuitConfirmed(DialogInterface dialogInterface, int which) {
        getViewModel().clearAndClose();
    }


    /**
     * Back does not close the screen directly; it opens the same quit confirmation as
     * refreshIfNeeded.
     */
    @Override
    public void onBackPressed() {
        refreshIfNeeded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must come before observeEstablishment and applyButtonColor, both of which use
        // the binding.
        super.onCreate(savedInstanceState);
        initViews();
        observeEstablishment();
        applyButtonColor();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stored establishments are cleared on every selection, before the new account's details
        // start loading.
        LocalDataStore.getInstance().clearEstablishments();

        // The spinner position is used as an index into AccountHolder's list, so that list must
        // line up with the adapter's entries, placeholder included.
        AccountHolder.getInstance().setAccount(AccountHolder.getInstance().getAccounts().get(position));
        selectedAccount = AccountHolder.getInstance().getAccounts().get(position);
        if (selectedAccount != null) {
            selectedAccountId = selectedAccount.getId();


            // Starts the view model's chain of account details, then establishment lookup, then
            // bank details, each run as a background task.
            viewModel.loadAccountDetails(selectedAccountId, selectedAccount);
        } else {

            // Choosing the null placeholder loads nothing and hides the max-deposit message.
            binding.maxDepositMessage.setVisibility(View.GONE);
        }


    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial stops here and shows the camera permission message instead of proceeding.
        getViewModel().errorMessage.setValue(getString(R.string.permissionCamera));
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The grant also runs checkCameraPermission (@AfterPermissionGranted), which proceeds.
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this screen.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume to restyle the share button from the current documents list.
        updateDocumentBackground();
    }

    public final void setupDocumentList() {
        binding.checksList.setLayoutManager(new LinearLayoutManager(this));
        ChecklistAdapter checkListAdapter = new ChecklistAdapter(documentAmounts, this);
        binding.checksList.setAdapter(checkListAdapter);
    }

    public final void updateDocumentBackground() {
        // With documents, the share button is fully opaque in the primary colour; with none, it is
        // dimmed to 30% alpha on a grey background.
        if (documents != null && !documents.isEmpty()) {
            binding.actionBar.shareButton.setBackgroundColor(Color.parseColor(ThemeColors.getGroupModel().getPrimaryColor()));
            binding.actionBar.shareButton.setAlpha(1f);
        } else {
            binding.actionBar.shareButton.setAlpha(0.3f);
            binding.actionBar.shareButton.setBackgroundColor(ContextCompat.getColor(this, R.color.black_20));
        }
    }

}
