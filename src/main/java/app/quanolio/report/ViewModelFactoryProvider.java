package app.quanolio.report;

import androidx.activity.ComponentActivity;

import c.l.b.m;
import c.n.y;

import e.k.b.g;

/**
 * a() returns activity.r() for the ComponentActivity from fragment.j0(), asked anew on each call.
 */
public final class ViewModelFactoryProvider extends g implements e.k.a.a<y> {

    public final m fragment;

    @Override
    public y a() {
        ComponentActivity activity = fragment.j0();
        return activity.r();
    }

    public ViewModelFactoryProvider(m fragment) {
        super(0);
        this.fragment = fragment;
    }
}
