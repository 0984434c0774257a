package com.brinolio.trazamicurva.outter.views;

import androidx.activity.ComponentActivity;

import c.n.c0;

import e.k.a.a;
import e.k.b.f_2;
import e.k.b.g;

/**
 * Paired with QuanoLioDefaultViewModelFactory when QuanoLioActivity builds its viewModel
 * field.
 */
public final class QuanoLioViewModelStoreProvider extends g implements a<c0> {

    /**
     * Reads the store from the activity on each call, not at construction.
     */
    @Override public Object a() {
        c0 store = activity.m();
        f_2.d(store, "viewModelStore");
        return store;
    }

    public QuanoLioViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public final ComponentActivity activity;
}
