/*
 * Stores the tutorial's views in fields that are named by step order. The constructor takes twenty
 * view arguments and keeps thirteen distinct views. The two guidelines, the four step containers
 * and tutoContainer are not stored. continueButton is stored twice, as continueButton and
 * nextButton.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.module.remittancetuto.stepOne.RemittanceTutorialViewModel;

/**
 * Base binding for the remittance tutorial (activity_deposit_tuto): the title, the six step texts
 * (the description, the four step titles and the third step's body), the four step icons, and the
 * continue (nextButton) and close buttons.
 */
public abstract class RemittanceTutorialBinding extends ViewDataBinding {
  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView stepOneText, stepTwoText, stepThreeText, stepFourText, stepFiveText, stepSixText;

  @NonNull
  public final ImageView stepOneIcon, stepTwoIcon, stepThreeIcon, stepFourIcon;

  /**
   * The bindable model. The abstract setViewModel is the setter that subclasses implement.
   */
  @Bindable
  public RemittanceTutorialViewModel mViewModel;

  /**
   * The step containers, the guidelines and tutoContainer are only accepted. The base class
   * receives _localFieldCount, and only the views assigned below stay reachable.
   */
  public RemittanceTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeBtn, Guideline verticalGuideline10, Guideline verticalGuideline90, TextView descText,
      LinearLayout firstStep, TextView firstStepText, LinearLayout fourthStep, TextView fourthStepText,
      ImageView image1, ImageView image2, ImageView image3, ImageView image4, Button continueButton,
      LinearLayout secondStep, TextView secondStepText, LinearLayout thirdStep,
      TextView thirdStepBodyText, TextView thirdStepText, TextView titleText,
      ConstraintLayout tutoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    // nextButton and continueButton are the same Button, so a listener set through either name
    // replaces one set through the other.
    this.nextButton = continueButton;
    this.closeButton = closeBtn;
    this.titleText = titleText;
    // Text mapping by order: stepOneText is the description, stepTwoText the first step,
    // stepThreeText the second, stepFourText the third step's title, stepFiveText the third step's
    // body and stepSixText the fourth.
    this.stepOneText = descText;
    this.stepTwoText = firstStepText;
    this.stepThreeText = secondStepText;
    this.stepFourText = thirdStepText;
    this.stepFiveText = thirdStepBodyText;
    this.stepSixText = fourthStepText;
    this.stepOneIcon = image1;
    this.stepTwoIcon = image2;
    this.stepThreeIcon = image3;
    this.stepFourIcon = image4;
  }

  public abstract void setViewModel(@Nullable RemittanceTutorialViewModel viewModel);
}
