/*
 * Wraps the six text views that display a curve's computed values. The static bind method looks up
 * thirteen IDs in a fixed order and stops at the first absent one, throwing with that ID's
 * resource name. When all are found, it passes them to the constructor, which keeps six and
 * discards the rest. The other bindings receive an instance of this class as their curveValues
 * field rather than looking these views up themselves.
 */
package app.curves.layout;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.adeler.trazacurvas.R;

public final class CurveValuesBinding {
    /**
     * This and the next five fields take the views found under cuerdaTV, deflexionTV, externaTV,
     * internaTV, longCurvaTV and radioTV. They are never null when the instance comes from bind.
     */
    public final TextView cuerdaText;
    public final TextView deflexionText;
    public final TextView externaText;
    public final TextView internaText;
    public final TextView longCurvaText;
    public final TextView radioText;

    /**
     * No lookup or null check happens here. The root layout and the seven textView arguments are
     * accepted but not stored, so only the six fields above reflect the inputs.
     */
    public CurveValuesBinding(ConstraintLayout rootView, TextView cuerdaText, TextView deflexionText, TextView externaText, TextView internaText, TextView longCurvaText, TextView radioText, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView7, TextView textView8, TextView textView9) {
        this.cuerdaText = cuerdaText;
        this.deflexionText = deflexionText;
        this.externaText = externaText;
        this.internaText = internaText;
        this.longCurvaText = longCurvaText;
        this.radioText = radioText;
    }

    /**
     * rootView must contain all thirteen IDs. Each findViewById call is nested inside the success
     * branch of the one before it, so the first absent ID ends the search. For example, if
     * cuerdaTV through radioTV are found but textView10 is absent, missingId becomes
     * R.id.textView10 and textView11 through textView9 are not searched.
     */
    public static CurveValuesBinding bind(View rootView) {
        {
            // Assigned on every failure branch. The success path returns instead, so this always
            // holds the first missing ID when it is read after the chain.
            int missingId;
            TextView cuerdaText = rootView.findViewById(R.id.cuerdaTV);
            if (cuerdaText == null) {
                missingId = R.id.cuerdaTV;
            } else {
                TextView deflexionText = rootView.findViewById(R.id.deflexionTV);
                if (deflexionText == null) {
                    missingId = R.id.deflexionTV;
                } else {
                    TextView externaText = rootView.findViewById(R.id.externaTV);
                    if (externaText == null) {
                        missingId = R.id.externaTV;
                    } else {
                        TextView internaText = rootView.findViewById(R.id.internaTV);
                        if (internaText == null) {
                            missingId = R.id.internaTV;
                        } else {
                            TextView longCurvaText = rootView.findViewById(R.id.longCurvaTV);
                            if (longCurvaText == null) {
                                missingId = R.id.longCurvaTV;
                            } else {
                                TextView radioText = rootView.findViewById(R.id.radioTV);
                                if (radioText == null) {
                                    missingId = R.id.radioTV;
                                } else {
                                    TextView textView10 = rootView.findViewById(R.id.textView10);
                                    if (textView10 == null) {
                                        missingId = R.id.textView10;
                                    } else {
                                        TextView textView11 = rootView.findViewById(R.id.textView11);
                                        if (textView11 == null) {
                                            missingId = R.id.textView11;
                                        } else {
                                            TextView textView12 = rootView.findViewById(R.id.textView12);
                                            if (textView12 == null) {
                                                missingId = R.id.textView12;
                                            } else {
                                                TextView textView13 = rootView.findViewById(R.id.textView13);
                                                if (textView13 == null) {
                                                    missingId = R.id.textView13;
                                                } else {
                                                    TextView textView7 = rootView.findViewById(R.id.textView7);
                                                    if (textView7 == null) {
                                                        missingId = R.id.textView7;
                                                    } else {
                                                        TextView textView8 = rootView.findViewById(R.id.textView8);
                                                        if (textView8 == null) {
                                                            missingId = R.id.textView8;
                                                        } else {
                                                            TextView textView9 = rootView.findViewById(R.id.textView9);
                                                            if (textView9 == null) {
                                                                missingId = R.id.textView9;
                                                            } else {
                                                                // Runs only after all thirteen views were found. The
                                                                // cast throws ClassCastException unless rootView is
                                                                // a ConstraintLayout.
                                                                return new CurveValuesBinding((ConstraintLayout) rootView, cuerdaText, deflexionText, externaText, internaText, longCurvaText, radioText, textView10, textView11, textView12, textView13, textView7, textView8, textView9);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Resolves the ID to its resource name for the message. getResourceName throws
            // Resources.NotFoundException if the ID is unknown to the resources.
            String resourceName = rootView.getResources().getResourceName(missingId);
            // The caller gets this exception instead of a binding with null fields.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
