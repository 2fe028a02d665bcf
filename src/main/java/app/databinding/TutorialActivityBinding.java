/*
 * Declares the tutorial screen's view handles and its bindable values: two click listeners, the
 * view model and a page change listener. A subclass supplies the setters and applies the values to
 * the views during binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brarero.tn.scantopayv2.module.tutorial.TutorialViewModel;

public abstract class TutorialActivityBinding extends ViewDataBinding {

    @NonNull
    public final Button skipButton;
    @NonNull
    public final FloatingActionButton previousFab;
    @NonNull
    public final FloatingActionButton nextFab;
    @NonNull
    public final Button doneButton;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Stored here; the subclass attaches it to the previous button on rebind.
     */
    @Bindable
    public View.OnClickListener onBackClickListener;
    /**
     * Attached to the next button in the same way.
     */
    @Bindable
    public View.OnClickListener onNextClickListener;
    @Bindable
    public TutorialViewModel viewModel;
    /**
     * Unlike the other bindables, it has no abstract setter here; the concrete subclass declares
     * setPageChangeListener.
     */
    @Bindable
    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Keeps the five views found in the inflated layout; localFieldCount is passed through to
     * ViewDataBinding.
     */
    public TutorialActivityBinding(Object bindingComponent, View root, int localFieldCount,
                                    Button skipButton, FloatingActionButton previousFab,
                                    FloatingActionButton nextFab, Button doneButton,
                                    ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.skipButton = skipButton;
        this.previousFab = previousFab;
        this.nextFab = nextFab;
        this.doneButton = doneButton;
        this.viewPager = viewPager;
    }

    public abstract void setOnBackClickListener(@Nullable View.OnClickListener onBackClickListener);

    public abstract void setOnNextClickListener(@Nullable View.OnClickListener onNextClickListener);

    public abstract void setViewModel(@Nullable TutorialViewModel viewModel);
}
