package app.curves.layout;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the main screen's root, label, secondary text, fab and the nested curve values binding. No
 * lookup or null check happens here; each argument is stored as given.
 */
public final class CurveMainBinding {
    public final ConstraintLayout rootLayout;
    public final TextView label;
    public final CurveValuesBinding curveValues;
    public final TextView secondaryText;
    public final FloatingActionButton fab;

    public CurveMainBinding(ConstraintLayout rootView, TextView label, Guideline guideline7, ImageView imageView, CurveValuesBinding curveValues, TextView secondaryText, FloatingActionButton fab, TextView textView1, TextView textView2, TextView textView3) {
        this.label = label;
        this.curveValues = curveValues;
        this.secondaryText = secondaryText;
        this.fab = fab;
        this.rootLayout = rootView;
    }
}
