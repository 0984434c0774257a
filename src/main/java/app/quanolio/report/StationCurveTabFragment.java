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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.Arrays;

/**
 * Tab that shows the curve details and the station list for the left direction. All of its inputs
 * come from the fragment arguments, and the button opens the report dialog.
 */
public final class StationCurveTabFragment extends Fragment {
    public EstacionIzquierdaTabBinding binding;
    public InterstitialAd interstitialAd;
    public final Lazy viewModel$delegate;
    public RecyclerView.LayoutManager viewManager;
    public RecyclerView.Adapter<?> viewAdapter;

    // Supplies the activity's view model factory, so the view model is shared with the activity.
    public static final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        public final Fragment fragment;

        @Override
        public ViewModelProvider.Factory invoke() {
            ComponentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            return activity.getDefaultViewModelProviderFactory();
        }

        public ViewModelFactorySupplier(Fragment fragment) {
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
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ViewModelStore viewModelStore = activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }

        public ViewModelStoreSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * The first call needs an attached activity, because the suppliers call requireActivity(),
     * which throws otherwise.
     */
    public final CurveViewModel getViewModel() {
        return (CurveViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.estacion_izquierda_tab, container, false);
        int i = R.id.guideline11;
        Guideline guideline = (Guideline) inflate.findViewById(R.id.guideline11);
        if (guideline != null) {
            i = R.id.imageView3;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView3);
            if (imageView != null) {
                i = R.id.inArcPointsRV;
                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.inArcPointsRV);
                if (recyclerView != null) {
                    i = R.id.include;
                    View findViewById = inflate.findViewById(R.id.include);
                    if (findViewById != null) {
                        CurveDetailsBinding bind = CurveDetailsBinding.bind(findViewById);
                        i = R.id.saveFAB;
                        FloatingActionButton floatingActionButton = (FloatingActionButton) inflate.findViewById(R.id.saveFAB);
                        if (floatingActionButton != null) {
                            i = R.id.textView4;
                            TextView textView = (TextView) inflate.findViewById(R.id.textView4);
                            if (textView != null) {
                                this.binding = new EstacionIzquierdaTabBinding((ConstraintLayout) inflate, guideline, imageView, recyclerView, bind, floatingActionButton, textView);
                                ConstraintLayout constraintLayout = getBinding().rootLayout;
                                Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "binding.root");
                                return constraintLayout;
                            }
                        }
                    }
                }
            }
        }
        // i always holds the ID of the last lookup attempted. The message therefore names the
        // first view missing from the layout.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so the destroyed view hierarchy is not retained. getBinding() throws
        // from here until the next onCreateView.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Bundle arguments = getArguments();
        // The defaults 10.0 and 85.59 apply only when a key is missing from existing arguments.
        // With no arguments at all these become null, and the checks further down throw.
        Boolean useLen = arguments == null ? null : Boolean.valueOf(arguments.getBoolean("com.example.trazacurvas.use_len", true));
        Bundle arguments2 = getArguments();
        Double lenOrPoints = arguments2 == null ? null : Double.valueOf(arguments2.getDouble("com.example.trazacurvas.len_or_points", 10.0));
        Bundle arguments3 = getArguments();
        Double pcCadena = arguments3 == null ? null : Double.valueOf(arguments3.getDouble("com.example.trazacurvas.pc_cadena", 85.59));
        // The ObjectRef lets the click callback pass the very same instance to the second
        // InterstitialAd.load(...) call.
        final Ref.ObjectRef objectRef = new Ref.ObjectRef();
        InterstitialAd.load(requireContext(), getString(R.string.report_interstitial_id), (AdRequest) (objectRef.element = new AdRequest.Builder().build()), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkParameterIsNotNull(adError, "adError");
                // On this path interstitialAd stays null, so the save button does nothing until a
                // later call stores a value.
                StationCurveTabFragment.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Intrinsics.checkParameterIsNotNull(interstitialAd, "interstitialAd");
                StationCurveTabFragment.this.interstitialAd = interstitialAd;
            }
        });
        CurveViewModel viewModel = getViewModel();
        Bundle arguments4 = getArguments();
        // These fallbacks apply only when there are no arguments, and in that case the null checks
        // below throw anyway. When arguments exist but lack the key, Bundle.getDouble returns 0.0.
        double pc_x = arguments4 == null ? 296.17 : arguments4.getDouble("com.example.trazacurvas.pc_x");
        Bundle arguments5 = getArguments();
        double pc_y = arguments5 == null ? 126.43 : arguments5.getDouble("com.example.trazacurvas.pc_y");
        Bundle arguments6 = getArguments();
        double pt_x = arguments6 == null ? 345.46 : arguments6.getDouble("com.example.trazacurvas.pt_x");
        Bundle arguments7 = getArguments();
        double pt_y = arguments7 == null ? 116.79 : arguments7.getDouble("com.example.trazacurvas.pt_y");
        Bundle arguments8 = getArguments();
        // initCurve runs on the activity-scoped view model. Its result is visible to every user of
        // that view model, including the report dialog's activity.
        viewModel.initCurve(pc_x, pc_y, pt_x, pt_y, arguments8 == null ? 13.6667360770595 : arguments8.getDouble("com.example.trazacurvas.estacion_radio"));
        TextView textView = getBinding().details.radioText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.include.radioTV");
        // %.2f uses the default locale. For example, a radius of 13.6667360770595 shows as
        // "13.67", or as "13,67" where a comma is the decimal separator.
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(getViewModel().getRadius())}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
        textView.setText(format);
        TextView textView2 = getBinding().details.deflexionText;
        Intrinsics.checkExpressionValueIsNotNull(textView2, "binding.include.deflexionTV");
        String format2 = String.format("%.2f°", Arrays.copyOf(new Object[]{Double.valueOf(getViewModel().getDeflection())}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(this, *args)");
        textView2.setText(format2);
        TextView textView3 = getBinding().details.cuerdaText;
        Intrinsics.checkExpressionValueIsNotNull(textView3, "binding.include.cuerdaTV");
        String format3 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(getViewModel().curveCalculator.getCurve().getChord())}, 1));
        Intrinsics.checkNotNullExpressionValue(format3, "java.lang.String.format(this, *args)");
        textView3.setText(format3);
        TextView textView4 = getBinding().details.longCurvaText;
        Intrinsics.checkExpressionValueIsNotNull(textView4, "binding.include.longCurvaTV");
        String format4 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(getViewModel().getCurveLength())}, 1));
        Intrinsics.checkNotNullExpressionValue(format4, "java.lang.String.format(this, *args)");
        textView4.setText(format4);
        TextView textView5 = getBinding().details.externaText;
        Intrinsics.checkExpressionValueIsNotNull(textView5, "binding.include.externaTV");
        String format5 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(getViewModel().curveCalculator.getCurve().getExternal())}, 1));
        Intrinsics.checkNotNullExpressionValue(format5, "java.lang.String.format(this, *args)");
        textView5.setText(format5);
        TextView textView6 = getBinding().details.internaText;
        Intrinsics.checkExpressionValueIsNotNull(textView6, "binding.include.internaTV");
        String format6 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(getViewModel().curveCalculator.getCurve().getInternal())}, 1));
        Intrinsics.checkNotNullExpressionValue(format6, "java.lang.String.format(this, *args)");
        textView6.setText(format6);
        TextView textView7 = getBinding().details.centroCoordText;
        Intrinsics.checkExpressionValueIsNotNull(textView7, "binding.include.centroCoordTV");
        // LEFT here must stay the same as in getPointData and in the direction written before the
        // report, so the screen and the report describe the same side.
        textView7.setText(getViewModel().getCenterCoordinates(ArcGeometry.Direction.LEFT));
        this.viewManager = new LinearLayoutManager(getActivity());
        CurveViewModel viewModel2 = getViewModel();
        // Arguments are required. Without them the fragment throws here, after initCurve and the
        // detail texts have already run.
        if (useLen == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (lenOrPoints == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (pcCadena == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            // Labels and data are computed once and captured by the click listener. The report
            // therefore uses exactly the arrays the list shows.
            final String[] pointLabels = viewModel2.getPointLabels(useLen.booleanValue(), lenOrPoints.doubleValue(), pcCadena.doubleValue());
            final String[] pointData = getViewModel().getPointData(ArcGeometry.Direction.LEFT, useLen.booleanValue(), lenOrPoints.doubleValue(), pcCadena.doubleValue());
            this.viewAdapter = new PointListAdapter(pointLabels, pointData);
            RecyclerView recyclerView = getBinding().recyclerView;
            // The adapter's arrays are fixed for the life of this view, so the list's size never
            // changes because of its content.
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = this.viewManager;
            if (layoutManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewManager");
                throw null;
            }
            recyclerView.setLayoutManager(layoutManager);
            RecyclerView.Adapter<?> adapter = this.viewAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                throw null;
            }
            recyclerView.setAdapter(adapter);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.inArcPointsRV.ap\u2026r = viewAdapter\n        }");
            final Boolean useLenArg = useLen;
            final Double lenOrPointsArg = lenOrPoints;
            final Double pcCadenaArg = pcCadena;
            getBinding().fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // With no stored interstitialAd, e.g. offline, a click opens the report dialog
                    // at once.
                    if (StationCurveTabFragment.this.interstitialAd == null) {
                        CurveViewModel viewModel = StationCurveTabFragment.this.getViewModel();
                        viewModel.direction = ArcGeometry.Direction.LEFT;
                        viewModel.pcCadena = pcCadenaArg;
                        viewModel.lenOrPoints = lenOrPointsArg;
                        viewModel.labels = pointLabels;
                        viewModel.data = pointData;
                        viewModel.pointsString = StationCurveTabFragment.this.getString(useLenArg.booleanValue() ? R.string.template_cadena : R.string.template_puntos);
                        new CreateReportDialogFragment().show(StationCurveTabFragment.this.requireActivity().getSupportFragmentManager(), "CreateReportFragmentDialog");
                        return;
                    }
                    if (StationCurveTabFragment.this.interstitialAd != null) {
                        InterstitialAd currentAd = StationCurveTabFragment.this.interstitialAd;
                        if (currentAd != null) {
                            currentAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // After a turn of the screen this fragment is gone; its successor has its own ad.
                                    if (!StationCurveTabFragment.this.isAdded()) return;
                                    // Load the next interstitial, then open the report dialog.
                                    InterstitialAd.load(StationCurveTabFragment.this.requireContext(), StationCurveTabFragment.this.getString(R.string.report_interstitial_id), (AdRequest) objectRef.element, new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdFailedToLoad(LoadAdError adError) {
                                            Intrinsics.checkParameterIsNotNull(adError, "adError");
                                            StationCurveTabFragment.this.interstitialAd = null;
                                        }

                                        @Override
                                        public void onAdLoaded(InterstitialAd interstitialAd) {
                                            Intrinsics.checkParameterIsNotNull(interstitialAd, "interstitialAd");
                                            StationCurveTabFragment.this.interstitialAd = interstitialAd;
                                        }
                                    });
                                    // All of these fields are written before show() is called. The
                                    // direction, labels and data must match what this tab
                                    // displays.
                                    StationCurveTabFragment.this.getViewModel().direction = ArcGeometry.Direction.LEFT;
                                    StationCurveTabFragment.this.getViewModel().pcCadena = pcCadenaArg;
                                    StationCurveTabFragment.this.getViewModel().lenOrPoints = lenOrPointsArg;
                                    StationCurveTabFragment.this.getViewModel().labels = pointLabels;
                                    StationCurveTabFragment.this.getViewModel().data = pointData;
                                    CurveViewModel viewModel = StationCurveTabFragment.this.getViewModel();
                                    // useLen selects the template. It picks template_cadena when
                                    // stations are spaced by length and template_puntos when they
                                    // are given by point count.
                                    String string = useLenArg.booleanValue() ? StationCurveTabFragment.this.getString(R.string.template_cadena) : StationCurveTabFragment.this.getString(R.string.template_puntos);
                                    Intrinsics.checkExpressionValueIsNotNull(string, "if (useLen) getString(R.\u2026R.string.template_puntos)");
                                    viewModel.pointsString = string;
                                    CreateReportDialogFragment createReportDialogFragment = new CreateReportDialogFragment();
                                    FragmentActivity requireActivity = StationCurveTabFragment.this.requireActivity();
                                    Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
                                    createReportDialogFragment.show(requireActivity.getSupportFragmentManager(), "CreateReportFragmentDialog");
                                }

                                // The ad that could not be shown is replaced, and the dialog opens all the same.
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    onAdDismissedFullScreenContent();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                        }
                        // The field is read again here, after the callback was attached to the
                        // same stored instance above.
                        InterstitialAd adToShow = StationCurveTabFragment.this.interstitialAd;
                        if (adToShow != null) {
                            adToShow.show(StationCurveTabFragment.this.requireActivity());
                        }
                    }
                }
            });
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window it throws instead of
     * returning null.
     */
    public final EstacionIzquierdaTabBinding getBinding() {
        EstacionIzquierdaTabBinding estacionIzquierdaTabBinding = this.binding;
        if (estacionIzquierdaTabBinding != null) {
            return estacionIzquierdaTabBinding;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * The view model is created lazily on the first getViewModel() call, from the activity's store
     * and factory. All fragments of the same activity therefore get one shared instance.
     */
    public StationCurveTabFragment() {
        ViewModelStoreSupplier viewModelStoreSupplier = new ViewModelStoreSupplier(this);
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CurveViewModel.class), viewModelStoreSupplier, new ViewModelFactorySupplier(this));
    }
}
