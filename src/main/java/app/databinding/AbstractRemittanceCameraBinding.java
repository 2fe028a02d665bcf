/*
 * Base binding for the remittance camera screen. It exposes the camera view, capture button,
 * preview image and consent checkbox, plus a bindable RemittanceCameraViewModel slot that
 * subclasses fill through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import app.camera.scan.ScanToPayCameraView2;

import brarero.tn.scantopayv2.module.remittance.remittancecamera.RemittanceCameraViewModel;

public abstract class AbstractRemittanceCameraBinding extends ViewDataBinding {
  @NonNull
  public final ScanToPayCameraView2 cameraView;

  /**
   * Public and not final, so it starts null until a subclass's setViewModel stores a model here.
   */
  @Bindable
  public RemittanceCameraViewModel mViewModel;

  @NonNull
  public final FloatingActionButton captureButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final AppCompatCheckBox consentCheckBox;

  /**
   * cameraContainer is accepted but not stored; the other four views are kept.
   */
  public AbstractRemittanceCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout cameraContainer, ScanToPayCameraView2 cameraView,
      FloatingActionButton captureButton, ImageView previewImage, AppCompatCheckBox consentCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.captureButton = captureButton;
    this.previewImage = previewImage;
    this.consentCheckBox = consentCheckBox;
  }

  public abstract void setViewModel(@Nullable RemittanceCameraViewModel viewModel);

}
