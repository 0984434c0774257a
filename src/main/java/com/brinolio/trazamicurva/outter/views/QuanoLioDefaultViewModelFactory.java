package com.brinolio.trazamicurva.outter.views;

import androidx.activity.ComponentActivity;

import c.n.y;

import e.k.a.a;
import e.k.b.g;

/**
 * Supplier handed to the viewModel field of QuanoLioActivity; it reads the activity only when
 * a() is called.
 */
public final class QuanoLioDefaultViewModelFactory extends g implements a<y> {

    @Override
    public Object a() {

        return activity.r();

    }

    public QuanoLioDefaultViewModelFactory(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public final ComponentActivity activity;
}
