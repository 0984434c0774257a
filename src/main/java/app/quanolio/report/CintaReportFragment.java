package app.quanolio.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.curves.layout.CurveMainBinding;
import app.curves.layout.CurveValuesBinding;
import app.curves.core.model.curve.CurvaResult;
import app.survey.dialog.CreateReportDialogFragment;
import app.curves.core.ui.viewmodel.CintaViewModel;

import c.l.b.l;
import c.l.b.m;

import com.adeler.trazacurvas.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import d.d.b.a.a.e_2;
import d.d.b.a.a.k;
import d.d.b.a.a.z.a;
import d.d.b.a.a.z.b_2;

import e.k.b.f_2;
import e.k.b.h;
import e.k.b.i;

public final class CintaReportFragment extends m {

    public final e.b_2 viewModel = c.i.b.d_2.q(this, i.a(CintaViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this));
    public a interstitialAd;
    public CurveMainBinding binding;

    @Override
    public View P(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.cinta_o_accesible_tab, container, false);

        // Each required child is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.distanciaAPCPTTextView;
        TextView distanceText = (TextView) root.findViewById(R.id.distanciaAPCPTTextView);
        if (distanceText != null) {
            missingId = R.id.guideline10;
            Guideline guideline = (Guideline) root.findViewById(R.id.guideline10);
            if (guideline != null) {
                missingId = R.id.imageView2;
                ImageView imageView = (ImageView) root.findViewById(R.id.imageView2);
                if (imageView != null) {
                    missingId = R.id.include;
                    View includeView = root.findViewById(R.id.include);
                    if (includeView != null) {
                        CurveValuesBinding curveValues = CurveValuesBinding.bind(includeView);
                        missingId = R.id.radioTrazaTV;
                        TextView radioTrazaText = (TextView) root.findViewById(R.id.radioTrazaTV);
                        if (radioTrazaText != null) {
                            missingId = R.id.saveFAB;
                            FloatingActionButton saveFab = (FloatingActionButton) root.findViewById(R.id.saveFAB);
                            if (saveFab != null) {
                                missingId = R.id.textView18;
                                TextView textView18 = (TextView) root.findViewById(R.id.textView18);
                                if (textView18 != null) {
                                    missingId = R.id.textView4;
                                    TextView textView4 = (TextView) root.findViewById(R.id.textView4);
                                    if (textView4 != null) {
                                        missingId = R.id.textView6;
                                        TextView textView6 = (TextView) root.findViewById(R.id.textView6);
                                        if (textView6 != null) {
                                            binding = new CurveMainBinding((ConstraintLayout) root, distanceText, guideline,
                                                    imageView, curveValues, radioTrazaText, saveFab, textView18,
                                                    textView4, textView6);

                                            return getBinding().root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. missingId then holds that view's id,
        // so the message names it instead of a half-built binding being returned.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void Q() {
        F = true;
        // After this, getBinding() fails rather than return a stale binding, so callbacks that run
        // later must not touch the views.
        binding = null;
    }

    @Override
    public void d0(View view, Bundle savedInstanceState) {
        // The defaults 5.0, 7.071 and 5.0 apply only when i_2 is null. A present bundle that lacks
        // a key gives 0.0 for that value.
        getViewModel().curveHolder.curve = new CurvaResult(
                        i_2 != null ? i_2.getDouble("com.example.trazacurvas.cinta_x_side") : 5.0,
                        i_2 != null ? i_2.getDouble("com.example.trazacurvas.cinta_cuerda") : 7.071,
                        i_2 != null ? i_2.getDouble("com.example.trazacurvas.cinta_radio") : 5.0
        );

        // One request object is shared by the first load and by every reload after an ad.
        final h<e_2> requestRef = new h<>();
        requestRef.d = new e_2(new e_2.a());

        // The first ad is loaded as soon as the view exists. If loading fails, interstitialAd is
        // cleared, and while it is null a tap on the save button does nothing at all.
        a.a(k0(), B(R.string.report_interstitial_id), requestRef.d, new b_2() {
            @Override
            public void a(d.d.b.a.a.m adError) {
                // Handle the error
                interstitialAd = null;
            }

            @Override
            public void b(Object loadedAd) {
                interstitialAd = (a) loadedAd;
            }
        });

        // "%.2f" follows the default locale, so the decimal separator may be a comma. Every value
        // shows two decimals.
        getBinding().curveValues.radioText.setText(String.format("%.2f", getViewModel().getRadius()));
        getBinding().curveValues.deflexionText.setText(String.format("%.2f°", getViewModel().curveHolder.getCurve().getDeflection()));
        getBinding().curveValues.cuerdaText.setText(String.format("%.2f", getViewModel().curveHolder.getCurve().getChord()));
        CurvaResult curve = getViewModel().curveHolder.getCurve();
        // Arc length is the deflection in radians times the radius. For example, 90° with radius 5
        // gives 1.5708 × 5 ≈ 7.85.
        getBinding().curveValues.longCurvaText.setText(String.format("%.2f", Math.toRadians(curve.getDeflection()) * curve.radius));
        getBinding().curveValues.externaText.setText(String.format("%.2f", getViewModel().curveHolder.getCurve().getExternal()));
        getBinding().curveValues.internaText.setText(String.format("%.2f", getViewModel().curveHolder.getCurve().getInternal()));
        getBinding().label.setText(String.format("%.2f", getViewModel().curveHolder.getCurve().getTangentDistance()));
        getBinding().secondaryText.setText(String.format("%.2f", getViewModel().getRadius()));


        getBinding().fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd != null) {
                    if (interstitialAd != null) {
                        interstitialAd.b(new k() {
                            @Override
                            public void b(d.d.b.a.a.a adError) {
                            }

                            @Override
                            public void a() {
                                // The next ad is requested with the same request object before the
                                // dialog opens, so a later tap can again find an ad.
                                // reportRequested is set before the dialog is shown.
                                a.a(k0(), B(R.string.report_interstitial_id), requestRef.d, new b_2() {
                                    @Override
                                    public void a(d.d.b.a.a.m adError) {
                                        // Handle the error
                                        interstitialAd = null;
                                    }

                                    @Override
                                    public void b(Object loadedAd) {
                                        interstitialAd = (a) loadedAd;
                                    }
                                });
                                getViewModel().reportRequested = true;

                                l dialog = new CreateReportDialogFragment();
                                dialog.A0(j0().u(), "CreateReportFragmentDialog");
                            }

                            @Override
                            public void c() {
                            }

                        });
                    }
                    if (interstitialAd != null) {
                        // The callback set above is attached before this call, so it is in place
                        // for anything c(j0()) triggers.
                        interstitialAd.c(j0());
                    }
                }
            }
        });


    }

    /**
     * This is valid only between P() building the binding and Q() clearing it.
     */
    public final CurveMainBinding getBinding() {
        CurveMainBinding result = binding;
        if (result == null) {
            f_2.i();
            throw null;
        }
        return result;
    }

    public final CintaViewModel getViewModel() {
        return (CintaViewModel) viewModel.getValue();
    }


}
