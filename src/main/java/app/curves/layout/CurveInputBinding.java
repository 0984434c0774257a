package app.curves.layout;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the input screen's views, including the unit spinner, the help and back buttons, and the
 * nested CurveValuesBinding. The constructor performs no lookup or null check, so any view passed
 * as null stays null in its field.
 */
public final class CurveInputBinding {
    public final ConstraintLayout rootLayout;
    public final FloatingActionButton calculateFab;
    public final TextView titleText;
    public final ImageButton backButton;
    public final TextView subtitleText;
    public final TextView infoText;
    public final CurveValuesBinding valuesBinding;
    public final TextView unitText;
    public final TextView unitLabel;
    public final Spinner unitSpinner;
    public final ImageButton helpButton;

    public CurveInputBinding(ConstraintLayout rootView, ImageButton backButton, TextView titleText, TextView subtitleText, Guideline guideline9, TextView infoText, ImageView imageView, CurveValuesBinding valuesBinding, TextView unitText, TextView unitLabel, Spinner unitSpinner, ImageButton helpButton, FloatingActionButton calculateFab, TextView textView1, TextView textView2, TextView textView3, TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
        this.titleText = titleText;
        this.calculateFab = calculateFab;
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.valuesBinding = valuesBinding;
        this.unitText = unitText;
        this.unitLabel = unitLabel;
        this.unitSpinner = unitSpinner;
        this.helpButton = helpButton;
    }
}
