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

import com.brinolio.trazamicurva.outter.views.QuanoLioActivity;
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
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;
import java.util.List;

/**
 * Tab that shows the values of one curve and, for a chosen odd count of inside points, the three
 * side lengths of each point. Its view model is shared through the store of the activity returned
 * by requireActivity.
 */
public final class InaccessibleTabFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    public InterstitialAd interstitialAd;
    public static final int INITIAL_POSITION = 0;
    public CurveInputBinding binding;
    /**
     * Resolved lazily through the two providers below, so it is shared with anything else using
     * the same activity store.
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

    public final CintaViewModel getViewModel() {
        return (CintaViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each lookup first records its id in i, so when a view is missing, the exception at the
        // end names the first id that was not found.
        View inflate = inflater.inflate(com.adeler.trazacurvas.R.layout.cinta_o_inaccesible_tab, container, false);
        int i = com.adeler.trazacurvas.R.id.addInsidePointIB;
        ImageButton imageButton = (ImageButton) inflate.findViewById(com.adeler.trazacurvas.R.id.addInsidePointIB);
        if (imageButton != null) {
            i = com.adeler.trazacurvas.R.id.adyacenteTV;
            TextView textView = (TextView) inflate.findViewById(com.adeler.trazacurvas.R.id.adyacenteTV);
            if (textView != null) {
                i = com.adeler.trazacurvas.R.id.distanciaAPCPTTextView;
                TextView textView2 = (TextView) inflate.findViewById(com.adeler.trazacurvas.R.id.distanciaAPCPTTextView);
                if (textView2 != null) {
                    i = com.adeler.trazacurvas.R.id.guideline9;
                    Guideline guideline = (Guideline) inflate.findViewById(com.adeler.trazacurvas.R.id.guideline9);
                    if (guideline != null) {
                        i = com.adeler.trazacurvas.R.id.hipotenusaTV;
                        TextView textView3 = (TextView) inflate.findViewById(com.adeler.trazacurvas.R.id.hipotenusaTV);
                        if (textView3 != null) {
                            i = com.adeler.trazacurvas.R.id.imageView2;
                            ImageView imageView = (ImageView) inflate.findViewById(com.adeler.trazacurvas.R.id.imageView2);
                            if (imageView != null) {
                                i = com.adeler.trazacurvas.R.id.include;
                                View findViewById = inflate.findViewById(com.adeler.trazacurvas.R.id.include);
                                if (findViewById != null) {
                                    // The included values layout is bound as a whole. Its own
                                    // views are checked inside CurveValuesBinding.bind, not here.
                                    CurveValuesBinding bind = CurveValuesBinding.bind(findViewById);
                                    i = com.adeler.trazacurvas.R.id.insidePointsLabel;
                                    TextView textView4 = (TextView) inflate.findViewById(com.adeler.trazacurvas.R.id.insidePointsLabel);
                                    if (textView4 != null) {
                                        i = com.adeler.trazacurvas.R.id.opuestoTV;
                                        TextView textView5 = (TextView) inflate.findViewById(com.adeler.trazacurvas.R.id.opuestoTV);
                                        if (textView5 != null) {
                                            i = com.adeler.trazacurvas.R.id.pointsLabelSpinner;
                                            Spinner spinner = (Spinner) inflate.findViewById(com.adeler.trazacurvas.R.id.pointsLabelSpinner);
                                            if (spinner != null) {
                                                i = com.adeler.trazacurvas.R.id.removeInsidePointIB;
                                                ImageButton imageButton2 = (ImageButton) inflate.findViewById(com.adeler.trazacurvas.R.id.removeInsidePointIB);
                                                if (imageButton2 != null) {
                                                    i = com.adeler.trazacurvas.R.id.saveFAB;
                                                    FloatingActionButton floatingActionButton = (FloatingActionButton) inflate.findViewById(com.adeler.trazacurvas.R.id.saveFAB);
                                                    if (floatingActionButton != null) {
                                                        i = com.adeler.trazacurvas.R.id.textView14;
                                                        TextView textView6 = (TextView) inflate.findViewById(com.adeler.trazacurvas.R.id.textView14);
                                                        if (textView6 != null) {
                                                            i = com.adeler.trazacurvas.R.id.textView15;
                                                            TextView textView7 = (TextView) inflate.findViewById(com.adeler.trazacurvas.R.id.textView15);
                                                            if (textView7 != null) {
                                                                i = com.adeler.trazacurvas.R.id.textView16;
                                                                TextView textView8 = (TextView) inflate.findViewById(com.adeler.trazacurvas.R.id.textView16);
                                                                if (textView8 != null) {
                                                                    i = com.adeler.trazacurvas.R.id.textView17;
                                                                    TextView textView9 = (TextView) inflate.findViewById(com.adeler.trazacurvas.R.id.textView17);
                                                                    if (textView9 != null) {
                                                                        i = com.adeler.trazacurvas.R.id.textView19;
                                                                        TextView textView10 = (TextView) inflate.findViewById(com.adeler.trazacurvas.R.id.textView19);
                                                                        if (textView10 != null) {
                                                                            i = com.adeler.trazacurvas.R.id.textView20;
                                                                            TextView textView11 = (TextView) inflate.findViewById(com.adeler.trazacurvas.R.id.textView20);
                                                                            if (textView11 != null) {
                                                                                i = com.adeler.trazacurvas.R.id.textView5;
                                                                                TextView textView12 = (TextView) inflate.findViewById(com.adeler.trazacurvas.R.id.textView5);
                                                                                if (textView12 != null) {
                                                                                    binding = new CurveInputBinding((ConstraintLayout) inflate, imageButton, textView, textView2, guideline, textView3, imageView, bind, textView4, textView5, spinner, imageButton2, floatingActionButton, textView6, textView7, textView8, textView9, textView10, textView11, textView12);
                                                                                    ConstraintLayout constraintLayout = getBinding().rootLayout;
                                                                                    return constraintLayout;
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
        // Reached only when some required view is absent; i still holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here makes later getBinding calls throw.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The request is held in adRequestRef.element so the dismissal callback below can reuse the same
        // request when it loads the next ad.
        final Ref.ObjectRef<AdRequest> adRequestRef = new Ref.ObjectRef<>();
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequestRef.element = builder.build();
        // The load finishes later. Until onAdLoaded runs, interstitialAd stays at its previous value, null
        // on a fresh fragment, and a failed load sets it to null.
        InterstitialAd.load(requireContext(), getString(com.adeler.trazacurvas.R.string.report_interstitial_id), adRequestRef.element, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                InaccessibleTabFragment.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                InaccessibleTabFragment.this.interstitialAd = loadedAd;
            }
        });
        CintaViewModel viewModel2 = getViewModel();
        // The defaults 5.0, 7.071 and 5.0 apply only when there is no arguments bundle at all. A
        // bundle that lacks one of the keys yields 0.0 for it, since Bundle.getDouble returns 0.0
        // for a missing key.
        Bundle bundle2 = getArguments();
        double d4 = 5.0d;
        double d2;
        if (bundle2 != null) {
            int marker = QuanoLioActivity.ZERO;
            d2 = bundle2.getDouble("com.example.trazacurvas.cinta_x_side");
        } else {
            d2 = 5.0d;
        }
        Bundle bundle3 = getArguments();
        double d3;
        if (bundle3 != null) {
            int marker = QuanoLioActivity.ZERO;
            d3 = bundle3.getDouble("com.example.trazacurvas.cinta_cuerda");
        } else {
            d3 = 7.071d;
        }
        Bundle bundle4 = getArguments();
        if (bundle4 != null) {
            int marker = QuanoLioActivity.ZERO;
            d4 = bundle4.getDouble("com.example.trazacurvas.cinta_radio");
        }
        // Replaces the curve in the shared view model, so whatever curve was stored there before
        // is lost for every user of that view model.
        viewModel2.curveHolder.curve = new CurvaResult(d2, d3, d4);
        TextView textView = getBinding().curveValues.radioText;
        // String.format without a Locale uses the device default, so the decimal separator may be
        // a comma.
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(getViewModel().getRadius())}, 1));
        textView.setText(format);
        TextView textView2 = getBinding().curveValues.deflexionText;
        String format2 = String.format("%.2f°", Arrays.copyOf(new Object[]{Double.valueOf(getViewModel().curveHolder.getCurve().getDeflection())}, 1));
        textView2.setText(format2);
        TextView textView3 = getBinding().curveValues.cuerdaText;
        String format3 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(getViewModel().curveHolder.getCurve().getChord())}, 1));
        textView3.setText(format3);
        TextView textView4 = getBinding().curveValues.longCurvaText;
        CurvaResult curvaResult = getViewModel().curveHolder.getCurve();
        // Arc length is the deflection in radians times the radius. For example, 90° with radius
        // 5.0 gives 1.5708 × 5.0 = 7.85.
        String format4 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(Math.toRadians(curvaResult.getDeflection()) * curvaResult.radius)}, 1));
        textView4.setText(format4);
        TextView textView5 = getBinding().curveValues.externaText;
        String format5 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(getViewModel().curveHolder.getCurve().getExternal())}, 1));
        textView5.setText(format5);
        TextView textView6 = getBinding().curveValues.internaText;
        String format6 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(getViewModel().curveHolder.getCurve().getInternal())}, 1));
        textView6.setText(format6);
        TextView textView7 = getBinding().insidePointsText;
        // The add and remove handlers parse this text as an int, and the view model is seeded with
        // 3 just below. The string must therefore be a plain integer, and it must read 3 for the
        // text and the lists to agree.
        textView7.setText(getString(com.adeler.trazacurvas.R.string.inside_min_points));
        TextView textView8 = getBinding().distanciaAPCPTText;
        String format7 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(getViewModel().curveHolder.getCurve().getPcPtDistance())}, 1));
        textView8.setText(format7);
        getBinding().addInsidePointButton.setOnClickListener(this);
        getBinding().removeInsidePointButton.setOnClickListener(this);
        // Every emission installs a new adapter on the spinner, replacing the previous one.
        Observer<List<String>> pVar = new Observer<List<String>>() {
            @Override
            public final void onChanged(List<String> list) {
                List<String> list2 = list;
                int initialPosition = INITIAL_POSITION;
                Spinner spinner = InaccessibleTabFragment.this.getBinding().pointsLabelSpinner;
                spinner.setAdapter(new ArrayAdapter(InaccessibleTabFragment.this.requireContext(), android.R.layout.simple_spinner_item, list2));
            }
        };
        Spinner spinner = getBinding().pointsLabelSpinner;
        spinner.setOnItemSelectedListener(this);
        LiveData<List<String>> liveData = getViewModel().pointLabels;
        // Observing needs the view's LifecycleOwner. When it is null, nothing below runs and the method ends in the
        // IllegalStateException.
        LifecycleOwner w0Var = getViewLifecycleOwnerLiveData().getValue();
        if (w0Var != null) {
            liveData.observe(w0Var, pVar);
            // Labels and sides are both computed for the same starting count, so spinner positions
            // line up with entries of pointSides.
            getViewModel().updatePointLabels(3);
            getViewModel().computePointSides(3);
            getBinding().fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    InterstitialAd ad = InaccessibleTabFragment.this.interstitialAd;
                    // With no ad loaded, e.g. offline, the report dialog opens at once.
                    if (ad == null) {
                        InaccessibleTabFragment.this.getViewModel().accessible = false;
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
                                    // A new ad is requested on every dismissal, and its callbacks
                                    // replace or clear interstitialAd just as the first load does.
                                    InterstitialAd.load(InaccessibleTabFragment.this.requireContext(), InaccessibleTabFragment.this.getString(com.adeler.trazacurvas.R.string.report_interstitial_id), adRequestRef.element, new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdFailedToLoad(LoadAdError adError) {
                                            InaccessibleTabFragment.this.interstitialAd = null;
                                        }

                                        @Override
                                        public void onAdLoaded(InterstitialAd loadedAd) {
                                            InaccessibleTabFragment.this.interstitialAd = loadedAd;
                                        }
                                    });
                                    // Reset each time, before the dialog is created and shown.
                                    InaccessibleTabFragment.this.getViewModel().accessible = false;
                                    DialogFragment reportDialog = new CreateReportDialogFragment();
                                    FragmentActivity activity = InaccessibleTabFragment.this.requireActivity();
                                    // The dialog is shown with the manager from the activity, not
                                    // this fragment, under the tag "CreateReportFragmentDialog".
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
                        InterstitialAd shownAd = InaccessibleTabFragment.this.interstitialAd;
                        if (shownAd != null) {
                            // The callback is registered on the same ad before it is shown, so
                            // dismissal is reported to the handler above.
                            shownAd.show(InaccessibleTabFragment.this.requireActivity());
                        }
                    }
                }
            });
            return;
        }
        throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The position indexes pointSides, so pointSides must hold at least as many entries as the
        // spinner has labels. Each entry needs at least three values. d5 and d6 are running
        // totals. For example, sides 1.00, 2.00 and 3.00 show "1.00", "2.00 (3.00)" and "3.00
        // (6.00)".
        double d2 = getViewModel().pointSides.get(i)[0];
        double d3 = getViewModel().pointSides.get(i)[1];
        double d4 = getViewModel().pointSides.get(i)[2];
        double d5 = d2 + d3;
        double d6 = d5 + d4;
        TextView textView = getBinding().adyacenteText;
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(d2)}, 1));
        textView.setText(format);
        TextView textView2 = getBinding().opuestoText;
        StringBuilder sb = new StringBuilder();
        String format2 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(d3)}, 1));
        sb.append(format2);
        String format3 = String.format(" (%.2f)", Arrays.copyOf(new Object[]{Double.valueOf(d5)}, 1));
        sb.append(format3);
        textView2.setText(sb.toString());
        TextView textView3 = getBinding().hipotenusaText;
        StringBuilder sb2 = new StringBuilder();
        String format4 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(d4)}, 1));
        sb2.append(format4);
        String format5 = String.format(" (%.2f)", Arrays.copyOf(new Object[]{Double.valueOf(d6)}, 1));
        sb2.append(format5);
        textView3.setText(sb2.toString());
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
                TextView textView = getBinding().insidePointsText;
                // Integer.parseInt throws NumberFormatException if insidePointsText holds anything but an
                // integer.
                int count = Integer.parseInt(textView.getText().toString());
                if (count != 3) {
                    count -= 2;
                    TextView textView2 = getBinding().insidePointsText;
                    textView2.setText(String.valueOf(count));
                    // This branch recomputes sides before labels, while the add branch does the
                    // reverse. Either order must leave pointSides and the labels sized for the
                    // same count before a selection is delivered.
                    getViewModel().computePointSides(count);
                    getViewModel().updatePointLabels(count);
                }
            }
        } else {
            TextView textView = getBinding().insidePointsText;
            // For example, 3 becomes 5 and then 7. Adding has no upper bound.
            int count = Integer.parseInt(textView.getText().toString()) + 2;
            TextView textView2 = getBinding().insidePointsText;
            textView2.setText(String.valueOf(count));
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
     * Supplies the factory of the same activity, so the view model is built the way that activity
     * builds it.
     */
    public static final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        public final Fragment fragment;

        public ViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public ViewModelProvider.Factory invoke() {
            ComponentActivity activity = fragment.requireActivity();
            return activity.getDefaultViewModelProviderFactory();
        }
    }
}
