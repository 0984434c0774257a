/*
 * Supplies the view model store for the fragment's view model, taken from the hosting activity, so
 * view models created through it share the activity's lifetime.
 */
package app.quanolio.report;

import androidx.activity.ComponentActivity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * invoke() asks the ComponentActivity from fragment.requireActivity() on every call, and nothing is cached here.
 */
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    public final Fragment fragment;
    @Override
    public ViewModelStore invoke() {
        // Throws IllegalStateException through requireActivity() if called while the fragment is
        // detached.
        ComponentActivity activity = fragment.requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        return store;
    }

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
