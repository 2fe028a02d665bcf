/*
 * Maps each data-binding layout to the binding class that wraps it, and maps binding ids and
 * root-view tags back to names and layout resources. Lookups run in two steps: layoutIds turns an
 * R.layout id into a small local constant, then getDataBinder switches on that constant and checks
 * the root view's tag string to pick one constructor, with a separate class for some landscape
 * variants. getLayoutId runs the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup. convertBrIdToString turns a numeric binding id into its property name
 * through BrLookup. All tables are static and filled once in static initializers, and the code
 * shown only reads them after that.
 */
package brarero.tn.scantopayv2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cdn.scantopay.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AddNewRemittanceBindingImpl;
import app.databinding.HomeLayoutBindingImpl;
import app.databinding.UpdatePasswordBindingImpl;
import app.databinding.RemittanceItemBinding;
import app.databinding.RgpdBinding;
import app.databinding.DocumentOcrBindingImpl;
import app.databinding.ImagesRemittanceBindingImpl;
import app.databinding.ImagesRemittanceLandBindingImpl;
import app.databinding.ProfileBindingImpl;
import app.databinding.RgpdBindingImpl;
import app.databinding.ShareAccountBinding;
import app.databinding.SignInBinding;
import app.databinding.SignUpStepOneBindingImpl;
import app.databinding.SignUpStepThreeBindingImpl;
import app.databinding.SplashBindingImpl;
import app.databinding.TreatImageBindingImpl;
import app.databinding.TutorialActivityBindingImpl;
import app.databinding.ValidateCmc7BindingImpl;
import app.databinding.ValidationRemittanceBindingImpl;
import app.databinding.WebViewBindingImpl;
import app.databinding.DepositBinding;
import app.databinding.ValidateAmountBinding;
import app.databinding.MenuItemBindingImpl;
import app.databinding.ItemSharedBindingImpl;
import app.databinding.ToolbarBinding;
import app.databinding.RemittanceCenterBindingImpl;
import app.databinding.SharedItemBinding;
import app.databinding.CheckAmountBinding;
import app.databinding.MenuBindingImpl;
import app.databinding.ResultMessageBindingImpl;
import app.databinding.BottomSheetBindingImpl;
import app.databinding.CguBinding;
import app.databinding.ChangeAvatarBindingImpl;
import app.databinding.ChangeMailBindingImpl;
import app.databinding.CodeValidationBinding;
import app.databinding.CreateAccountBindingImpl;
import app.databinding.CameraBinding;
import app.databinding.RemittanceTutorialBindingImpl;
import app.databinding.RemittanceStepTwoTutorialBindingImpl;
import app.databinding.DetailsAccountBindingImpl;
import app.databinding.DetailsRemittanceBindingImpl;
import app.databinding.ForgetPswdStepOneBindingImpl;
import app.databinding.ForgetPasswordStepThreeBindingImpl;
import app.databinding.AccountListBinding;
import app.databinding.RemittanceCenterBinding;
import app.databinding.HelpBindingImpl;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.RemittanceListBindingImpl;
import app.databinding.TutorialStepBinding;
import app.databinding.UserItemBindingImpl;
import app.databinding.WelcomeBindingImpl;

/**
 * The three tables below must stay in step. A layout in layoutIds needs a matching case in
 * getDataBinder, and each tag that case accepts should also be a key in InnerLayoutIdLookup so
 * getLayoutId can resolve it. If a layout is added to only one table, the lookups disagree: for
 * example, getLayoutId could return a resource id for which getDataBinder then returns null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run from 1 to 49 with no gaps and no zero, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads 0 as "not a layout of this mapper". A new
   * constant must be above zero and unique: a repeated number would not compile as two case
   * labels, and a zero would never reach the switch.
   */
  private static final int LAYOUT_ACTIVITYADDNEWDEPOSIT = 1;
  private static final int LAYOUT_ACTIVITYCGU = 2;
  private static final int LAYOUT_ACTIVITYCHANGEAVATAR = 3;
  private static final int LAYOUT_ACTIVITYCHANGEMAIL = 4;
  private static final int LAYOUT_ACTIVITYCODEVALIDATION = 5;
  private static final int LAYOUT_ACTIVITYCREATEACCOUNT = 6;
  private static final int LAYOUT_ACTIVITYDEPOSITCAMERA = 7;
  private static final int LAYOUT_ACTIVITYDEPOSITTUTO = 8;
  private static final int LAYOUT_ACTIVITYDEPOSITTUTOSTEPTWO = 9;
  private static final int LAYOUT_ACTIVITYDETAILSACCOUNT = 10;
  private static final int LAYOUT_ACTIVITYDETAILSREMISE = 11;
  private static final int LAYOUT_ACTIVITYFORGETPSWDSTEPONE = 12;
  private static final int LAYOUT_ACTIVITYFORGETPSWDSTEPTHREE = 13;
  private static final int LAYOUT_ACTIVITYHOME = 14;
  private static final int LAYOUT_ACTIVITYIMAGECHECKLIST = 15;
  private static final int LAYOUT_ACTIVITYIMAGESREMISE = 16;
  private static final int LAYOUT_ACTIVITYPROFILE = 17;
  private static final int LAYOUT_ACTIVITYRGPD = 18;
  private static final int LAYOUT_ACTIVITYSHAREACCOUNT = 19;
  private static final int LAYOUT_ACTIVITYSIGNIN = 20;
  private static final int LAYOUT_ACTIVITYSIGNUPSTEPONE = 21;
  private static final int LAYOUT_ACTIVITYSIGNUPSTEPTHREE = 22;
  private static final int LAYOUT_ACTIVITYSPLASH = 23;
  private static final int LAYOUT_ACTIVITYTREATIMAGE = 24;
  private static final int LAYOUT_ACTIVITYTUTORIAL = 25;
  private static final int LAYOUT_ACTIVITYUPDATEPASSWORD = 26;
  private static final int LAYOUT_ACTIVITYVALIDATEAMOUNT = 27;
  private static final int LAYOUT_ACTIVITYVALIDATECMC7 = 28;
  private static final int LAYOUT_ACTIVITYVALIDATIONREMISE = 29;
  private static final int LAYOUT_ACTIVITYWEBVIEW = 30;
  private static final int LAYOUT_ACTIVITYWELCOME = 31;
  /**
   * The order of the numbers carries no meaning, since every lookup goes by value only, so a new
   * layout can take the next free number.
   */
  private static final int LAYOUT_FRAGMENTACCOUNT = 32;
  private static final int LAYOUT_FRAGMENTDEPOSIT = 33;
  private static final int LAYOUT_FRAGMENTHELP = 34;
  private static final int LAYOUT_FRAGMENTHOME = 35;
  private static final int LAYOUT_FRAGMENTREMISE = 36;
  private static final int LAYOUT_FRAGMENTTUTORIAL = 37;
  private static final int LAYOUT_ITEMACCOUNTINVITATION = 38;
  private static final int LAYOUT_ITEMDEPOSITHISTORIQUE = 39;
  private static final int LAYOUT_ITEMIMAGEPAGER = 40;
  private static final int LAYOUT_ITEMMENU = 41;
  private static final int LAYOUT_LAYOUTACCOUNTITEMLIST = 42;
  private static final int LAYOUT_LAYOUTACTIONBAR = 43;
  private static final int LAYOUT_LAYOUTITEMDEPOSIT = 44;
  private static final int LAYOUT_LAYOUTITEMLIST = 45;
  private static final int LAYOUT_LAYOUTITEMLISTCHECKS = 46;
  private static final int LAYOUT_LAYOUTSIDEMENU = 47;
  private static final int LAYOUT_RESULTMESSAGELAYOUT = 48;
  private static final int LAYOUT_VALIDATIONREMISEBOTTOMSHEET = 49;

  /**
   * Maps R.layout resource ids to the local constants above. The initial capacity 49 equals the
   * number of entries put below, so the array does not have to grow while it is filled.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(49);

  static {
    // Each put pairs one layout resource with its constant. A layout left out of this block gets 0
    // from layoutIds.get, so getDataBinder returns null for it even if a switch case exists.
    layoutIds.put(R.layout.activity_add_new_deposit, LAYOUT_ACTIVITYADDNEWDEPOSIT);
    layoutIds.put(R.layout.activity_cgu, LAYOUT_ACTIVITYCGU);
    layoutIds.put(R.layout.activity_change_avatar, LAYOUT_ACTIVITYCHANGEAVATAR);
    layoutIds.put(R.layout.activity_change_mail, LAYOUT_ACTIVITYCHANGEMAIL);
    layoutIds.put(R.layout.activity_code_validation, LAYOUT_ACTIVITYCODEVALIDATION);
    layoutIds.put(R.layout.activity_create_account, LAYOUT_ACTIVITYCREATEACCOUNT);
    layoutIds.put(R.layout.activity_deposit_camera, LAYOUT_ACTIVITYDEPOSITCAMERA);
    layoutIds.put(R.layout.activity_deposit_tuto, LAYOUT_ACTIVITYDEPOSITTUTO);
    layoutIds.put(R.layout.activity_deposit_tuto_step_two, LAYOUT_ACTIVITYDEPOSITTUTOSTEPTWO);
    layoutIds.put(R.layout.activity_details_account, LAYOUT_ACTIVITYDETAILSACCOUNT);
    layoutIds.put(R.layout.activity_details_remise, LAYOUT_ACTIVITYDETAILSREMISE);
    layoutIds.put(R.layout.activity_forget_pswd_stepone, LAYOUT_ACTIVITYFORGETPSWDSTEPONE);
    layoutIds.put(R.layout.activity_forget_pswd_stepthree, LAYOUT_ACTIVITYFORGETPSWDSTEPTHREE);
    layoutIds.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    layoutIds.put(R.layout.activity_image_checklist, LAYOUT_ACTIVITYIMAGECHECKLIST);
    layoutIds.put(R.layout.activity_images_remise, LAYOUT_ACTIVITYIMAGESREMISE);
    layoutIds.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    layoutIds.put(R.layout.activity_rgpd, LAYOUT_ACTIVITYRGPD);
    layoutIds.put(R.layout.activity_share_account, LAYOUT_ACTIVITYSHAREACCOUNT);
    layoutIds.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    layoutIds.put(R.layout.activity_sign_up_step_one, LAYOUT_ACTIVITYSIGNUPSTEPONE);
    layoutIds.put(R.layout.activity_sign_up_step_three, LAYOUT_ACTIVITYSIGNUPSTEPTHREE);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_treat_image, LAYOUT_ACTIVITYTREATIMAGE);
    layoutIds.put(R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    layoutIds.put(R.layout.activity_update_password, LAYOUT_ACTIVITYUPDATEPASSWORD);
    layoutIds.put(R.layout.activity_validate_amount, LAYOUT_ACTIVITYVALIDATEAMOUNT);
    layoutIds.put(R.layout.activity_validate_cmc7, LAYOUT_ACTIVITYVALIDATECMC7);
    layoutIds.put(R.layout.activity_validation_remise, LAYOUT_ACTIVITYVALIDATIONREMISE);
    layoutIds.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    layoutIds.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    layoutIds.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    layoutIds.put(R.layout.fragment_deposit, LAYOUT_FRAGMENTDEPOSIT);
    layoutIds.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_remise, LAYOUT_FRAGMENTREMISE);
    layoutIds.put(R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
    layoutIds.put(R.layout.item_account_invitation, LAYOUT_ITEMACCOUNTINVITATION);
    layoutIds.put(R.layout.item_deposit_historique, LAYOUT_ITEMDEPOSITHISTORIQUE);
    layoutIds.put(R.layout.item_image_pager, LAYOUT_ITEMIMAGEPAGER);
    layoutIds.put(R.layout.item_menu, LAYOUT_ITEMMENU);
    layoutIds.put(R.layout.layout_account_item_list, LAYOUT_LAYOUTACCOUNTITEMLIST);
    layoutIds.put(R.layout.layout_action_bar, LAYOUT_LAYOUTACTIONBAR);
    layoutIds.put(R.layout.layout_item_deposit, LAYOUT_LAYOUTITEMDEPOSIT);
    layoutIds.put(R.layout.layout_item_list, LAYOUT_LAYOUTITEMLIST);
    layoutIds.put(R.layout.layout_item_listchecks, LAYOUT_LAYOUTITEMLISTCHECKS);
    layoutIds.put(R.layout.layout_side_menu, LAYOUT_LAYOUTSIDEMENU);
    layoutIds.put(R.layout.result_message_layout, LAYOUT_RESULTMESSAGELAYOUT);
    layoutIds.put(R.layout.validation_remise_bottom_sheet, LAYOUT_VALIDATIONREMISEBOTTOMSHEET);
  }

  /**
   * Returns the further mappers the data binding runtime should also consult. Here there is a
   * single one, the base adapters mapper from androidx, which is why the list is sized 1. A new
   * list and a new mapper instance are made on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a numeric binding id to its property name through BrLookup, with no other work.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, so ids outside 0 to 23 come back as
    // null rather than throwing: 19 gives "title", and 24 gives null.
    return BrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding object for a single-root layout. The layoutId argument is an R.layout
   * resource id; it is first narrowed to a local constant, and the root view's tag then picks
   * among the variants of that layout. Returns null when the layout is not in layoutIds, and
   * throws when the layout is known but the tag is missing or matches no variant.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Unknown resource ids map to 0 here, because SparseIntArray.get returns 0 when the key is
    // absent; that is why no constant uses 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only layouts this mapper knows reach the tag checks. Any other id skips straight to the null
    // at the end, so a view from a layout outside this table is not rejected by this method.
    if(localizedLayoutId > 0) {
      // The root view's tag tells which resource-folder variant of the layout was inflated. It is
      // read once and then compared with fixed strings in the matching case.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any variant, so this is a hard
      // error instead of a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with String.equals on a literal, so a tag that is not a String,
      // or a String spelled differently, matches no branch and reaches that case's
      // IllegalArgumentException. Example: R.layout.activity_home maps to 14. A tag of
      // "layout/activity_home_0" builds HomeLayoutBindingImpl, while a tag of
      // "layout/activity_cgu_0" throws with a message ending in "Received: layout/activity_cgu_0".
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDNEWDEPOSIT: {
          // The class built for a layout does not follow the layout's name (here
          // activity_add_new_deposit yields AddNewRemittanceBindingImpl), so this switch is the
          // place to look up which class wraps which layout.
          if ("layout/activity_add_new_deposit_0".equals(tag)) {
            return new AddNewRemittanceBindingImpl(bindingComponent, view);
          }
          // Every case ends in a return or a throw, so no case falls through into the next even
          // though there are no break statements.
          throw new IllegalArgumentException("The tag for activity_add_new_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCGU: {
          if ("layout/activity_cgu_0".equals(tag)) {
            return new CguBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cgu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEAVATAR: {
          if ("layout/activity_change_avatar_0".equals(tag)) {
            return new ChangeAvatarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEMAIL: {
          if ("layout/activity_change_mail_0".equals(tag)) {
            return new ChangeMailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_mail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCODEVALIDATION: {
          if ("layout/activity_code_validation_0".equals(tag)) {
            return new CodeValidationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_code_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEACCOUNT: {
          if ("layout/activity_create_account_0".equals(tag)) {
            return new CreateAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_account is invalid. Received: " + tag);
        }
        // Some cases build a class without the Impl suffix. These are constructed the same way,
        // with the binding component and the root view, and the mapper treats both kinds alike.
        case  LAYOUT_ACTIVITYDEPOSITCAMERA: {
          if ("layout/activity_deposit_camera_0".equals(tag)) {
            return new CameraBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_deposit_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEPOSITTUTO: {
          if ("layout/activity_deposit_tuto_0".equals(tag)) {
            return new RemittanceTutorialBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_deposit_tuto is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEPOSITTUTOSTEPTWO: {
          if ("layout/activity_deposit_tuto_step_two_0".equals(tag)) {
            return new RemittanceStepTwoTutorialBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_deposit_tuto_step_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILSACCOUNT: {
          if ("layout/activity_details_account_0".equals(tag)) {
            return new DetailsAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_details_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILSREMISE: {
          if ("layout/activity_details_remise_0".equals(tag)) {
            return new DetailsRemittanceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_details_remise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPSWDSTEPONE: {
          if ("layout/activity_forget_pswd_stepone_0".equals(tag)) {
            return new ForgetPswdStepOneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_pswd_stepone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPSWDSTEPTHREE: {
          if ("layout/activity_forget_pswd_stepthree_0".equals(tag)) {
            return new ForgetPasswordStepThreeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_pswd_stepthree is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new HomeLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        // This layout has two variants with different tags, one from layout-land and one from
        // layout, and each builds its own binding class. The two tests are exact and mutually
        // exclusive, so their order does not change the result; a tag from any other folder throws
        // below.
        case  LAYOUT_ACTIVITYIMAGECHECKLIST: {
          if ("layout-land/activity_image_checklist_0".equals(tag)) {
            return new DocumentOcrBindingImpl(bindingComponent, view);
          }
          if ("layout/activity_image_checklist_0".equals(tag)) {
            return new RgpdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_checklist is invalid. Received: " + tag);
        }
        // Same two-variant scheme with the tests in the opposite order. The tag
        // "layout-land/activity_images_remise_0" fails the first test and builds
        // ImagesRemittanceLandBindingImpl, while "layout/activity_images_remise_0" builds
        // ImagesRemittanceBindingImpl. A further folder variant of this layout would need a third
        // test here and a third key in InnerLayoutIdLookup.
        case  LAYOUT_ACTIVITYIMAGESREMISE: {
          if ("layout/activity_images_remise_0".equals(tag)) {
            return new ImagesRemittanceBindingImpl(bindingComponent, view);
          }
          if ("layout-land/activity_images_remise_0".equals(tag)) {
            return new ImagesRemittanceLandBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_images_remise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRGPD: {
          if ("layout/activity_rgpd_0".equals(tag)) {
            return new RgpdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_rgpd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREACCOUNT: {
          if ("layout/activity_share_account_0".equals(tag)) {
            return new ShareAccountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new SignInBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUPSTEPONE: {
          if ("layout/activity_sign_up_step_one_0".equals(tag)) {
            return new SignUpStepOneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up_step_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUPSTEPTHREE: {
          if ("layout/activity_sign_up_step_three_0".equals(tag)) {
            return new SignUpStepThreeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up_step_three is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTREATIMAGE: {
          if ("layout/activity_treat_image_0".equals(tag)) {
            return new TreatImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_treat_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIAL: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new TutorialActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEPASSWORD: {
          if ("layout/activity_update_password_0".equals(tag)) {
            return new UpdatePasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVALIDATEAMOUNT: {
          if ("layout/activity_validate_amount_0".equals(tag)) {
            return new ValidateAmountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_validate_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVALIDATECMC7: {
          if ("layout/activity_validate_cmc7_0".equals(tag)) {
            return new ValidateCmc7BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_validate_cmc7 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVALIDATIONREMISE: {
          if ("layout/activity_validation_remise_0".equals(tag)) {
            return new ValidationRemittanceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_validation_remise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new WebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new WelcomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        // Fragment layouts are handled exactly like activity layouts, since the mapper only looks
        // at the layout id and the tag.
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new AccountListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSIT: {
          if ("layout/fragment_deposit_0".equals(tag)) {
            return new RemittanceCenterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELP: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new HelpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMISE: {
          if ("layout/fragment_remise_0".equals(tag)) {
            return new RemittanceListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUTORIAL: {
          if ("layout/fragment_tutorial_0".equals(tag)) {
            return new TutorialStepBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
        }
        // Item and row layouts come next and are matched the same way, with one tag each and no
        // landscape variant.
        case  LAYOUT_ITEMACCOUNTINVITATION: {
          if ("layout/item_account_invitation_0".equals(tag)) {
            return new UserItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_account_invitation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITHISTORIQUE: {
          if ("layout/item_deposit_historique_0".equals(tag)) {
            return new RemittanceItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_historique is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEPAGER: {
          if ("layout/item_image_pager_0".equals(tag)) {
            return new DepositBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_image_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENU: {
          if ("layout/item_menu_0".equals(tag)) {
            return new MenuItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACCOUNTITEMLIST: {
          if ("layout/layout_account_item_list_0".equals(tag)) {
            return new ItemSharedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_account_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTIONBAR: {
          if ("layout/layout_action_bar_0".equals(tag)) {
            return new ToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_action_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMDEPOSIT: {
          if ("layout/layout_item_deposit_0".equals(tag)) {
            return new RemittanceCenterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMLIST: {
          if ("layout/layout_item_list_0".equals(tag)) {
            return new SharedItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMLISTCHECKS: {
          if ("layout/layout_item_listchecks_0".equals(tag)) {
            return new CheckAmountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_listchecks is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIDEMENU: {
          if ("layout/layout_side_menu_0".equals(tag)) {
            return new MenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_side_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_RESULTMESSAGELAYOUT: {
          if ("layout/result_message_layout_0".equals(tag)) {
            return new ResultMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for result_message_layout is invalid. Received: " + tag);
        }
        // Last case. Its constant 49 is the highest, which matches the capacity given to
        // layoutIds.
        case  LAYOUT_VALIDATIONREMISEBOTTOMSHEET: {
          if ("layout/validation_remise_bottom_sheet_0".equals(tag)) {
            return new BottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for validation_remise_bottom_sheet is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutIds, because each stored value lies from 1 to 49,
    // each has a case, and every case returns or throws. Returning null instead of throwing lets
    // another mapper, such as the one from collectDependencies, answer for that layout.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to an R.layout resource id, through
   * InnerLayoutIdLookup. It returns 0 for a null tag and for any tag not in the table, so a result
   * of 0 means the tag is unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also miss and lead to 0, so this test only shortens that path.
    if (tag == null) {
      return 0;
    }
    // Both orientation variants of a layout map to the same resource id:
    // "layout-land/activity_image_checklist_0" and "layout/activity_image_checklist_0" both give
    // R.layout.activity_image_checklist. Telling the variants apart is left to getDataBinder,
    // which reads the tag again from the view.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so a missing key yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for an inflated result with several root views. It checks only the first view's tag
   * and has no per-layout cases, so for any input it either returns null or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array is answered with null before any index is read, so views[0] below is
    // only read when the array has at least one slot.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // The tag check mirrors the single-view overload: a known layout whose first root view lacks a
    // tag throws, while an unknown layout skips the check entirely.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for a known layout with a tagged first view and for an unknown layout, since no
    // branch here builds a binding.
    return null;
  }

  /**
   * Table of binding property names indexed by numeric id, read by convertBrIdToString. The ids
   * are dense from 0 to 23, and the capacity 24 matches the number of entries.
   */
  public static class BrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
      // Id 0 is "_all", which the data binding library uses to stand for every property at once.
      // The remaining names follow in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "appName");
      sKeys.put(2, "btnText");
      sKeys.put(3, "button");
      sKeys.put(4, "cancelActionButtonClickHandler");
      sKeys.put(5, "currentViewPage");
      sKeys.put(6, "deleteActionButtonClickHandler");
      sKeys.put(7, "fragmentChangeListener");
      sKeys.put(8, "helpClickListener");
      sKeys.put(9, "helpClickListner");
      sKeys.put(10, "menuActionButtonClickHandler");
      sKeys.put(11, "menuClickListener");
      sKeys.put(12, "nextClickListener");
      sKeys.put(13, "placeholder");
      sKeys.put(14, "powerActionButtonClickHandler");
      sKeys.put(15, "previousClickListener");
      sKeys.put(16, "sendActionButtonClickHandler");
      sKeys.put(17, "shareActionButtonClickHandler");
      sKeys.put(18, "showAccountList");
      sKeys.put(19, "title");
      sKeys.put(20, "type");
      sKeys.put(21, "urlImage");
      sKeys.put(22, "version");
      sKeys.put(23, "viewModel");
    }
  }

  /**
   * Tag-string to resource-id table used by getLayoutId. It holds 51 keys for 49 layouts because
   * two layouts have both a layout and a layout-land variant, each with its own tag but the same
   * resource id; the capacity 51 matches that count.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Keys must be exactly the tag strings that getDataBinder compares against. A key spelled
      // differently from its case there would let getLayoutId find a layout whose binding then
      // cannot be built.
      sKeys.put("layout/activity_add_new_deposit_0", R.layout.activity_add_new_deposit);
      sKeys.put("layout/activity_cgu_0", R.layout.activity_cgu);
      sKeys.put("layout/activity_change_avatar_0", R.layout.activity_change_avatar);
      sKeys.put("layout/activity_change_mail_0", R.layout.activity_change_mail);
      sKeys.put("layout/activity_code_validation_0", R.layout.activity_code_validation);
      sKeys.put("layout/activity_create_account_0", R.layout.activity_create_account);
      sKeys.put("layout/activity_deposit_camera_0", R.layout.activity_deposit_camera);
      sKeys.put("layout/activity_deposit_tuto_0", R.layout.activity_deposit_tuto);
      sKeys.put("layout/activity_deposit_tuto_step_two_0", R.layout.activity_deposit_tuto_step_two);
      sKeys.put("layout/activity_details_account_0", R.layout.activity_details_account);
      sKeys.put("layout/activity_details_remise_0", R.layout.activity_details_remise);
      sKeys.put("layout/activity_forget_pswd_stepone_0", R.layout.activity_forget_pswd_stepone);
      sKeys.put("layout/activity_forget_pswd_stepthree_0", R.layout.activity_forget_pswd_stepthree);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      // The landscape and portrait tags of one layout share a single value, so the result of this
      // lookup cannot tell the orientations apart.
      sKeys.put("layout-land/activity_image_checklist_0", R.layout.activity_image_checklist);
      sKeys.put("layout/activity_image_checklist_0", R.layout.activity_image_checklist);
      sKeys.put("layout/activity_images_remise_0", R.layout.activity_images_remise);
      sKeys.put("layout-land/activity_images_remise_0", R.layout.activity_images_remise);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_rgpd_0", R.layout.activity_rgpd);
      sKeys.put("layout/activity_share_account_0", R.layout.activity_share_account);
      sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      sKeys.put("layout/activity_sign_up_step_one_0", R.layout.activity_sign_up_step_one);
      sKeys.put("layout/activity_sign_up_step_three_0", R.layout.activity_sign_up_step_three);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_treat_image_0", R.layout.activity_treat_image);
      sKeys.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
      sKeys.put("layout/activity_update_password_0", R.layout.activity_update_password);
      sKeys.put("layout/activity_validate_amount_0", R.layout.activity_validate_amount);
      sKeys.put("layout/activity_validate_cmc7_0", R.layout.activity_validate_cmc7);
      sKeys.put("layout/activity_validation_remise_0", R.layout.activity_validation_remise);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_deposit_0", R.layout.fragment_deposit);
      sKeys.put("layout/fragment_help_0", R.layout.fragment_help);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_remise_0", R.layout.fragment_remise);
      sKeys.put("layout/fragment_tutorial_0", R.layout.fragment_tutorial);
      sKeys.put("layout/item_account_invitation_0", R.layout.item_account_invitation);
      sKeys.put("layout/item_deposit_historique_0", R.layout.item_deposit_historique);
      sKeys.put("layout/item_image_pager_0", R.layout.item_image_pager);
      sKeys.put("layout/item_menu_0", R.layout.item_menu);
      sKeys.put("layout/layout_account_item_list_0", R.layout.layout_account_item_list);
      sKeys.put("layout/layout_action_bar_0", R.layout.layout_action_bar);
      sKeys.put("layout/layout_item_deposit_0", R.layout.layout_item_deposit);
      sKeys.put("layout/layout_item_list_0", R.layout.layout_item_list);
      sKeys.put("layout/layout_item_listchecks_0", R.layout.layout_item_listchecks);
      sKeys.put("layout/layout_side_menu_0", R.layout.layout_side_menu);
      sKeys.put("layout/result_message_layout_0", R.layout.result_message_layout);
      sKeys.put("layout/validation_remise_bottom_sheet_0", R.layout.validation_remise_bottom_sheet);
    }
  }
}
