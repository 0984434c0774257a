package app.curves.layout;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the accessible tab's root, tangent, trace radius, fab and the nested curve values binding. No
 * lookup or null check happens here; each argument is stored as given.
 */
public final class CurveMainBinding {
    public final ConstraintLayout rootLayout;
    public final TextView distanciaAPCPTText;
    public final CurveValuesBinding curveValues;
    public final TextView radioTrazaText;
    public final FloatingActionButton fab;

    public CurveMainBinding(ConstraintLayout rootView, TextView distanciaAPCPTText, Guideline guideline10, ImageView imageView2, CurveValuesBinding curveValues, TextView radioTrazaText, FloatingActionButton fab, TextView textView18, TextView textView4, TextView textView6) {
        this.distanciaAPCPTText = distanciaAPCPTText;
        this.curveValues = curveValues;
        this.radioTrazaText = radioTrazaText;
        this.fab = fab;
        this.rootLayout = rootView;
    }
}
