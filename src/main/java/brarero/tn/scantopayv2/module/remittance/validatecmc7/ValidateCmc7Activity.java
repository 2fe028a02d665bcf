/*
 * Lets the user check and correct the CMC7 line of the last scanned document. Thirty-one
 * single-character fields are filled from the document's z4, z3 and z2 strings, and two code
 * fields take a two-digit key. An on-screen digit pad types into the selected field and then moves
 * the selection forward, ending on the code fields. Next and back buttons and direct taps also
 * move the selection, which is held in currentLayout and currentIndex. On validation the fields
 * are read back into three zones and a number, the key is checked against the full line, and the
 * corrected document is stored or flagged as a duplicate.
 */
package brarero.tn.scantopayv2.module.remittance.validatecmc7;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.DocumentOCRModel;

import java.util.ArrayList;

import app.databinding.ActionBarBinding;
import app.databinding.ValidateCmc7Binding;
import app.logging.Logger;
import app.scan.util.UiUtils;
import app.ui.toolbar.ToolbarFragment;

import brarero.tn.scantopayv2.common.widget.CustomCmcLayout;

public class ValidateCmc7Activity extends ToolbarFragment<ValidateCmc7ViewModel> implements View.OnClickListener {

    /**
     * Ordered list of the 31 line fields; list position is the character position in the line, and
     * navigation and zone splitting rely on that order.
     */
    public ArrayList<CustomCmcLayout> cmcLayouts;
    /**
     * Field that receives keypad input, or null until a field is selected; while null, digits and
     * the next and back buttons do nothing.
     */
    public CustomCmcLayout currentLayout = null;
    /**
     * Index of currentLayout in cmcLayouts, or -1 after a code field is tapped; moving onto a code
     * field with next or back keeps the previous index, which the code-field branches of
     * getNextLayout and getPreviousLayout never read.
     */
    public int currentIndex = -1;
    /**
     * Rebuilt by isAllFieldsFilled on each validation: the whole line and its three zones.
     */
    public String fullCmc7 = "";
    public String cmcz4 = "";
    public String cmcz3 = "";
    public String cmcz2 = "";
    /**
     * Key typed in the two code fields, read as one number and compared in validateAndSave.
     */
    public int amount = 0;
    /**
     * Set once the first unreadable character has taken the selection, so later ones stay
     * unselected.
     */
    public boolean focusAssigned = false;
    public ValidateCmc7Binding binding;
    /**
     * Document fetched in bindViews; its zone strings fill the fields, and it is the object added
     * to the list on success.
     */
    public DocumentOCRModel document;

    @Override
    public ActionBarBinding getBinding() {
        return binding.actionBar;
    }// end getBinding

    public final void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_validate_cmc7);
        binding.setViewModel(getViewModel());
        // Fetched before initCmcLayouts runs at the end of this method, because filling the fields
        // reads it.
        document = ScanToPay.getInstance().getLastDocument();
        // The line fields, the code fields and the pad buttons share this activity as listener;
        // onClick tells them apart by view id.
        binding.cmc7Layout0.setOnClickListener(this);
        binding.cmc7Layout1.setOnClickListener(this);
        binding.cmc7Layout2.setOnClickListener(this);
        binding.cmc7Layout3.setOnClickListener(this);
        binding.cmc7Layout4.setOnClickListener(this);
        binding.cmc7Layout5.setOnClickListener(this);
        binding.cmc7Layout6.setOnClickListener(this);
        binding.cmc7Layout7.setOnClickListener(this);
        binding.cmc7Layout8.setOnClickListener(this);
        binding.cmc7Layout9.setOnClickListener(this);

        binding.cmc7Layout10.setOnClickListener(this);
        binding.cmc7Layout11.setOnClickListener(this);
        binding.cmc7Layout12.setOnClickListener(this);
        binding.cmc7Layout13.setOnClickListener(this);
        binding.cmc7Layout14.setOnClickListener(this);
        binding.cmc7Layout15.setOnClickListener(this);
        binding.cmc7Layout16.setOnClickListener(this);
        binding.cmc7Layout17.setOnClickListener(this);
        binding.cmc7Layout18.setOnClickListener(this);
        binding.cmc7Layout19.setOnClickListener(this);

        binding.cmc7Layout20.setOnClickListener(this);
        binding.cmc7Layout21.setOnClickListener(this);
        binding.cmc7Layout22.setOnClickListener(this);
        binding.cmc7Layout23.setOnClickListener(this);
        binding.cmc7Layout24.setOnClickListener(this);
        binding.cmc7Layout25.setOnClickListener(this);
        binding.cmc7Layout26.setOnClickListener(this);
        binding.cmc7Layout27.setOnClickListener(this);
        binding.cmc7Layout28.setOnClickListener(this);
        binding.cmc7Layout29.setOnClickListener(this);
        binding.cmc7Layout30.setOnClickListener(this);

        binding.code1Layout.setOnClickListener(this);
        binding.code2Layout.setOnClickListener(this);
        binding.btn0.setOnClickListener(this);
        binding.btn1.setOnClickListener(this);
        binding.btn2.setOnClickListener(this);
        binding.btn3.setOnClickListener(this);
        binding.btn4.setOnClickListener(this);
        binding.btn5.setOnClickListener(this);
        binding.btn6.setOnClickListener(this);
        binding.btn7.setOnClickListener(this);
        binding.btn8.setOnClickListener(this);
        binding.btn9.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        // Runs last, once binding is set, because it reads the bound fields.
        initCmcLayouts();
    }// end bindViews

    public final void afterViewsBound() {
    }// end afterViewsBound

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        afterViewsBound();
    }// end onCreate


    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
    }// end onScreenResumed

    @Override
    public void onResume() {
        super.onResume();
        onScreenResumed();
    }// end onResume

    public void fillFromDocument() {
        // Characters are placed in field order, z4 first. Characters past the 31st field are
        // ignored by the size check below.
        String strMrcto = (document.getCmc7Z4() == null ? "" : document.getCmc7Z4()) + (document.getCmc7Z3() == null ? "" : document.getCmc7Z3()) + (document.getCmc7Z2() == null ? "" : document.getCmc7Z2());
        if (strMrcto != null) {
            // If the line holds no '?', no field gets selected and currentLayout stays null until
            // the user taps one.
            for (int i = 0; i < strMrcto.length(); i++) {
                Logger.debug("CMC7 value CMC7[" + i + "]= " + strMrcto.charAt(i));
                if (i < cmcLayouts.size()) {
                    // '?' marks a character the scan could not read; the first one gets the focus
                    if (strMrcto.charAt(i) == '?') {
                        // An unreadable character leaves its field empty, so isAllFieldsFilled
                        // fails until a digit is typed there.
                        cmcLayouts.get(i).setText("");
                        cmcLayouts.get(i).setEnabled(true);
                        if (!focusAssigned) {
                            cmcLayouts.get(i).setSelected(true);
                            currentLayout = cmcLayouts.get(i);
                            focusAssigned = true;
                            currentIndex = i;
                        }
                    } else {
                        cmcLayouts.get(i).setEnabled(true);
                        cmcLayouts.get(i).setText(strMrcto.charAt(i) + "");
                    }
                }
            }

        }

    }


    public void initCmcLayouts() {
        cmcLayouts = new ArrayList<>();
        cmcLayouts.add(binding.cmc7Layout0);
        cmcLayouts.add(binding.cmc7Layout1);
        cmcLayouts.add(binding.cmc7Layout2);
        cmcLayouts.add(binding.cmc7Layout3);
        cmcLayouts.add(binding.cmc7Layout4);
        cmcLayouts.add(binding.cmc7Layout5);
        cmcLayouts.add(binding.cmc7Layout6);
        cmcLayouts.add(binding.cmc7Layout7);
        cmcLayouts.add(binding.cmc7Layout8);
        cmcLayouts.add(binding.cmc7Layout9);
        cmcLayouts.add(binding.cmc7Layout10);
        cmcLayouts.add(binding.cmc7Layout11);
        cmcLayouts.add(binding.cmc7Layout12);
        cmcLayouts.add(binding.cmc7Layout13);
        cmcLayouts.add(binding.cmc7Layout14);
        cmcLayouts.add(binding.cmc7Layout15);
        cmcLayouts.add(binding.cmc7Layout16);
        cmcLayouts.add(binding.cmc7Layout17);
        cmcLayouts.add(binding.cmc7Layout18);
        cmcLayouts.add(binding.cmc7Layout19);
        cmcLayouts.add(binding.cmc7Layout20);
        cmcLayouts.add(binding.cmc7Layout21);
        cmcLayouts.add(binding.cmc7Layout22);
        cmcLayouts.add(binding.cmc7Layout23);
        cmcLayouts.add(binding.cmc7Layout24);
        cmcLayouts.add(binding.cmc7Layout25);
        cmcLayouts.add(binding.cmc7Layout26);
        cmcLayouts.add(binding.cmc7Layout27);
        cmcLayouts.add(binding.cmc7Layout28);
        cmcLayouts.add(binding.cmc7Layout29);
        cmcLayouts.add(binding.cmc7Layout30);
        // Both code fields are enabled so that taps on them pass the enabled check in onClick.
        binding.code1Layout.setEnabled(true);
        binding.code2Layout.setEnabled(true);
        // Filling happens after the list is complete, since fillFromDocument indexes into it.
        fillFromDocument();
    }

    @Override
    public void refreshIfNeeded() {
        // Asks before leaving; Yes runs onQuitConfirmed, and no action is passed for No.
        UiUtils.showAlertDialog(this, "", getString(R.string.quit_create_check), getString(R.string.yes), getString(R.string.no), this::onQuitConfirmed, null, true);
    }

    @Override
    public void onBackPressed() {
        refreshIfNeeded();
    }

    @Override
    public void retryIfNeeded() {
        // Retry runs the same validation and save as a first attempt.
        validateAndSave();
    }


    /**
     * Picks the field after currentLayout. code1 leads to code2, and code2 returns itself, so the
     * selection stops there. A line field leads to the next enabled line field after currentIndex
     * or, past the last one, to code1. Example: at index 30 the loop finds nothing and code1 is
     * returned.
     */
    public CustomCmcLayout getNextLayout() {

        if (currentLayout.equals(binding.code1Layout))
            return binding.code2Layout;
        else if (currentLayout.equals(binding.code2Layout)) {
            return binding.code2Layout;
        } else {
            for (int i = currentIndex + 1; i < cmcLayouts.size(); i++) {
                if (cmcLayouts.get(i).isEnabled()) {
                    return cmcLayouts.get(i);
                }

            }
            return binding.code1Layout;
        }
    }

    /**
     * Picks the field before currentLayout. code1 goes back to the last enabled line field, and
     * code2 goes to code1. A line field goes to the nearest enabled one before currentIndex; at
     * index 0 nothing is found and currentLayout itself is returned, so the selection stays put.
     */
    public CustomCmcLayout getPreviousLayout() {

        if (currentLayout.equals(binding.code1Layout)) {
            for (int i = cmcLayouts.size() - 1; i >= 0; i--) {
                if (cmcLayouts.get(i).isEnabled()) {
                    return cmcLayouts.get(i);
                }
            }
            // Reached only when no line field is enabled, and code1 then keeps the selection.
            return binding.code1Layout;
        } else if (currentLayout.equals(binding.code2Layout)) {
            return binding.code1Layout;
        } else {
            for (int i = currentIndex - 1; i >= 0; i--) {
                if (cmcLayouts.get(i).isEnabled()) {
                    return cmcLayouts.get(i);
                }
            }

        }
        return currentLayout;
    }

    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.btn_0:
            case R.id.btn_1:
            case R.id.btn_2:
            case R.id.btn_3:
            case R.id.btn_4:
            case R.id.btn_5:
            case R.id.btn_6:
            case R.id.btn_7:
            case R.id.btn_8:
            case R.id.btn_9:
                // The button's own label is typed, so each pad button enters the text it shows.
                if (view instanceof Button)
                    inputDigit(((Button) view).getText().toString());
                break;
            case R.id.btn_next:
                if (currentLayout != null) {
                    // The old field loses the highlight before the new one gets it; when code2
                    // returns itself it is simply reselected.
                    currentLayout.setSelected(false);
                    currentLayout = getNextLayout();
                    currentLayout.setSelected(true);
                    // currentIndex is updated only for line fields; on a code field it keeps the
                    // last line index.
                    if (cmcLayouts.contains(currentLayout)) {
                        currentIndex = cmcLayouts.indexOf(currentLayout);
                    } else if (currentLayout.equals(binding.code2Layout)) {

                    } else if (currentLayout.equals(binding.code1Layout)) {

                    }


                }
                break;

            case R.id.btn_back:
                if (currentLayout != null) {
                    currentLayout.setSelected(false);
                    currentLayout = getPreviousLayout();
                    currentLayout.setSelected(true);
                    // On a code field the handler returns early and currentIndex keeps its old
                    // value, as in the next branch.
                    if (currentLayout.equals(binding.code2Layout)) {
                        return;
                    } else if (currentLayout.equals(binding.code1Layout)) {
                        return;
                    }
                    currentIndex = cmcLayouts.indexOf(currentLayout);

                }
                break;
            case R.id.cmc7_0:
            case R.id.cmc7_1:
            case R.id.cmc7_2:
            case R.id.cmc7_3:
            case R.id.cmc7_4:
            case R.id.cmc7_5:
            case R.id.cmc7_6:
            case R.id.cmc7_7:
            case R.id.cmc7_8:
            case R.id.cmc7_9:
            case R.id.cmc7_10:
            case R.id.cmc7_11:
            case R.id.cmc7_12:
            case R.id.cmc7_13:
            case R.id.cmc7_14:
            case R.id.cmc7_15:
            case R.id.cmc7_16:
            case R.id.cmc7_17:
            case R.id.cmc7_18:
            case R.id.cmc7_19:
            case R.id.cmc7_20:
            case R.id.cmc7_21:
            case R.id.cmc7_22:
            case R.id.cmc7_23:
            case R.id.cmc7_24:
            case R.id.cmc7_25:
            case R.id.cmc7_26:
            case R.id.cmc7_27:
            case R.id.cmc7_28:
            case R.id.cmc7_29:
            case R.id.cmc7_30:
            case R.id.code1:
            case R.id.code2:
                // A tap on the field already selected, or on a disabled one, changes nothing.
                if (!view.isSelected() && view.isEnabled()) {
                    view.setSelected(true);
                    if (currentLayout != null) {
                        currentLayout.setSelected(false);
                    }
                    currentLayout = (CustomCmcLayout) view;
                    if (cmcLayouts.contains(view)) {
                        currentIndex = cmcLayouts.indexOf(view);
                    } else if (currentLayout.equals(binding.code1Layout)) {
                        // Tapped code fields set currentIndex to -1, so no line index is kept.
                        currentIndex = -1;
                    } else if (currentLayout.equals(binding.code2Layout)) {
                        currentIndex = -1;
                    }
                }
                break;


        }
    }

    /**
     * Replaces the selected field's text with the digit, then advances like the next button; with
     * nothing selected the digit is dropped.
     */
    public void inputDigit(String digit) {
        if (currentLayout != null) {
            currentLayout.setText(digit);
            currentLayout.setSelected(false);
            currentLayout = getNextLayout();
            currentLayout.setSelected(true);
            if (cmcLayouts.contains(currentLayout)) {
                currentIndex = cmcLayouts.indexOf(currentLayout);
            } else if (currentLayout.equals(binding.code2Layout)) {

            } else if (currentLayout.equals(binding.code1Layout)) {

            }

        }
    }

    /**
     * Validates the typed line and key. On success it saves the corrected zones onto the last
     * document and navigates; on failure it shows an error and stays on the screen.
     */
    public final void validateAndSave() {
        // isAllFieldsFilled also rebuilds fullCmc7, the zones and amount, which the steps below
        // read.
        if (isAllFieldsFilled()) {
            // the two code digits must match the key computed from the full line
            if (UiUtils.computeIbanCheckDigits(fullCmc7) != amount) {
                showError(getResources().getString(R.string.errorCMC7invalid));
                return;
            } else {
                // Without a last document nothing is saved and no navigation happens.
                if (ScanToPay.getInstance().getLastDocument() != null) {
                    DocumentOCRModel documentOCRModel = ScanToPay.getInstance().getLastDocument();
                    // The corrected zones are written onto the document before it is looked up in
                    // the list.
                    documentOCRModel.setCmcz2(cmcz2);
                    documentOCRModel.setCmcz3(cmcz3);
                    documentOCRModel.setCmcz4(cmcz4);
                    ScanToPay.getInstance().removeLastDocument();
                    if (ScanToPay.getInstance().isDocumentExistInListDocuments(documentOCRModel)) {
                        // A duplicate asks the user: Yes goes to the next document, No goes back.
                        UiUtils.showAlertDialog(this, "", getString(R.string.dialogErrorChechDoublon), getString(R.string.yes), getString(R.string.no), this::onDuplicateAccepted, this::onDuplicateRejected, false);
                    } else {
                        // Adds the document captured in bindViews and shows the summary.
                        ScanToPay.getInstance().addDocumentToList(document);
                        navigator.goToSummary();
                    }
                }


            }
        } else {
            showError(getResources().getString(R.string.errorCMC7EmptyChamps));
            return;
        }
    }


    private void onQuitConfirmed(DialogInterface dialog, int id) {
        ScanToPay.getInstance().removeLastDocument();
        navigator.goBack();
    }


    private void onDuplicateAccepted(DialogInterface dialog, int id) {
        navigator.goToNextDocument();
    }

    private void onDuplicateRejected(DialogInterface dialog, int id) {
        navigator.goBack();
    }

    /**
     * Returns false at the first empty field, at one whose text does not start with a digit, or
     * when either code field is empty; otherwise it fills the shared values. Example: code1 "4"
     * and code2 "7" join to "47", so amount is 47.
     */
    public boolean isAllFieldsFilled() {
        // Reset first so a repeat call does not append to the values from an earlier one.
        fullCmc7 = "";
        cmcz4 = "";
        cmcz3 = "";
        cmcz2 = "";
        amount = 0;

        for (int i = 0; i < cmcLayouts.size(); i++) {
            // Only the first character is checked, so a field counts as filled when its text
            // starts with a digit.
            if (cmcLayouts.get(i).getText() == null || cmcLayouts.get(i).getText().equals("") || !Character.isDigit(cmcLayouts.get(i).getText().charAt(0))) {
                return false;
            }
            fullCmc7 = fullCmc7 + cmcLayouts.get(i).getText();
            // fields 0-6, 7-18 and 19-30 form the three zones
            if (i < 7) {
                cmcz4 = cmcz4 + cmcLayouts.get(i).getText();
            } else if (i < 19) {
                // Only zone z3 trims each field's text; the other two zones keep the text as
                // typed.
                cmcz3 = cmcz3 + cmcLayouts.get(i).getText().trim();
            } else {
                cmcz2 = cmcz2 + cmcLayouts.get(i).getText();
            }
        }
        // Both code fields must be non-empty; their texts are joined code1 first, so with one
        // digit each code1 gives the tens digit.
        if (binding.code1Layout.getText() != null && !binding.code1Layout.getText().equals("") && binding.code2Layout.getText() != null && !binding.code2Layout.getText().equals("")) {
            String s1 = binding.code1Layout.getText();
            s1 = s1 + binding.code2Layout.getText();
            amount = Integer.parseInt(s1);
        } else {
            return false;
        }


        return true;
    }
}
