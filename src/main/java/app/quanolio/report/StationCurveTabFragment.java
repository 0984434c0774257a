/*
 * Shows a circular curve's computed properties and its point list for ArcGeometry.Direction.LEFT,
 * and opens a report dialog from a save button, sometimes after an interstitial ad. onCreateView
 * builds the binding by hand and fails with the name of the first missing view. onViewCreated
 * reads the arguments, initialises the CurveViewModel, fills the detail texts and list, and wires
 * the button. The view model comes from the activity's store through the two supplier classes, so
 * state written on click goes to the activity-wide instance. The interstitialAd field is shared
 * between the asynchronous load callbacks and the click handler, whose branch depends on it.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.curves.core.ui.viewmodel.CurveViewModel;
import app.curve.ui.PointListAdapter;
import app.survey.dialog.CreateReportDialogFragment;
import app.curves.core.model.geometry.ArcGeometry;
import app.curves.layout.EstacionIzquierdaTabBinding;
import app.curves.layout.CurveDetailsBinding;

import com.adeler.trazacurvas.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;


public final class StationCurveTabFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime;
     * reach it through getBinding.
     */
    public EstacionIzquierdaTabBinding binding;
    /**
     * Null until a load succeeds and again after any failed load; the click handler picks its path
     * from this value.
     */
    public InterstitialAd interstitialAd;
    /**
     * Created in the constructor but not resolved there; resolving it calls requireActivity, so
     * the fragment must be attached first.
     */
    public final Lazy viewModel;
    public RecyclerView.LayoutManager viewManager;
    public RecyclerView.Adapter<?> viewAdapter;

    // Supplies the activity's view model factory, so the view model is shared with the activity.
    public static final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        public final Fragment fragment;

        @Override
        public ViewModelProvider.Factory invoke() {
            // requireActivity throws when the fragment is not attached, so the lazy view model can
            // only be resolved while attached.
            ComponentActivity activity = this.fragment.requireActivity();
            return activity.getDefaultViewModelProviderFactory();
        }

        public ViewModelFactorySupplier(Fragment fragment) {
            // Passes 0 as the arity, matching the no-argument Function0 this class implements.
            super(0);
            this.fragment = fragment;
        }
    }

    // Supplies the activity's ViewModelStore, so the view model is shared with the activity.
    public static final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Fragment fragment;

        @Override
        public ViewModelStore invoke() {
            ComponentActivity activity = this.fragment.requireActivity();
            ViewModelStore viewModelStore = activity.getViewModelStore();
            return viewModelStore;
        }

        public ViewModelStoreSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * The first call resolves the lazy, creating or fetching the instance from the activity's
     * ViewModelStore; later calls return that same object.
     */
    public final CurveViewModel getViewModel() {
        return (CurveViewModel) this.viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.estacion_izquierda_tab, container, false);
        int missingId = R.id.guideline11;
        Guideline guideline = root.findViewById(R.id.guideline11);
        if (guideline != null) {
            missingId = R.id.imageView3;
            ImageView imageView = root.findViewById(R.id.imageView3);
            if (imageView != null) {
                missingId = R.id.inArcPointsRV;
                RecyclerView recyclerView = root.findViewById(R.id.inArcPointsRV);
                if (recyclerView != null) {
                    missingId = R.id.include;
                    View include = root.findViewById(R.id.include);
                    if (include != null) {
                        // The included view gets its own nested binding, which later supplies the
                        // detail text views.
                        CurveDetailsBinding details = CurveDetailsBinding.bind(include);
                        missingId = R.id.saveFAB;
                        FloatingActionButton fab = root.findViewById(R.id.saveFAB);
                        if (fab != null) {
                            missingId = R.id.textView4;
                            TextView textView = root.findViewById(R.id.textView4);
                            if (textView != null) {
                                // Casts the inflated root to ConstraintLayout, so the layout's
                                // top-level element must be one.
                                this.binding = new EstacionIzquierdaTabBinding((ConstraintLayout) root, guideline, imageView, recyclerView, details, fab, textView);
                                return getBinding().rootLayout;
                            }
                        }
                    }
                }
            }
        }
        // missingId always holds the ID of the last lookup attempted. The message therefore names the
        // first view missing from the layout.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references held by the binding; any getBinding call after this throws
        // until the next onCreateView.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each argument is read on its own. With no arguments bundle the value becomes null and
        // onViewCreated later throws; with a bundle lacking the key the default applies, for
        // example 10.0 for len_or_points.
        Bundle useLenArguments = getArguments();
        Boolean useLen = useLenArguments == null ? null : Boolean.valueOf(useLenArguments.getBoolean("com.example.trazacurvas.use_len", true));
        Bundle lenOrPointsArguments = getArguments();
        Double lenOrPoints = lenOrPointsArguments == null ? null : Double.valueOf(lenOrPointsArguments.getDouble("com.example.trazacurvas.len_or_points", 10.0));
        Bundle pcCadenaArguments = getArguments();
        Double pcCadena = pcCadenaArguments == null ? null : Double.valueOf(pcCadenaArguments.getDouble("com.example.trazacurvas.pc_cadena", 85.59));
        // The final adRequest lets the click callback pass the very same instance to the second
        // InterstitialAd.load(...) call.
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, so a click before onAdLoaded still finds interstitialAd null
        // and opens the dialog directly.
        InterstitialAd.load(requireContext(), getString(R.string.report_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // On this path interstitialAd stays null, so the save button opens the report dialog
                // without waiting for an ad.
                StationCurveTabFragment.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                StationCurveTabFragment.this.interstitialAd = interstitialAd;
            }
        });
        CurveViewModel curveViewModel = getViewModel();
        Bundle pcXArguments = getArguments();
        // These defaults apply only when the whole bundle is missing; a bundle without the key
        // makes Bundle.getDouble return 0.0, so pcX would be 0.0 rather than 296.17.
        double pcX = pcXArguments == null ? 296.17 : pcXArguments.getDouble("com.example.trazacurvas.pc_x");
        Bundle pcYArguments = getArguments();
        double pcY = pcYArguments == null ? 126.43 : pcYArguments.getDouble("com.example.trazacurvas.pc_y");
        Bundle ptXArguments = getArguments();
        double ptX = ptXArguments == null ? 345.46 : ptXArguments.getDouble("com.example.trazacurvas.pt_x");
        Bundle ptYArguments = getArguments();
        double ptY = ptYArguments == null ? 116.79 : ptYArguments.getDouble("com.example.trazacurvas.pt_y");
        Bundle radioArguments = getArguments();
        // initCurve runs before any of the values below are read from the view model.
        curveViewModel.initCurve(pcX, pcY, ptX, ptY, radioArguments == null ? 13.6667360770595 : radioArguments.getDouble("com.example.trazacurvas.estacion_radio"));
        TextView radioText = getBinding().details.radioText;
        // String.format uses the default locale, so 13.6667360770595 shows as "13.67", or "13,67"
        // in locales with a decimal comma.
        String radioString = String.format("%.2f", getViewModel().getRadius());
        radioText.setText(radioString);
        TextView deflexionText = getBinding().details.deflexionText;
        String deflexionString = String.format("%.2f°", getViewModel().getDeflection());
        deflexionText.setText(deflexionString);
        TextView cuerdaText = getBinding().details.cuerdaText;
        String cuerdaString = String.format("%.2f", getViewModel().curveCalculator.getCurve().getChord());
        cuerdaText.setText(cuerdaString);
        TextView longCurvaText = getBinding().details.longCurvaText;
        String longCurvaString = String.format("%.2f", getViewModel().getCurveLength());
        longCurvaText.setText(longCurvaString);
        TextView externaText = getBinding().details.externaText;
        String externaString = String.format("%.2f", getViewModel().curveCalculator.getCurve().getExternal());
        externaText.setText(externaString);
        TextView internaText = getBinding().details.internaText;
        String internaString = String.format("%.2f", getViewModel().curveCalculator.getCurve().getInternal());
        internaText.setText(internaString);
        TextView centroCoordText = getBinding().details.centroCoordText;
        // The center coordinates are requested for the same LEFT direction used for the point data
        // and the report.
        centroCoordText.setText(getViewModel().getCenterCoordinates(ArcGeometry.Direction.LEFT));
        this.viewManager = new LinearLayoutManager(getActivity());
        // A missing arguments bundle ends here with a NullPointerException, after the ad load has
        // started and the detail texts are already filled.
        if (useLen == null) {
            throw new NullPointerException();
        } else if (lenOrPoints == null) {
            throw new NullPointerException();
        } else if (pcCadena == null) {
            throw new NullPointerException();
        } else {
            // Labels and data are computed once from the same three inputs; the click listener
            // captures these arrays, so the report gets exactly the rows shown in the list.
            final String[] pointLabels = curveViewModel.getPointLabels(useLen.booleanValue(), lenOrPoints.doubleValue(), pcCadena.doubleValue());
            final String[] pointData = getViewModel().getPointData(ArcGeometry.Direction.LEFT, useLen.booleanValue(), lenOrPoints.doubleValue(), pcCadena.doubleValue());
            this.viewAdapter = new PointListAdapter(pointLabels, pointData);
            RecyclerView recyclerView = getBinding().recyclerView;
            // Declares that item changes will not change the RecyclerView's own size.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(this.viewManager);
            recyclerView.setAdapter(this.viewAdapter);
            getBinding().fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // With no stored interstitialAd, e.g. offline, a click opens the report dialog
                    // at once.
                    if (StationCurveTabFragment.this.interstitialAd == null) {
                        // Writes the report inputs into the activity-scoped view model before the
                        // dialog is shown.
                        CurveViewModel viewModel = StationCurveTabFragment.this.getViewModel();
                        viewModel.direction = ArcGeometry.Direction.LEFT;
                        viewModel.pcCadena = pcCadena;
                        viewModel.lenOrPoints = lenOrPoints;
                        viewModel.labels = pointLabels;
                        viewModel.data = pointData;
                        // The template resource is chosen by useLen: template_cadena when true,
                        // template_puntos otherwise.
                        viewModel.pointsString = StationCurveTabFragment.this.getString(useLen.booleanValue() ? R.string.template_cadena : R.string.template_puntos);
                        new CreateReportDialogFragment().show(StationCurveTabFragment.this.requireActivity().getSupportFragmentManager(), "CreateReportFragmentDialog");
                        return;
                    }
                    if (StationCurveTabFragment.this.interstitialAd != null) {
                        InterstitialAd currentAd = StationCurveTabFragment.this.interstitialAd;
                        if (currentAd != null) {
                            // The callback is attached before show so that both dismissal and a
                            // failed show are caught.
                            currentAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // After a turn of the screen this fragment is gone; its successor has its own ad.
                                    if (!StationCurveTabFragment.this.isAdded()) return;
                                    // Load the next interstitial, then open the report dialog.
                                    InterstitialAd.load(StationCurveTabFragment.this.requireContext(), StationCurveTabFragment.this.getString(R.string.report_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdFailedToLoad(LoadAdError adError) {
                                            StationCurveTabFragment.this.interstitialAd = null;
                                        }

                                        @Override
                                        public void onAdLoaded(InterstitialAd interstitialAd) {
                                            StationCurveTabFragment.this.interstitialAd = interstitialAd;
                                        }
                                    });
                                    // Same view-model writes as the branch without an ad; a change
                                    // to one path has to be made in the other as well.
                                    StationCurveTabFragment.this.getViewModel().direction = ArcGeometry.Direction.LEFT;
                                    StationCurveTabFragment.this.getViewModel().pcCadena = pcCadena;
                                    StationCurveTabFragment.this.getViewModel().lenOrPoints = lenOrPoints;
                                    StationCurveTabFragment.this.getViewModel().labels = pointLabels;
                                    StationCurveTabFragment.this.getViewModel().data = pointData;
                                    CurveViewModel viewModel = StationCurveTabFragment.this.getViewModel();
                                    String pointsString = useLen.booleanValue() ? StationCurveTabFragment.this.getString(R.string.template_cadena) : StationCurveTabFragment.this.getString(R.string.template_puntos);
                                    viewModel.pointsString = pointsString;
                                    CreateReportDialogFragment reportDialog = new CreateReportDialogFragment();
                                    FragmentActivity activity = StationCurveTabFragment.this.requireActivity();
                                    reportDialog.show(activity.getSupportFragmentManager(), "CreateReportFragmentDialog");
                                }

                                // The ad that could not be shown is replaced, and the dialog opens all the same.
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Takes the dismissal path, so this case also checks isAdded,
                                    // starts a reload and opens the dialog.
                                    onAdDismissedFullScreenContent();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                        }
                        InterstitialAd adToShow = StationCurveTabFragment.this.interstitialAd;
                        if (adToShow != null) {
                            // show needs the hosting activity; the report dialog opens only once
                            // the dismissal or failure callback runs.
                            adToShow.show(StationCurveTabFragment.this.requireActivity());
                        }
                    }
                }
            });
        }
    }

    /**
     * Throws a NullPointerException when called before onCreateView or after onDestroyView.
     */
    public final EstacionIzquierdaTabBinding getBinding() {
        EstacionIzquierdaTabBinding estacionIzquierdaTabBinding = this.binding;
        if (estacionIzquierdaTabBinding != null) {
            return estacionIzquierdaTabBinding;
        }
        throw new NullPointerException();
    }

    /**
     * Only builds the lazy; both suppliers keep a reference to this fragment and call
     * requireActivity when first used.
     */
    public StationCurveTabFragment() {
        ViewModelStoreSupplier viewModelStoreSupplier = new ViewModelStoreSupplier(this);
        // Reflection.getOrCreateKotlinClass converts the Java class into the KClass that
        // createViewModelLazy expects.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CurveViewModel.class), viewModelStoreSupplier, new ViewModelFactorySupplier(this));
    }
}
