package app.di.providers;

import app.navigation.ActivityNavigator;
import app.ui.base.BaseActivity;

/**
 * Per-activity module: builds the navigator bound to its activity.
 */
public class ActivityNavigatorFactory {
    private final BaseActivity activity;

    public ActivityNavigatorFactory(BaseActivity activity) {
        this.activity = activity;
    }

    public ActivityNavigator provideNavigator() {
        return new ActivityNavigator(activity);
    }
}
