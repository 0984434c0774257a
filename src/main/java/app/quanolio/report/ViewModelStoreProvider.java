package app.quanolio.report;

import androidx.activity.ComponentActivity;

import c.l.b.m;
import c.n.c0;

import e.k.b.g;

/**
 * a() asks the ComponentActivity from fragment.j0() on every call, and nothing is cached here.
 */
public final class ViewModelStoreProvider extends g implements e.k.a.a<c0> {

    public final m fragment;
    @Override
    public c0 a() {
        ComponentActivity activity = fragment.j0();
        c0 store = activity.m();
        return store;
    }

    public ViewModelStoreProvider(m fragment) {
        super(0);
        this.fragment = fragment;
    }
}
