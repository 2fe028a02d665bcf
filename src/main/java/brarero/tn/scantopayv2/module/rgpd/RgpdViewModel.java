/*
 * Gathers the two consent switches and an entry code, then either hands the analytics choice to
 * sign-up or fetches the customer and saves the consent. consentChecked and termsAccepted need
 * values before onConfirm; the RGPD screen sets both to false at start. The customer LiveData from
 * the base class is shared across steps. loadCustomerAccount fills it before any update, and
 * routeAfterCustomerLoad reads it later, even after updateCustomerAccount. After saving,
 * CustomerHolder holds the customer with personal data and analytics flags set, and other screens
 * read these flags there.
 */
package brarero.tn.scantopayv2.module.rgpd;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.customer.CustomerAccountCallback;
import com.sdk.stp.data.models.CustomerModel;

import java.util.ArrayList;

import app.logging.Logger;
import app.session.CustomerHolder;

import brarero.tn.scantopayv2.common.base.toolbar.BaseToolbarViewModel;

/**
 * État : validation consentement + CGU ; {@link #comingFrom} pour router (inscription ou validation profil).
 * <p>
 * {@link #onConfirm()} : si les CGU sont acceptées, soit navigation vers l’inscription, soit
 * {@link #loadCustomerAccount()}.
 * <p>
 * {@link #loadCustomerAccount()} charge le client via le SDK ; selon le flux et l’étape d’inscription,
 * enregistre le client localement puis appelle {@link #routeAfterCustomerLoad()}, ou met à jour le compte
 * via {@link #updateCustomerAccount(CustomerModel)}.
 */
public class RgpdViewModel extends BaseToolbarViewModel {

  /**
   * Read as a primitive in updateCustomerAccount and sent as 1 or 0. For example, true becomes 1
   * and sets dataAnalytics to true locally.
   */
  public MutableLiveData<Boolean> consentChecked = new MutableLiveData<>();
  /**
   * Gates onConfirm: while false, confirming does nothing.
   */
  public MutableLiveData<Boolean> termsAccepted = new MutableLiveData<>();

  /**
   * Only 1000, 1001 and 1002 lead anywhere; any other value makes onConfirm a no-op.
   */
  public MutableLiveData<Integer> comingFrom = new MutableLiveData<>();

  public RgpdViewModel(@NonNull Application application) {
    super(application);
  }

  public void onConfirm() {
    if (comingFrom.getValue() == null && termsAccepted.getValue() != null) return;
    if (!termsAccepted.getValue()) return;
    switch (comingFrom.getValue()) {
      case 1000:
        // The consent choice is forwarded to sign-up and not saved here.
        navigator.openSignUpStepOneWithAnalytics(consentChecked.getValue());
        break;
      // 1001 and 1002 share the fetch but diverge after the update: 1001 routes by subscription
      // step, and 1002 opens home.
      case 1001:
        loadCustomerAccount();
        break;
      case 1002:
        loadCustomerAccount();
        break;
      default:
        break;
    }
  }

  public final void routeAfterCustomerLoad() {
    // Without a loaded customer, no navigation happens.
    if (customer.getValue()==null){
      return;
    }
    // Example: step 2 opens code validation with 3 and the email, and step 3 opens sign-up step
    // three. Any other step, such as 1 or 4, opens home through saveAnalyticsAndOpenHome(true).
    switch (customer.getValue().getSubscriptionStep()){
      case 2:
        navigator.openCodeValidation(3,customer.getValue().getEmail());
        break;
      case 3:
        navigator.openSignUpStepThree(customer.getValue().getEmail());
        break;
      default:
        navigator.saveAnalyticsAndOpenHome(true);
    }
  }

  public final void updateCustomerAccount(CustomerModel customer) {
    // Consent is converted to the integer the SDK call expects.
    int hasDataAnalytics = consentChecked.getValue() ? 1 : 0;
    // Email, names, avatar and tutorial count are resent from the fetched customer; the analytics
    // value comes from the switch.
    ScanToPay.updateCustomerAccount(customer.getEmail(),customer.getFirstname(), customer.getLastname(), customer.getAvatar(),1, customer.getCountTutos(), hasDataAnalytics,1, new CustomerAccountCallback() {
      @Override
      public void OnCustomerAccountSuccess(CustomerModel entity) {
        // Here customer is the method parameter, which shadows the LiveData field. The fetched
        // object, not the response entity, gets the flags and is stored in CustomerHolder.
        customer.setPersonalDatas(true);
        customer.setDataAnalytics(hasDataAnalytics == 1);
        CustomerHolder.getInstance().setCustomer(customer);
        loading.setValue(false);
        // With 1001, routing reads the customer LiveData set in loadCustomerAccount. With a null
        // origin, nothing navigates after the save.
        if (RgpdViewModel.this.comingFrom.getValue()!=null) {
          if (RgpdViewModel.this.comingFrom.getValue() == 1001) {
            routeAfterCustomerLoad();
          } else if (RgpdViewModel.this.comingFrom.getValue() == 1002) {
            navigator.openHome();
          }
        }

      }

      @Override
      public void OnCustomerAccountError(ArrayList<Integer> codeList, String errorMsg) {
        // The loading flag is cleared before errors are shown.
        loading.setValue(false);
        handleError(codeList, errorMsg);
      }

      public final void handleError(ArrayList<Integer> errorList, String errorMessageTemplate) {
        if (errorList.isEmpty()) return;
        Logger.debug("Callback ERROR :: CODE IS %s", errorList);
        for (int i = 0; i < errorList.size(); i++) {
          int errorMessage = 0;
          switch (errorList.get(i)) {
            case 1:
              errorMessage = R.string.error_500;
              break;

            case 2:
              errorMessage = R.string.error_404;
              break;

            case 3:
              Logger.debug("Refresh Token Expired");
              break;

            case 4:
              navigator.showNoInternet();
              break;

            // On top of the shared mapping, codes 11, 12 and 14 give field-specific messages for
            // first name, last name and email.
            case 11:
              errorMessage = R.string.error_firstname_invalid;
              break;

            case 12:
              errorMessage = R.string.error_lastname_invalid;
              break;

            case 14:
              errorMessage = R.string.error_email_invalide;
              break;

            default:
              if (errorMessageTemplate == null) {
                errorMessage = R.string.error_unknown;
              } else {
                titleEvents.setValue(errorMessageTemplate);
              }
              break;
          }
          if (errorMessage != 0) {
            titleEvents.setValue(getApplication().getString(errorMessage));
          }
        }
      }
    });
  }

  public void loadCustomerAccount() {
    ScanToPay.getCustomerAccountDetails(new CustomerAccountCallback() {
      @Override
      public void OnCustomerAccountSuccess(CustomerModel entity) {
        // A null customer ends the flow silently, with no message or navigation.
        if (entity == null) {
          return;
        }
        // Stored first, so the routing after updateCustomerAccount also sees this customer.
        customer.setValue(entity);
        // Example: 1001 at step 2 saves locally and opens code validation without a server update.
        // 1001 at step 4, or 1002 at any step, goes through updateCustomerAccount.
        if (comingFrom.getValue()==null || (comingFrom.getValue() == 1001 && entity.getSubscriptionStep()<= 3)) {
          customer.setValue(entity);
          customer.getValue().setPersonalDatas(true);
          customer.getValue().setDataAnalytics(consentChecked.getValue());
          CustomerHolder.getInstance().setCustomer(customer.getValue());
          routeAfterCustomerLoad();
        } else {
          updateCustomerAccount(entity);
        }
      }

      @Override
      public void OnCustomerAccountError(ArrayList<Integer> codeList, String errorMsg) {
        // The loading flag is left untouched here, since this fetch never raises it.
        handleError(codeList, errorMsg);
      }

      public final void handleError(ArrayList<Integer> errorList, String errorMessageTemplate) {
        if (errorList.isEmpty()) return;
        Logger.debug("Callback ERROR :: CODE IS %s", errorList);
        for (int i = 0; i < errorList.size(); i++) {
          int errorMessage = 0;
          switch (errorList.get(i)) {
            case 1:
              errorMessage = R.string.error_500;
              break;

            case 2:
              errorMessage = R.string.error_404;
              break;

            case 3:
              Logger.debug("Refresh Token Expired");
              break;

            case 4:
              navigator.showNoInternet();
              break;

            default:
              if (errorMessageTemplate == null) {
                errorMessage = R.string.error_unknown;
              } else {
                titleEvents.setValue(errorMessageTemplate);
              }
              break;
          }
          if (errorMessage != 0) {
            titleEvents.setValue(getApplication().getString(errorMessage));
          }
        }
      }
    });
  }

    @Override
    public int getToolbarTitle() {
        return -11;
    }




}
