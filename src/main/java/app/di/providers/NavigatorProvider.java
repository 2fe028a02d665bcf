/*
 * Static helper: each call builds a new navigator through the given factory.
 */
package app.di.providers;

import app.navigation.ActivityNavigator;

public final class NavigatorProvider {

    public static ActivityNavigator provideNavigator(ActivityNavigatorFactory module) {
        return module.provideNavigator();
    }
}
