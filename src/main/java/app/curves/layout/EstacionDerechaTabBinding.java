/*
 * Gathers the right station tab's views into final fields, so callers reach the list, the floating
 * button and the shared curve details without lookups.
 */
package app.curves.layout;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the right tab's root, RecyclerView, fab and a nested CurveDetailsBinding. No lookup or
 * null check happens here; each argument is stored as given.
 */
public final class EstacionDerechaTabBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final CurveDetailsBinding details;
    public final FloatingActionButton fab;

    /**
     * Fields are filled from the first argument and the fourth to sixth; the order of assignment
     * does not matter because none depends on another.
     */
    public EstacionDerechaTabBinding(ConstraintLayout rootView, Guideline guideline7, ImageView imageView, RecyclerView recyclerView, CurveDetailsBinding details, FloatingActionButton fab, TextView textView1) {
        this.recyclerView = recyclerView;
        this.details = details;
        this.fab = fab;
        this.rootLayout = rootView;
    }
}
