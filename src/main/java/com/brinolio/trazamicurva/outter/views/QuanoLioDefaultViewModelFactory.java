package com.brinolio.trazamicurva.outter.views;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplier handed to the viewModel field of QuanoLioActivity; it reads the activity only when
 * invoke() is called.
 */
public final class QuanoLioDefaultViewModelFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    @Override
    public ViewModelProvider.Factory invoke() {

        return activity.getDefaultViewModelProviderFactory();

    }

    public QuanoLioDefaultViewModelFactory(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public final ComponentActivity activity;
}
