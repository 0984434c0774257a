/*
 * Supplies the factory used to create the fragment's view model, taken from the activity that
 * hosts the fragment rather than from the fragment itself.
 */
package app.quanolio.report;

import androidx.activity.ComponentActivity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * invoke() returns activity.getDefaultViewModelProviderFactory() for the ComponentActivity from fragment.requireActivity(), asked anew on each call.
 */
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    public final Fragment fragment;

    @Override
    public ViewModelProvider.Factory invoke() {
        // requireActivity() throws IllegalStateException when the fragment is not attached, so
        // invoke() can only succeed while it is.
        ComponentActivity activity = fragment.requireActivity();
        return activity.getDefaultViewModelProviderFactory();
    }

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
