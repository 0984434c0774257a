/*
 * Hands the activity's ViewModelStore to ViewModelLazy on request, reading it only when invoke
 * runs rather than when the provider is built during activity construction.
 */
package com.brinolio.trazamicurva.outter.views;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Paired with QuanoLioDefaultViewModelFactory when QuanoLioActivity builds its viewModel
 * field.
 */
public final class QuanoLioViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    /**
     * Returns the store the activity keeps for its view models.
     */
    @Override public ViewModelStore invoke() {
        ViewModelStore store = activity.getViewModelStore();
        return store;
    }

    public QuanoLioViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public final ComponentActivity activity;
}
