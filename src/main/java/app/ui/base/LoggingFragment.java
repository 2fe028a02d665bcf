/*
 * Logs each lifecycle step of a view-model fragment and turns visibility changes into two hooks,
 * onFragmentShown and onFragmentHidden, for subclasses. The hidden field records whether the
 * fragment was last hidden through onHiddenChanged; onViewCreated resets it and reports shown, and
 * onPause reports hidden only if that has not already happened.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.logging.Logger;
import app.ui.base2.BaseFragment;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public abstract class LoggingFragment<T extends BaseViewModel> extends BaseFragment<T> {

    public boolean hidden;

    @Override
    public T getViewModel() {
        return super.getViewModel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.verbose("onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.verbose("onCreate");
    }

    @Override
    public void onDestroy() {
        Logger.verbose("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.verbose("onDetach");
    }

    /**
     * Final, so the flag is updated before either hook runs.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.verbose("onHiddenChanged");
        if (hidden) {
            this.hidden = true;
            onFragmentHidden();
        } else {
            this.hidden = false;
            onFragmentShown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.verbose("onPause");
        // A hidden fragment already got onFragmentHidden when it was hidden, so pausing it does
        // not repeat the hook.
        if (!hidden) {
            onFragmentHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.verbose("onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.verbose("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.verbose("onStop");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle instanceState) {
        super.onViewCreated(view, instanceState);
        Logger.verbose("onViewCreated");
        // A new view starts visible, so the flag is cleared even if the fragment was hidden before
        // its view was recreated.
        hidden = false;
        onFragmentShown();
    }

    /**
     * Called whenever the fragment gets shown.
     */
    public void onFragmentShown() {
        Logger.verbose("onShowFragment");
    }

    public void onFragmentReady() {
    }

    /**
     * Called whenever the fragment gets hidden or paused.
     */
    public void onFragmentHidden() {
        Logger.verbose("onHideFragment");
    }
}
