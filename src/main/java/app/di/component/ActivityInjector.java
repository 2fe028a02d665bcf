/*
 * Declares the single hook that fills a base activity's injected dependencies.
 */
package app.di.component;

import app.ui.base.BaseActivity;

public interface ActivityInjector {
    void inject(BaseActivity activity);
}
