// Stand-in for hilt-navigation (not served): the Hilt view-model factory of a navigation back-stack entry, made by
// hilt-android's own factory.
package androidx.hilt.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;

public final class HiltViewModelFactory {
    private HiltViewModelFactory() {
    }

    /** A factory that makes @HiltViewModel view models for the entry, with its arguments as defaults. */
    public static ViewModelProvider.Factory create(Context context, NavBackStackEntry navBackStackEntry) {
        Context ctx = context;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.createInternal(
                        (Activity) ctx,
                        navBackStackEntry,
                        navBackStackEntry.getArguments(),
                        navBackStackEntry.getDefaultViewModelProviderFactory());
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        throw new IllegalStateException("Expected an activity context for creating a HiltViewModelFactory for a "
                + "NavBackStackEntry but instead found: " + context);
    }
}
