/*
 * Holds the home screen's root layout, list, nested CurveValuesBinding and floating action button.
 * The constructor keeps four of its eleven arguments and drops the ad view, app bar, guideline,
 * image, inner layout, text view and toolbar.
 */
package app.curves.layout;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HomeBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final CurveValuesBinding curveValues;
    public final FloatingActionButton fab;

    /**
     * No lookup or null check happens here, so each kept field is exactly the argument passed in.
     */
    public HomeBinding(ConstraintLayout rootView, AdView adView, AppBarLayout appBarLayout5, Guideline guideline7, ImageView imageView, RecyclerView recyclerView, CurveValuesBinding curveValues, ConstraintLayout layoutView, FloatingActionButton fab, TextView textView1, Toolbar toolbar) {
        this.recyclerView = recyclerView;
        this.curveValues = curveValues;
        this.fab = fab;
        this.rootLayout = rootView;
    }
}
