/*
 * Supplies the ViewModelStore for the fragment's lazy view model by returning the activity's
 * store, so the view model is held by the activity rather than by the fragment; requireActivity
 * throws if the fragment is not attached.
 */
package app.quanolio.report;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    private final Fragment fragment;

    public ViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @NotNull
    @Override
    public ViewModelStore invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        return store;
    }
}
