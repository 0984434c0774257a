/*
 * Shows the figures of one curve and lets the user save a report from them, with an interstitial
 * ad shown before the report dialog when one is loaded. onCreateView builds the CurveMainBinding.
 * onViewCreated puts a CurvaResult built from the arguments into the activity-scoped
 * CintaViewModel, starts an ad load and fills the text views from that curve. The save button then
 * either opens CreateReportDialogFragment at once or shows the ad first. The binding lives only
 * between onCreateView and onDestroyView, and interstitialAd is shared by the load callbacks and
 * the click handler.
 */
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.adeler.trazacurvas.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class CintaReportFragment extends Fragment {

    /**
     * Created on the first getViewModel() call from the hosting activity's ViewModelStore and
     * default factory, so the same CintaViewModel outlives this fragment's view and is the one any
     * other fragment of that activity gets for this class.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CintaViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this));
    /**
     * Null until a load succeeds, and null again after a failed load; the click handler chooses
     * between its two paths on this field.
     */
    public InterstitialAd interstitialAd;
    public CurveMainBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        View root = inflater.inflate(R.layout.cinta_o_accesible_tab, container, false);

        // Each required child is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.distanciaAPCPTTextView;
        TextView distanciaAPCPTText = root.findViewById(R.id.distanciaAPCPTTextView);
        if (distanciaAPCPTText != null) {
            missingId = R.id.guideline10;
            Guideline guideline = root.findViewById(R.id.guideline10);
            if (guideline != null) {
                missingId = R.id.imageView2;
                ImageView imageView = root.findViewById(R.id.imageView2);
                if (imageView != null) {
                    missingId = R.id.include;
                    View includeView = root.findViewById(R.id.include);
                    if (includeView != null) {
                        CurveValuesBinding curveValues = CurveValuesBinding.bind(includeView);
                        missingId = R.id.radioTrazaTV;
                        TextView radioTrazaText = root.findViewById(R.id.radioTrazaTV);
                        if (radioTrazaText != null) {
                            missingId = R.id.saveFAB;
                            FloatingActionButton saveFab = root.findViewById(R.id.saveFAB);
                            if (saveFab != null) {
                                missingId = R.id.textView18;
                                TextView textView18 = root.findViewById(R.id.textView18);
                                if (textView18 != null) {
                                    missingId = R.id.textView4;
                                    TextView textView4 = root.findViewById(R.id.textView4);
                                    if (textView4 != null) {
                                        missingId = R.id.textView6;
                                        TextView textView6 = root.findViewById(R.id.textView6);
                                        if (textView6 != null) {
                                            // The cast requires the layout's root to be a
                                            // ConstraintLayout; any other root throws
                                            // ClassCastException here.
                                            binding = new CurveMainBinding((ConstraintLayout) root, distanciaAPCPTText, guideline,
                                                    imageView, curveValues, radioTrazaText, saveFab, textView18,
                                                    textView4, textView6);

                                            return getBinding().rootLayout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then names that first missing
        // view: a layout without saveFAB gives a message ending in its full resource name, of the
        // form package:id/saveFAB.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view tree; from here getBinding() throws
        // until onCreateView runs again.
        binding = null;
    }

    /**
     * Runs after onCreateView has set the binding, so getBinding() is valid throughout; the text
     * views show the curve just stored, read back through curveHolder.getCurve().
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The defaults 5.0, 7.071 and 5.0 apply only when getArguments() is null. A present bundle that lacks
        // a key gives 0.0 for that value.
        getViewModel().curveHolder.curve = new CurvaResult(
                        getArguments() != null ? getArguments().getDouble("com.example.trazacurvas.cinta_x_side") : 5.0,
                        getArguments() != null ? getArguments().getDouble("com.example.trazacurvas.cinta_cuerda") : 7.071,
                        getArguments() != null ? getArguments().getDouble("com.example.trazacurvas.cinta_radio") : 5.0
        );

        // Kept final so that both the first load and each reload after a dismissed ad reuse this
        // one request.
        final AdRequest adRequest = new AdRequest.Builder().build();

        // The first ad is loaded as soon as the view exists. If loading fails, interstitialAd is
        // cleared, and while it is null a tap on the save button opens the report dialog at once.
        InterstitialAd.load(requireContext(), getString(R.string.report_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Handle the error
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                interstitialAd = loadedAd;
            }
        });

        // Each value is shown with two decimals in the device's default locale, so the decimal
        // separator may be a comma.
        getBinding().curveValues.radioText.setText(String.format("%.2f", getViewModel().getRadius()));
        getBinding().curveValues.deflexionText.setText(String.format("%.2f°", getViewModel().curveHolder.getCurve().getDeflection()));
        getBinding().curveValues.cuerdaText.setText(String.format("%.2f", getViewModel().curveHolder.getCurve().getChord()));
        CurvaResult curve = getViewModel().curveHolder.getCurve();
        // Curve length is the arc length, the deflection in radians times the radius: a 90°
        // deflection with radius 5 gives 1.5708 × 5 = 7.85.
        getBinding().curveValues.longCurvaText.setText(String.format("%.2f", Math.toRadians(curve.getDeflection()) * curve.radius));
        getBinding().curveValues.externaText.setText(String.format("%.2f", getViewModel().curveHolder.getCurve().getExternal()));
        getBinding().curveValues.internaText.setText(String.format("%.2f", getViewModel().curveHolder.getCurve().getInternal()));
        getBinding().distanciaAPCPTText.setText(String.format("%.2f", getViewModel().curveHolder.getCurve().getTangentDistance()));
        getBinding().radioTrazaText.setText(String.format("%.2f", getViewModel().getRadius()));


        // Both paths that open the dialog set accessible on the view model to true just before
        // showing CreateReportDialogFragment under the same tag.
        getBinding().fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no ad loaded, e.g. offline, the report dialog opens at once.
                if (interstitialAd == null) {
                    getViewModel().accessible = true;
                    // The dialog is shown through the activity's fragment manager, so it belongs
                    // to the activity rather than to this fragment.
                    new CreateReportDialogFragment().show(requireActivity().getSupportFragmentManager(), "CreateReportFragmentDialog");
                    return;
                }
                if (interstitialAd != null) {
                    if (interstitialAd != null) {
                        // A new callback is attached on each tap, and its methods read
                        // interstitialAd and the fragment's state when the ad reports back, not
                        // when the tap happened.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The ad that could not be shown is replaced, and the dialog opens all the same.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // After a turn of the screen this fragment is gone; its successor has its own ad.
                                if (!isAdded()) return;
                                // The next ad is requested with the same request object before the
                                // dialog opens, so a later tap can again find an ad.
                                // accessible is set before the dialog is shown.
                                InterstitialAd.load(requireContext(), getString(R.string.report_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError adError) {
                                        // Handle the error
                                        interstitialAd = null;
                                    }

                                    @Override
                                    public void onAdLoaded(InterstitialAd loadedAd) {
                                        interstitialAd = loadedAd;
                                    }
                                });
                                getViewModel().accessible = true;

                                DialogFragment dialog = new CreateReportDialogFragment();
                                dialog.show(requireActivity().getSupportFragmentManager(), "CreateReportFragmentDialog");
                            }

                            // Nothing happens when the ad appears; the dialog waits for dismissal
                            // or a failure to show.
                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                        });
                    }
                    if (interstitialAd != null) {
                        // The callback set above is attached before this call, so it is in place
                        // for anything show() triggers.
                        interstitialAd.show(requireActivity());
                    }
                }
            }
        });


    }

    /**
     * This is valid only between onCreateView() building the binding and onDestroyView() clearing it.
     */
    public final CurveMainBinding getBinding() {
        // The field is copied into a local so it is read once, before the null check.
        CurveMainBinding result = binding;
        if (result == null) {
            throw new NullPointerException();
        }
        return result;
    }

    /**
     * The first call creates the view model through the providers, which call requireActivity(),
     * so it throws IllegalStateException if the fragment is not attached to an activity.
     */
    public final CintaViewModel getViewModel() {
        return (CintaViewModel) viewModel.getValue();
    }


}
