/*
 * Shows the values of one curve built from three numbers passed in the fragment arguments, lets
 * the user step the number of inside points, and shows the three sides of whichever point is
 * picked in a spinner. onCreateView looks up the views and wraps them in a CurveInputBinding.
 * onViewCreated then starts an interstitial ad load, stores a new CurvaResult in the shared view
 * model, fills the text fields, and wires the listeners and the pointLabels observer. The add and
 * remove buttons recompute labels and sides through the view model, and spinner selections read
 * the sides back from it. The save button shows the interstitial ad when one is loaded and then
 * opens the report dialog.
 */
package app.quanolio.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.curves.layout.CurveInputBinding;
import app.curves.layout.CurveValuesBinding;
import app.curves.core.model.curve.CurvaResult;
import app.survey.dialog.CreateReportDialogFragment;
import app.curves.core.ui.viewmodel.CintaViewModel;

import kotlin.Lazy;
import kotlin.NotImplementedError;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.List;

/**
 * Tab that shows the values of one curve and, for a chosen odd count of inside points, the three
 * side lengths of each point. Its view model is shared through the store of the activity returned
 * by requireActivity.
 */
public final class InaccessibleTabFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Null until a load callback delivers an ad, and set back to null by any failed load; the save
     * button reads it at click time. After an ad is shown it stays here until the reload started
     * in the dismissal callback replaces it or sets it to null.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set at the end of onCreateView and cleared in onDestroyView, so it is non-null only while
     * the fragment has a view; read it through getBinding.
     */
    public CurveInputBinding binding;
    /**
     * Created on the first getValue call, not at construction. The store and factory come from the
     * activity, so every fragment of that activity asking for CintaViewModel gets this same
     * instance and sees what this fragment writes into it. The first access must come after the
     * fragment is attached, because both providers call requireActivity.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CintaViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));

    /**
     * Throws NullPointerException whenever binding is null, both before onCreateView assigns it and after
     * onDestroyView clears it. Any callback that can fire outside that window must not call this.
     */
    public final CurveInputBinding getBinding() {
        CurveInputBinding curveInputBinding = binding;
        if (curveInputBinding == null) {
            throw new NullPointerException();
        }
        return curveInputBinding;
    }

    /**
     * The first call here triggers creation through the lazy; later calls return the same
     * instance.
     */
    public final CintaViewModel getViewModel() {
        return (CintaViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each lookup first records its id in missingId, so when a view is missing, the exception at the
        // end names the first id that was not found.
        View root = inflater.inflate(com.adeler.trazacurvas.R.layout.cinta_o_inaccesible_tab, container, false);
        int missingId = com.adeler.trazacurvas.R.id.addInsidePointIB;
        ImageButton addInsidePointButton = root.findViewById(com.adeler.trazacurvas.R.id.addInsidePointIB);
        if (addInsidePointButton != null) {
            missingId = com.adeler.trazacurvas.R.id.adyacenteTV;
            TextView adyacenteText = root.findViewById(com.adeler.trazacurvas.R.id.adyacenteTV);
            if (adyacenteText != null) {
                missingId = com.adeler.trazacurvas.R.id.distanciaAPCPTTextView;
                TextView distanciaAPCPTText = root.findViewById(com.adeler.trazacurvas.R.id.distanciaAPCPTTextView);
                if (distanciaAPCPTText != null) {
                    missingId = com.adeler.trazacurvas.R.id.guideline9;
                    Guideline guideline = root.findViewById(com.adeler.trazacurvas.R.id.guideline9);
                    if (guideline != null) {
                        missingId = com.adeler.trazacurvas.R.id.hipotenusaTV;
                        TextView hipotenusaText = root.findViewById(com.adeler.trazacurvas.R.id.hipotenusaTV);
                        if (hipotenusaText != null) {
                            missingId = com.adeler.trazacurvas.R.id.imageView2;
                            ImageView imageView = root.findViewById(com.adeler.trazacurvas.R.id.imageView2);
                            if (imageView != null) {
                                missingId = com.adeler.trazacurvas.R.id.include;
                                View include = root.findViewById(com.adeler.trazacurvas.R.id.include);
                                if (include != null) {
                                    // The included layout gets its own binding, which is passed
                                    // into CurveInputBinding and later reached as curveValues.
                                    CurveValuesBinding curveValues = CurveValuesBinding.bind(include);
                                    missingId = com.adeler.trazacurvas.R.id.insidePointsLabel;
                                    TextView insidePointsText = root.findViewById(com.adeler.trazacurvas.R.id.insidePointsLabel);
                                    if (insidePointsText != null) {
                                        missingId = com.adeler.trazacurvas.R.id.opuestoTV;
                                        TextView opuestoText = root.findViewById(com.adeler.trazacurvas.R.id.opuestoTV);
                                        if (opuestoText != null) {
                                            missingId = com.adeler.trazacurvas.R.id.pointsLabelSpinner;
                                            Spinner pointsLabelSpinner = root.findViewById(com.adeler.trazacurvas.R.id.pointsLabelSpinner);
                                            if (pointsLabelSpinner != null) {
                                                missingId = com.adeler.trazacurvas.R.id.removeInsidePointIB;
                                                ImageButton removeInsidePointButton = root.findViewById(com.adeler.trazacurvas.R.id.removeInsidePointIB);
                                                if (removeInsidePointButton != null) {
                                                    missingId = com.adeler.trazacurvas.R.id.saveFAB;
                                                    FloatingActionButton fab = root.findViewById(com.adeler.trazacurvas.R.id.saveFAB);
                                                    if (fab != null) {
                                                        missingId = com.adeler.trazacurvas.R.id.textView14;
                                                        TextView textView14 = root.findViewById(com.adeler.trazacurvas.R.id.textView14);
                                                        if (textView14 != null) {
                                                            missingId = com.adeler.trazacurvas.R.id.textView15;
                                                            TextView textView15 = root.findViewById(com.adeler.trazacurvas.R.id.textView15);
                                                            if (textView15 != null) {
                                                                missingId = com.adeler.trazacurvas.R.id.textView16;
                                                                TextView textView16 = root.findViewById(com.adeler.trazacurvas.R.id.textView16);
                                                                if (textView16 != null) {
                                                                    missingId = com.adeler.trazacurvas.R.id.textView17;
                                                                    TextView textView17 = root.findViewById(com.adeler.trazacurvas.R.id.textView17);
                                                                    if (textView17 != null) {
                                                                        missingId = com.adeler.trazacurvas.R.id.textView19;
                                                                        TextView textView19 = root.findViewById(com.adeler.trazacurvas.R.id.textView19);
                                                                        if (textView19 != null) {
                                                                            missingId = com.adeler.trazacurvas.R.id.textView20;
                                                                            TextView textView20 = root.findViewById(com.adeler.trazacurvas.R.id.textView20);
                                                                            if (textView20 != null) {
                                                                                missingId = com.adeler.trazacurvas.R.id.textView5;
                                                                                TextView textView5 = root.findViewById(com.adeler.trazacurvas.R.id.textView5);
                                                                                if (textView5 != null) {
                                                                                    // Reached only when all nineteen lookups succeeded.
                                                                                    // The root is cast to ConstraintLayout, so the
                                                                                    // layout's top element must be one.
                                                                                    binding = new CurveInputBinding((ConstraintLayout) root, addInsidePointButton, adyacenteText, distanciaAPCPTText, guideline, hipotenusaText, imageView, curveValues, insidePointsText, opuestoText, pointsLabelSpinner, removeInsidePointButton, fab, textView14, textView15, textView16, textView17, textView19, textView20, textView5);
                                                                                    // getBinding cannot throw here because binding was
                                                                                    // assigned on the line above.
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
        // Reached only when some required view is absent; missingId still holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view tree; any later getBinding call throws
        // until onCreateView runs again.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The request is held in adRequest so the dismissal callback below can reuse the same
        // request when it loads the next ad.
        AdRequest.Builder builder = new AdRequest.Builder();
        // One request object serves both the first load below and every reload after an ad is
        // dismissed.
        final AdRequest adRequest = builder.build();
        // The load finishes later. Until onAdLoaded runs, interstitialAd stays at its previous value, null
        // on a fresh fragment, and a failed load sets it to null.
        InterstitialAd.load(requireContext(), getString(com.adeler.trazacurvas.R.string.report_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // A failed load clears any earlier ad, so the save button falls back to opening
                // the dialog directly.
                InaccessibleTabFragment.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                // Loaded ads arrive on a later callback, so a click that comes before this point
                // still finds null.
                InaccessibleTabFragment.this.interstitialAd = loadedAd;
            }
        });
        CintaViewModel cintaViewModel = getViewModel();
        // Each missing value falls back to a default only when the whole arguments bundle is null.
        // If the bundle exists but lacks a key, Bundle.getDouble returns 0.0 instead. With no
        // bundle, the curve is built from xSide 5.0, cuerda 7.071 and radio 5.0.
        Bundle xSideArguments = getArguments();
        double radio = 5.0d;
        double xSide;
        if (xSideArguments != null) {
            xSide = xSideArguments.getDouble("com.example.trazacurvas.cinta_x_side");
        } else {
            xSide = 5.0d;
        }
        Bundle cuerdaArguments = getArguments();
        double cuerda;
        if (cuerdaArguments != null) {
            cuerda = cuerdaArguments.getDouble("com.example.trazacurvas.cinta_cuerda");
        } else {
            cuerda = 7.071d;
        }
        Bundle radioArguments = getArguments();
        if (radioArguments != null) {
            radio = radioArguments.getDouble("com.example.trazacurvas.cinta_radio");
        }
        // Replaces the curve in the shared holder; every value shown below is read back from it
        // through getCurve.
        cintaViewModel.curveHolder.curve = new CurvaResult(xSide, cuerda, radio);
        TextView radioText = getBinding().curveValues.radioText;
        // String.format without a Locale uses the device default, so 5.0 may show as "5.00" or
        // "5,00".
        String radioString = String.format("%.2f", getViewModel().getRadius());
        radioText.setText(radioString);
        TextView deflexionText = getBinding().curveValues.deflexionText;
        String deflexionString = String.format("%.2f°", getViewModel().curveHolder.getCurve().getDeflection());
        deflexionText.setText(deflexionString);
        TextView cuerdaText = getBinding().curveValues.cuerdaText;
        String cuerdaString = String.format("%.2f", getViewModel().curveHolder.getCurve().getChord());
        cuerdaText.setText(cuerdaString);
        TextView longCurvaText = getBinding().curveValues.longCurvaText;
        CurvaResult curvaResult = getViewModel().curveHolder.getCurve();
        // Arc length is the deflection, converted from degrees to radians, times the radius; for
        // example, 90° and radius 5 give 1.5708 × 5 = 7.85.
        String longCurvaString = String.format("%.2f", Math.toRadians(curvaResult.getDeflection()) * curvaResult.radius);
        longCurvaText.setText(longCurvaString);
        TextView externaText = getBinding().curveValues.externaText;
        String externaString = String.format("%.2f", getViewModel().curveHolder.getCurve().getExternal());
        externaText.setText(externaString);
        TextView internaText = getBinding().curveValues.internaText;
        String internaString = String.format("%.2f", getViewModel().curveHolder.getCurve().getInternal());
        internaText.setText(internaString);
        TextView insidePointsText = getBinding().insidePointsText;
        // onClick parses this text with Integer.parseInt, so the resource must hold a plain
        // integer. The view model is filled for a count of 3 below, and the remove button stops at
        // 3.
        insidePointsText.setText(getString(com.adeler.trazacurvas.R.string.inside_min_points));
        TextView distanciaAPCPTText = getBinding().distanciaAPCPTText;
        String distanciaAPCPTString = String.format("%.2f", getViewModel().curveHolder.getCurve().getPcPtDistance());
        distanciaAPCPTText.setText(distanciaAPCPTString);
        // Both buttons share this fragment's onClick, which tells them apart by view id.
        getBinding().addInsidePointButton.setOnClickListener(this);
        getBinding().removeInsidePointButton.setOnClickListener(this);
        Observer<List<String>> pointLabelsObserver = new Observer<List<String>>() {
            @Override
            public final void onChanged(List<String> list) {
                Spinner spinner = InaccessibleTabFragment.this.getBinding().pointsLabelSpinner;
                // Each new label list replaces the spinner's adapter, so the positions
                // onItemSelected receives index this latest list.
                spinner.setAdapter(new ArrayAdapter(InaccessibleTabFragment.this.requireContext(), android.R.layout.simple_spinner_item, list));
            }
        };
        Spinner spinner = getBinding().pointsLabelSpinner;
        // Selections are handled by onItemSelected, which looks up pointSides at the selected
        // position.
        spinner.setOnItemSelectedListener(this);
        LiveData<List<String>> liveData = getViewModel().pointLabels;
        // Observing needs the view's LifecycleOwner. When it is null, nothing below runs and the method ends in the
        // IllegalStateException.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwnerLiveData().getValue();
        if (viewLifecycleOwner != null) {
            // Tying the observer to the view lifecycle removes it when the view is destroyed, so
            // it never touches a cleared binding.
            liveData.observe(viewLifecycleOwner, pointLabelsObserver);
            // Labels and sides are both computed for the same starting count of 3, because
            // onItemSelected indexes pointSides with a label position.
            getViewModel().updatePointLabels(3);
            getViewModel().computePointSides(3);
            // The save action opens the report dialog at once when no ad is ready, or after the ad
            // closes when one is.
            getBinding().fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    InterstitialAd ad = InaccessibleTabFragment.this.interstitialAd;
                    // With no ad loaded, e.g. offline, the report dialog opens at once.
                    if (ad == null) {
                        // The accessible flag is cleared in the shared view model before the
                        // dialog is shown, and both paths set it the same way.
                        InaccessibleTabFragment.this.getViewModel().accessible = false;
                        // The dialog is shown on the activity's fragment manager under the tag
                        // "CreateReportFragmentDialog", not on this fragment's child manager.
                        new CreateReportDialogFragment().show(InaccessibleTabFragment.this.requireActivity().getSupportFragmentManager(), "CreateReportFragmentDialog");
                        return;
                    }
                    if (ad != null) {
                        if (ad != null) {
                            // The report dialog opens once the interstitial ad has been dismissed.
                            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // After a turn of the screen this fragment is gone; its successor has its own ad.
                                    if (!InaccessibleTabFragment.this.isAdded()) return;
                                    // The next ad is requested before the dialog opens and arrives
                                    // later; until then the field still holds the ad that was just
                                    // shown.
                                    InterstitialAd.load(InaccessibleTabFragment.this.requireContext(), InaccessibleTabFragment.this.getString(com.adeler.trazacurvas.R.string.report_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdFailedToLoad(LoadAdError adError) {
                                            InaccessibleTabFragment.this.interstitialAd = null;
                                        }

                                        @Override
                                        public void onAdLoaded(InterstitialAd loadedAd) {
                                            InaccessibleTabFragment.this.interstitialAd = loadedAd;
                                        }
                                    });
                                    // Same steps as the no-ad path: clear accessible, then show
                                    // the dialog on the activity's fragment manager.
                                    InaccessibleTabFragment.this.getViewModel().accessible = false;
                                    DialogFragment reportDialog = new CreateReportDialogFragment();
                                    FragmentActivity activity = InaccessibleTabFragment.this.requireActivity();
                                    reportDialog.show(activity.getSupportFragmentManager(), "CreateReportFragmentDialog");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // The ad that could not be shown is replaced, and the dialog opens all the same.
                                    onAdDismissedFullScreenContent();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                        }
                        // The field is read again here, and show needs the activity as the host
                        // for the full-screen ad.
                        InterstitialAd shownAd = InaccessibleTabFragment.this.interstitialAd;
                        if (shownAd != null) {
                            shownAd.show(InaccessibleTabFragment.this.requireActivity());
                        }
                    }
                }
            });
            // Returning here skips the exception below, which is reached only when the view's
            // lifecycle owner is null.
            return;
        }
        throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes pointSides, so pointSides must hold at least as many entries as the
        // spinner has labels. Each entry needs at least three values. sumToOpuesto and sumToHipotenusa are running
        // totals. For example, sides 1.00, 2.00 and 3.00 show "1.00", "2.00 (3.00)" and "3.00
        // (6.00)".
        double adyacente = getViewModel().pointSides.get(position)[0];
        double opuesto = getViewModel().pointSides.get(position)[1];
        double hipotenusa = getViewModel().pointSides.get(position)[2];
        double sumToOpuesto = adyacente + opuesto;
        double sumToHipotenusa = sumToOpuesto + hipotenusa;
        TextView adyacenteText = getBinding().adyacenteText;
        String adyacenteString = String.format("%.2f", adyacente);
        adyacenteText.setText(adyacenteString);
        TextView opuestoText = getBinding().opuestoText;
        // Each builder joins the side to its running total; for example, opuesto 2.00 after
        // adyacente 1.00 gives "2.00 (3.00)".
        StringBuilder opuestoBuilder = new StringBuilder();
        String opuestoString = String.format("%.2f", opuesto);
        opuestoBuilder.append(opuestoString);
        String opuestoSumString = String.format(" (%.2f)", sumToOpuesto);
        opuestoBuilder.append(opuestoSumString);
        opuestoText.setText(opuestoBuilder.toString());
        TextView hipotenusaText = getBinding().hipotenusaText;
        StringBuilder hipotenusaBuilder = new StringBuilder();
        String hipotenusaString = String.format("%.2f", hipotenusa);
        hipotenusaBuilder.append(hipotenusaString);
        String hipotenusaSumString = String.format(" (%.2f)", sumToHipotenusa);
        hipotenusaBuilder.append(hipotenusaSumString);
        hipotenusaText.setText(hipotenusaBuilder.toString());
    }

    @Override
    public void onClick(View view) {
        Integer viewId;
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }
        // Inside points change in steps of two and never drop below three.
        if (viewId == null || viewId.intValue() != com.adeler.trazacurvas.R.id.addInsidePointIB) {
            if (viewId != null && viewId.intValue() == com.adeler.trazacurvas.R.id.removeInsidePointIB) {
                TextView insidePointsText = getBinding().insidePointsText;
                // Integer.parseInt throws NumberFormatException if insidePointsText holds anything but an
                // integer.
                int count = Integer.parseInt(insidePointsText.getText().toString());
                // The remove branch stops only at exactly 3. Here sides are recomputed before
                // labels, the reverse of the add branch.
                if (count != 3) {
                    count -= 2;
                    insidePointsText.setText(String.valueOf(count));
                    getViewModel().computePointSides(count);
                    getViewModel().updatePointLabels(count);
                }
            }
        } else {
            TextView insidePointsText = getBinding().insidePointsText;
            // There is no upper limit; each add raises the count by two and recomputes labels and
            // sides for the new value.
            int count = Integer.parseInt(insidePointsText.getText().toString()) + 2;
            insidePointsText.setText(String.valueOf(count));
            getViewModel().updatePointLabels(count);
            getViewModel().computePointSides(count);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * Supplies the ViewModel store of the activity returned by requireActivity, which makes the view model
     * activity-wide instead of per fragment.
     */
    public static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        /**
         * The fragment is kept so the activity is looked up only when invoke runs, not when the
         * provider is built.
         */
        public final Fragment fragment;

        public ViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public ViewModelStore invoke() {
            ComponentActivity activity = fragment.requireActivity();
            ViewModelStore store = activity.getViewModelStore();
            return store;
        }
    }

    /**
     * Supplies the activity's default factory, so the shared view model is built the same way as
     * one created by the activity itself.
     */
    public static final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        public final Fragment fragment;

        public ViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public ViewModelProvider.Factory invoke() {
            // Like the store provider, this needs the fragment to be attached when the lazy first
            // runs.
            ComponentActivity activity = fragment.requireActivity();
            return activity.getDefaultViewModelProviderFactory();
        }
    }
}
