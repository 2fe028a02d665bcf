/*
 * Shows one scanned document passed in the launching intent under the "check" extra and lets the
 * user remove it. initViews binds the layout, decodes the document's processed picture from Base64
 * into the image view, wires the toolbar delete action and makes part of the rgpd text open a web
 * view. Deleting goes through a yes/no dialog, and only the confirming button removes the document
 * from the ScanToPay instance and returns to the add-new-remittance screen.
 */
package brarero.tn.scantopayv2.module.remittance.addnewremittance.imageCheckList;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.DocumentOCRModel;

import app.ui.toolbar.ToolbarFragment;
import app.scan.util.UiUtils;
import app.databinding.ImageTextBaseBinding;
import app.databinding.ToolbarBaseBinding;

public class ImageCheckListActivity extends ToolbarFragment<ImageCheckListViewModel> {
    public ImageTextBaseBinding binding;

    @Override
    public ToolbarBaseBinding getBinding() {
        return binding.toolbar;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public final void initViews() {
        // getBinding returns the toolbar from this binding, so it only works once this line has
        // run.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_checklist);

        DocumentOCRModel check = getIntent().getParcelableExtra("check");
        Bitmap imagePicture = UiUtils.decodeBase64Bitmap(check.getPictureProcessedCheck());
        binding.checkImage.setImageBitmap(imagePicture);
        // The listener captures the same document read from the intent, so the dialog acts on
        // exactly the one displayed.
        binding.toolbar.setOnDeleteClick(v -> onDeleteClicked(check, v));
        UiUtils.setClickableText(binding.rgpdText, this, Color.BLACK, R.string.rgpd_text_details, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View v) {
                navigator.openWebView("Données personnelles");
            }
        });
    }

    private void onDeleteClicked(DocumentOCRModel documentOCRModel, View v) {
        showDeleteDialog(documentOCRModel);
    }

    public final void showDeleteDialog(DocumentOCRModel documentOCRModel) {
        UiUtils.showAlertDialog(this, "", getString(R.string.delete_check_message),
                getString(R.string.yes), getString(R.string.no),
                (dialog, which) -> onConfirmDeleteClicked(documentOCRModel, dialog, which), null, true);
    }

    /**
     * Runs only for the positive button, because the dialog is given a null listener for the other
     * one.
     */
    private void onConfirmDeleteClicked(DocumentOCRModel documentOCRModel, DialogInterface dialog, int which) {
        // The document is removed before navigating away.
        ScanToPay.getInstance().removeDocument(documentOCRModel);
        navigator.openAddNewRemittance();
    }
}
