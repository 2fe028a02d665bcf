/*
 * Declares the fields a binding subclass fills for a layout with a RecyclerView, reachable under
 * two names, and an included action bar binding; subclasses also supply setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brarero.tn.scantopayv2.module.profile.changeavatar.ChangeAvatarViewModel;

public abstract class ChangeAvatarBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvAvatar;

  @NonNull
  public final ActionBarBinding actionBar;

  // The name ChangeAvatarActivity uses for rvAvatar.
  @NonNull
  public final RecyclerView avatarList;

  /**
   * The two Guideline parameters are accepted but not stored in any field.
   */
  public ChangeAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Guideline guideline1, RecyclerView rvAvatar, ActionBarBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAvatar = rvAvatar;
    this.actionBar = actionBar;
    // avatarList is the same RecyclerView object as rvAvatar, so a change made through one name
    // shows through the other.
    this.avatarList = rvAvatar;
  }

  public abstract void setViewModel(@Nullable ChangeAvatarViewModel viewModel);
}
