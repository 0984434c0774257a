/*
 * Groups the views of one curve input screen as final fields, each set once in the constructor,
 * including a nested CurveValuesBinding that holds the computed-value texts.
 */
package app.curves.layout;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the inaccessible tab's views, including the points spinner, the remove and add buttons, and the
 * nested CurveValuesBinding. The constructor performs no lookup or null check, so any view passed
 * as null stays null in its field.
 */
public final class CurveInputBinding {
    public final ConstraintLayout rootLayout;
    public final FloatingActionButton fab;
    public final TextView adyacenteText;
    public final ImageButton addInsidePointButton;
    public final TextView distanciaAPCPTText;
    public final TextView hipotenusaText;
    /**
     * Stored exactly as passed, so it is non-null only if the caller built it first, for example
     * through CurveValuesBinding.bind.
     */
    public final CurveValuesBinding curveValues;
    public final TextView insidePointsText;
    public final TextView opuestoText;
    public final Spinner pointsLabelSpinner;
    public final ImageButton removeInsidePointButton;

    /**
     * Takes twenty arguments and keeps eleven. guideline9, imageView2 and the seven textView
     * arguments are dropped, and nothing here checks that the spinner, buttons or fab are present.
     */
    public CurveInputBinding(ConstraintLayout rootView, ImageButton addInsidePointButton, TextView adyacenteText, TextView distanciaAPCPTText, Guideline guideline9, TextView hipotenusaText, ImageView imageView2, CurveValuesBinding curveValues, TextView insidePointsText, TextView opuestoText, Spinner pointsLabelSpinner, ImageButton removeInsidePointButton, FloatingActionButton fab, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView19, TextView textView20, TextView textView5) {
        this.adyacenteText = adyacenteText;
        this.fab = fab;
        this.rootLayout = rootView;
        this.addInsidePointButton = addInsidePointButton;
        this.distanciaAPCPTText = distanciaAPCPTText;
        this.hipotenusaText = hipotenusaText;
        this.curveValues = curveValues;
        this.insidePointsText = insidePointsText;
        this.opuestoText = opuestoText;
        this.pointsLabelSpinner = pointsLabelSpinner;
        this.removeInsidePointButton = removeInsidePointButton;
    }
}
