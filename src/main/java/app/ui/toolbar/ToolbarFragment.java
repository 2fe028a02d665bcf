/*
 * Adds a shared toolbar to screens: after creation it wires the back, delete and save click
 * handlers and shows or hides toolbar parts according to an integer code from the view model. Each
 * handler checks that code again, so a click does nothing unless the current code allows it; back
 * calls onBackClick, save calls onHomeClick and delete opens a logout confirmation. Confirming
 * logout may record an analytics event and then ends the session through the view model.
 */
package app.ui.toolbar;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.databinding.ToolbarBaseBinding;
import app.scan.util.UiUtils;
import app.session.CustomerHolder;
import app.theme.ThemeColors;
import app.ui.base2.BaseActivity;

import brarero.tn.scantopayv2.common.base.toolbar.BaseToolbarViewModel;

/**
 * Base activity class for screens with a toolbar.
 */
public abstract class ToolbarFragment<T extends BaseToolbarViewModel> extends BaseActivity<T> {

    public FirebaseAnalytics analytics;

    public void updateToolbarState() {
        // Handlers read the code when clicked, not when wired, so a changed code changes what a
        // click does.
        getBinding().setBackClick(view -> {
            onRefreshClicked(view);
        });
        getBinding().setDeleteClick(view -> {
            onLogoutClicked(view);
        });
        getBinding().setSaveClick(view -> {
            onRetryClicked(view);
        });

        // Cases only set the views they name and never reset others, so calling this again with
        // another code keeps earlier changes; unknown codes change nothing.
        switch (getViewModel().getToolbarTitle()) {

            case -11:
                getBinding().menuLayout.setVisibility(View.VISIBLE);
                break;
            case 13:
                getBinding().menuLayout.setVisibility(View.GONE);
                getBinding().backLayout.setVisibility(View.VISIBLE);
                break;
            case 11:
                getBinding().menuLayout.setVisibility(View.VISIBLE);
                getBinding().backIcon.setColorFilter(ContextCompat.getColor(this, R.color.black_100));
                getBinding().nextButtonLayout.setVisibility(View.VISIBLE);
                break;
            case 17:
                getBinding().menuLayout.setVisibility(View.VISIBLE);
                getBinding().backIcon.setColorFilter(ContextCompat.getColor(this, R.color.black_100));
                getBinding().powerLayout.setVisibility(View.VISIBLE);
                break;
            case 14:
                getBinding().menuLayout.setVisibility(View.GONE);
                getBinding().backLayout.setVisibility(View.VISIBLE);
                getBinding().deleteLayout.setVisibility(View.VISIBLE);
                // Needs the theme's group model and an icon colour string Color.parseColor
                // accepts; otherwise this throws.
                getBinding().deleteIcon.setColorFilter(Color.parseColor(ThemeColors.getGroupModel2().getIconColor()));
                break;

            case 16:
                getBinding().menuLayout.setVisibility(View.GONE);
                getBinding().backLayout.setVisibility(View.VISIBLE);
                getBinding().deleteLayout.setVisibility(View.VISIBLE);
                // Same colour requirement as case 14.
                getBinding().deleteIcon.setColorFilter(Color.parseColor(ThemeColors.getGroupModel2().getIconColor()));
                break;

            case 10:
                getBinding().menuLayout.setVisibility(View.GONE);
                getBinding().saveLayout.setVisibility(View.VISIBLE);
                getBinding().shareLayout.setVisibility(View.VISIBLE);
                break;

            case 15:
                getBinding().backIcon.setVisibility(View.GONE);
                getBinding().backLayout.setVisibility(View.VISIBLE);
                getBinding().shareLayout.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }


    public abstract ToolbarBaseBinding getBinding();

    /**
     * Hook for screens that colour their views from the group theme.
     */
    public void applyTheme() {
    }

    public void onScreenResumed() {
    }

    public void showError(String message) {
        showMessage(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // onPostCreate runs after onCreate, a subclass's included, so whatever a subclass sets up
        // there is in place before the binding is read.
        updateToolbarState();
    }

    @Override
    public T getViewModel() {
        // Unchecked cast; a view model of another type fails with ClassCastException where the
        // result is used.
        return (T) super.getViewModel();
    }

    public void showLogoutDialog() {
        // Only the positive button gets a handler, and it leads to logoutConfirmed.
        UiUtils.showAlertDialog(this, getString(R.string.logout), getString(R.string.logout_message),
                getString(R.string.yes), getString(R.string.no), (dialog, which) -> {
                    logoutConfirmed(dialog, which);
                }, null, true);
    }

    public void refreshIfNeeded() {
        // Back acts for every code the toolbar switch handles except 10; with any other code the
        // click is ignored.
        if (getViewModel().getToolbarTitle() == -11 || getViewModel().getToolbarTitle() == 13
                || getViewModel().getToolbarTitle() == 11 || getViewModel().getToolbarTitle() == 17
                || getViewModel().getToolbarTitle() == 14
                || getViewModel().getToolbarTitle() == 16
                || getViewModel().getToolbarTitle() == 15) {
            getViewModel().onBackClick();
        }
    }

    public void retryIfNeeded() {
        // Save acts only for 11 and 17, the codes whose cases show the next-button and power
        // layouts.
        if (getViewModel().getToolbarTitle() == 11 || getViewModel().getToolbarTitle() == 17) {
            getViewModel().onHomeClick();
        }
    }

    public void showLogoutIfAllowed() {
        if (getViewModel().getToolbarTitle() == 10
                || getViewModel().getToolbarTitle() == 15) {
            showLogoutDialog();
        }
    }

    private void onRefreshClicked(View view) {
        refreshIfNeeded();
    }

    private void onRetryClicked(View view) {
        retryIfNeeded();
    }

    private void onLogoutClicked(View v) {
        showLogoutIfAllowed();
    }

    private void logoutConfirmed(DialogInterface dialogInterface, int position) {
        analytics = FirebaseAnalytics.getInstance(this);
        /*Firebase Analytics*/
        if (CustomerHolder.getInstance().getCustomer().isAnalyticsEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "déconnexion");
            bundle.putString("item_name", "déconnexion");
            bundle.putString("full_text", "déconnexion");

            analytics.logEvent("déconnexion", bundle);
        }
        getViewModel().onSessionExpired();
    }

}
