/*
 * Shows the details of one remittance whose id arrives in the intent, and lets the user start
 * sending it, cancel it or toggle its reminder notification. initViews binds the layout and asks
 * the view model to load the remittance. Each load result, including reloads after a notification
 * toggle or an activity result, goes through onRemittanceLoaded, which rebuilds the history list,
 * fills the fields and rebinds the buttons from that fresh model. isLoaded separates the first
 * load from later ones, so the reminder-change message appears only on reloads. Firebase events
 * are logged only when a current customer exists and has analytics enabled.
 */
package brarero.tn.scantopayv2.module.remittance.details;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.CustomerModel;
import com.sdk.stp.data.models.HistoryModel;
import com.sdk.stp.data.models.RemittanceModel;

import java.util.ArrayList;

import app.ui.toolbar.ToolbarFragment;
import app.scan.util.AmountFormatter;
import app.scan.util.AvatarUtils;
import app.scan.util.UiUtils;
import app.session.CustomerHolder;
import app.theme.ThemeColors;
import app.databinding.DetailsRemittanceBinding;
import app.databinding.ToolbarBaseBinding;
import app.remittance.history.HistoryAdapter;
import app.deposit.codes.DepositCode;

public class DetailsRemittanceActivity extends ToolbarFragment<DetailsRemittanceViewModel> {
    /**
     * Read once in onCreate and reused for every load, toggle and cancel call.
     */
    public String remittanceId;
    public DetailsRemittanceBinding binding;
    /**
     * Set from the intent; when true, going back also posts an event through the view model before
     * the screen closes.
     */
    public boolean fromNotification = false;
    /**
     * False until the first remittance has been shown. populateDetails reads it before
     * onRemittanceLoaded sets it, so the first load never shows the reminder message.
     */
    public boolean isLoaded = false;
    public com.google.firebase.analytics.FirebaseAnalytics analytics;

    @Override
    public void onReady() {
        super.onReady();
        // Button text is black when the group theme asks for dark text and white otherwise;
        // onResume calls this again, so the colours are reapplied each time the screen returns.
        String textColor = ThemeColors.getGroupModel().isDarkText() ? "#000000" : "#FFFFFF";
        ThemeColors.applyButtonColors(binding.startSendButton, textColor, ThemeColors.getGroupModel().getPrimaryColor());
    }

    @Override
    public ToolbarBaseBinding getBinding() {
        return binding.toolbar;
    }

    @Override
    public void onResume() {
        super.onResume();
        onReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before initViews, which starts the first load with remittanceId.
        remittanceId = getIntent().getStringExtra("remittance_id");
        fromNotification = getIntent().getBooleanExtra("from_notification", false);
        initViews();
        observeViewModel();
    }
    private void onStartSendClicked(View v) {
        // The analytics event is optional, and the send flow starts whether or not it is logged.
        if (CustomerHolder.getInstance().getCustomer() != null
                &&CustomerHolder.getInstance().getCustomer().getDataAnalytics() ){
            Bundle bundle = new Bundle();

            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Tuto_envoi_demarrer");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Tuto_envoi_demarrer");
            bundle.putString("full_text", "Tuto_envoi_demarrer");
            analytics.logEvent("Tuto_envoi_demarrer", bundle);

        }
        getViewModel().startSendFlow();
    }

    public final void observeViewModel() {
        // Both observers are tied to this screen's lifecycle. The first load was already started
        // by initViews, and its result still arrives because LiveData delivers its latest value to
        // a new observer.
        getViewModel().remittanceLiveData.observe(this, this::onRemittanceLoaded);
        getViewModel().updateResultLiveData.observe(this, this::onNotificationUpdated);
    }

    private void onRemittanceLoaded(RemittanceModel details) {
        // A null model leaves the screen and isLoaded unchanged. populateDetails runs before
        // isLoaded is set, and setupButtons runs with the same model, so the listeners capture the
        // newest data.
        if (details != null) {
            setupHistory(details);
            populateDetails(details);
            setupButtons(details);
            isLoaded = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this result code triggers a reload. The loading flag is raised first and is cleared
        // by the view model callback.
        if (resultCode == 1008) {
            getViewModel().loading.setValue(true);
            getViewModel().loadRemittance(remittanceId);
        }
    }

    private void onNotificationUpdated(Boolean success) {
        // The Boolean is not read: any update result shows the loader and reloads, and that reload
        // drives the icon and message in populateDetails.
        setLoadingVisible(true);
        getViewModel().loadRemittance(remittanceId);
    }

    @Override
    public void onBackPressed() {
        // navigateBack only posts an event; the screen is closed in both cases.
        if (fromNotification)
            getViewModel().navigateBack();

        navigator.closeScreenWithoutAnimation();
    }

    public final void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_details_remise);
        binding.setViewModel(getViewModel());
       analytics= com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);

        if (CustomerHolder.getInstance().getCustomer() != null
        &&CustomerHolder.getInstance().getCustomer().getDataAnalytics()){
            Bundle bundle = new Bundle();

            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "detail_remise");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "detail_remise");
            bundle.putString("full_text", "detail_remise");
            analytics.logEvent("detail_remise", bundle);

        }
        //set color for toolbar arrow
        binding.toolbar.backArrow.setColorFilter(Color.parseColor(ThemeColors.getGroupModel().getPrimaryColor()));
        // The delete icon stays hidden until populateDetails decides from the loaded status, while
        // its container is made visible here.
        binding.toolbar.deleteIcon.setVisibility(View.GONE);
        binding.toolbar.deleteLayout.setVisibility(View.VISIBLE);
        binding.viewChecksText.setTextColor(Color.parseColor(ScanToPay.getInstance().getGroupModel().getPrimaryColor()));
        binding.startSendButton.setOnClickListener(v -> onStartSendClicked(v));
        // The flag is set before the request, so the loader shows until either callback clears it.
        getViewModel().loading.setValue(true);
        getViewModel().loadRemittance(remittanceId);
    }

    public final void setupHistory(RemittanceModel details) {
        ArrayList<HistoryModel> status = details.getStatusHistory();
        ArrayList<HistoryModel> updatedStatus = new ArrayList<>();

        // Entries with a null or empty status are dropped. For statuses "A", "" and null, only "A"
        // reaches the adapter.
        for (HistoryModel historyModel : status) {
            if (historyModel.getStatus() != null && !historyModel.getStatus().isEmpty())
                updatedStatus.add(historyModel);
        }

        // A new layout manager and adapter are created on every load, replacing the previous list.
        binding.historyList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        HistoryAdapter historyAdapter = new HistoryAdapter(this, updatedStatus);
        binding.historyList.setAdapter(historyAdapter);
    }

    public final void setupButtons(RemittanceModel details) {
        if (details == null)
            return;
        // The delete listener is attached only for a non-null status other than the cancel code.
        // Whether the icon is visible is decided separately in populateDetails.
        if (details.getStatus() != null && !details.getStatus().equals(DepositCode.CANCEL_DEPOSIT.getCode())) {
            binding.toolbar.setOnDeleteClick(v -> onDeleteClicked(v));
        }
        // The toggle captures this load's model, so it always requests the opposite of the last
        // loaded notification state. A successful update reloads and rebinds it.
        binding.alertToggle.setOnClickListener(v -> onNotificationToggled(details, v));
        binding.toolbar.setOnBackClick(v -> onCloseClicked(v));
    }

    private void onNotificationToggled(RemittanceModel details, View v) {
        setLoadingVisible(true);
        getViewModel().updateNotification(remittanceId, !details.isNotificationEnabled());
    }

    private void onCloseClicked(View v) {
        onBackPressed();
    }

    private void onDeleteClicked(View v) {
        showDeleteDialog();
    }

    public final void showDeleteDialog() {
        if (CustomerHolder.getInstance().getCustomer() != null
                &&CustomerHolder.getInstance().getCustomer().getDataAnalytics()){
            Bundle bundle = new Bundle();

            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "suppression_remise_encours");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "suppression_remise_encours");
            bundle.putString("full_text", "suppression_remise_encours");
            analytics.logEvent("suppression_remise_encours", bundle);

        }
        UiUtils.showAlertDialog(this, "", getString(R.string.delete_remise_dialog_message), getString(R.string.yes),
                getString(R.string.no), (dialog, which) -> onCancelConfirmed(dialog, which), null, true);
    }

    private void onCancelConfirmed(DialogInterface dialog, int which) {
        // The loader stays until cancelRemittance's callback. An error hides it and shows a
        // message, and success opens home.
        setLoadingVisible(true);
        if (CustomerHolder.getInstance().getCustomer() != null
                &&CustomerHolder.getInstance().getCustomer().getDataAnalytics() ){
            Bundle bundle = new Bundle();

            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "suppression_remise");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "suppression_remise");
            bundle.putString("full_text", "suppression_remise");
            analytics.logEvent("suppression_remise", bundle);

        }
        getViewModel().cancelRemittance(remittanceId);
    }

    public final void populateDetails(RemittanceModel details) {
        // A non-null status that differs from the saved code hides sending, the reminder block and
        // delete. A null status falls into the saved branch.
        if (details.getStatus() != null && !DepositCode.SAVED_DEPOSIT.getCode().equals(details.getStatus())) {
            binding.startSendButton.setVisibility(View.GONE);
            binding.alertLayout.setVisibility(View.GONE);
            binding.toolbar.deleteIcon.setVisibility(View.GONE);
        } else {
            binding.startSendButton.setVisibility(View.VISIBLE);
            binding.toolbar.deleteIcon.setVisibility(View.VISIBLE);
            binding.alertLayout.setVisibility(View.VISIBLE);
            // The days remaining before cancellation fill the format placeholder of the alert
            // message.
            binding.alertMessage.setText(String.format(getString(R.string.remise_alert_message), String.valueOf(details.getDaysBeforeCancel())));
            binding.alertToggle.setImageDrawable(details.isNotificationEnabled() ?
                    getResources().getDrawable(R.drawable.ic_alert)
                    : getResources().getDrawable(R.drawable.ic_alert_disabled));
            // Only reloads after the first reach here, so the message reports the state just
            // loaded. For example, enabled true logs the activation event and shows the enable
            // message.
            if (isLoaded) {
                analytics = FirebaseAnalytics.getInstance(this);

                if (CustomerHolder.getInstance().getCustomer() != null
                        &&CustomerHolder.getInstance().getCustomer().getDataAnalytics() ){
                    Bundle bundle = new Bundle();
                    String itemID = details.isNotificationEnabled() ? "activation_relance" : "désactivation_relance";
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemID);
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemID);
                    bundle.putString("full_text", itemID);
                    analytics.logEvent(itemID, bundle);

                }

                showMessage(getString(details.isNotificationEnabled() ?
                        R.string.enable_notif_remise : R.string.disable_notif_remise));
            }
        }
        // Delete is hidden for shared remittances unless the current user owns it and it is still
        // saved; a null status counts as saved, as above, and no current customer keeps it hidden.
        if (details.isShared()) {
            binding.toolbar.deleteIcon.setVisibility(View.GONE);
            binding.ownerLayout.setVisibility(View.VISIBLE);
            binding.ownerLabel.setVisibility(View.VISIBLE);
            CustomerModel fund = details.getCustomer();
            // getAvatarDrawable falls back to the group's default avatar name when the owner has
            // none.
            binding.ownerAvatar.setImageDrawable(getAvatarDrawable(fund.getAvatar()));
            // Ownership compares the owner's email with the current customer's email; with no
            // current customer, the user is not the owner.
            boolean isOwner = CustomerHolder.getInstance().getCustomer() != null
                    && fund.getEmail().equals(CustomerHolder.getInstance().getCustomer().getEmail());
            if (isOwner && (details.getStatus() == null
                    || DepositCode.SAVED_DEPOSIT.getCode().equals(details.getStatus()))) {
                binding.toolbar.deleteIcon.setVisibility(View.VISIBLE);
            }
            if (isOwner)
                binding.ownerName.setText(getString(R.string.vous));
            else {
                // Missing names become empty strings, so a first name alone still prints, followed
                // by a space.
                String firstname = fund.getFirstname() != null ? fund.getFirstname() : "";
                String lastname = fund.getLastname() != null ? fund.getLastname() : "";
                binding.ownerName.setText(String.format("%s %s", firstname, lastname));
            }
        }else{
            // Unshared remittances get no owner block; a 25 dp top margin is set on the content
            // instead.
            UiUtils.setViewMargins(binding.contentLayout,0,UiUtils.dpToPx(this,25.0F),0,0);
        }
        // A null account label falls back to the my-account string. The formatted account number
        // is then joined to it with a space.
        String name = details.getAccount().getLabel() == null ? getString(R.string.my_account) : details.getAccount().getLabel();
        String accountNumber = String.format(getString(R.string.account_number), details.getAccount().getNumber());
        binding.accountText.setText(String.format("%s %s",name, accountNumber));
        // A zero total leaves the amount text as it already was.
        if (details.getTotalAmount() != 0) {
            binding.amountText.setText(AmountFormatter.format(this,details.getTotalAmount()));
        }
        binding.viewChecksText.setText(String.format(getString(R.string.voir_check), String.valueOf(details.getTotalDocuments())));
    }

    public final Drawable getAvatarDrawable(String avatar) {
        // The default name comes from the group name and is used only when avatar is null; the
        // group name is also passed to the loader.
        String drawableName = AvatarUtils.getDefaultAvatarName(ScanToPay.getInstance().getGroupModel().getName());
        return AvatarUtils.loadAvatarDrawable(this, (avatar == null ? drawableName : avatar),
                ScanToPay.getInstance().getGroupModel().getName());
    }
}
