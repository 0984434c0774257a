/*
 * Shows one right-hand curve tab. onCreateView inflates the layout and binds its views by hand,
 * failing at once if any view is absent. onViewCreated reads the curve settings from the
 * arguments, fills the details panel and the point list from a view model kept in the activity's
 * store, and starts loading an interstitial ad. The binding field is live only between
 * onCreateView and onDestroyView, and getBinding throws outside that window. The save button
 * either opens CreateReportDialogFragment at once or shows the loaded ad first and opens the
 * dialog when the ad closes or fails to show; both paths first copy the point settings onto the
 * shared view model.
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.curves.layout.EstacionDerechaTabBinding;
import app.curves.layout.CurveDetailsBinding;
import app.curves.core.model.geometry.ArcGeometry;
import app.curve.ui.PointListAdapter;
import app.survey.dialog.CreateReportDialogFragment;
import app.curves.core.ui.viewmodel.CurveViewModel;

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

import org.jetbrains.annotations.NotNull;


/**
 * Fragmento de la pestaña derecha.
 *
 * Muestra los datos de la curva y la lista de puntos del arco hacia la derecha.
 */
public final class RightTabFragment extends Fragment {

    /**
     * Assigned in onViewCreated and handed to the RecyclerView; a new adapter is built each time
     * the view is created.
     */
    public RecyclerView.Adapter<?> adapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Non-null only from the end of onCreateView until onDestroyView; read it through getBinding
     * so that a missing binding fails with an exception at once.
     */
    public EstacionDerechaTabBinding binding;
    /**
     * Null until a load succeeds and again after a load fails; the click handler checks it to
     * choose between the direct path and the ad path.
     */
    public InterstitialAd interstitialAd;

    // Usando fragment-ktx para inyectar un viewModel propio a nivel de Activity
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(CurveViewModel.class),
            new ViewModelStoreSupplier(this),
            new ViewModelFactorySupplier(this)
    );

    /**
     * Looks up each required view in turn and stores its ID in missingId before the lookup, so the
     * exception names the first view the layout lacks.
     */
    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.estacion_derecha_tab, container, false);

        // Enlazar las vistas del layout; missingId guarda la vista que se busca
        int missingId = R.id.guideline14;
        // Example: if guideline14 is found but imageView3 is not, missingId already holds
        // imageView3 when control falls through to the throw.
        Guideline guideline = view.findViewById(R.id.guideline14);
        if (guideline != null) {
            missingId = R.id.imageView3;
            ImageView imageView = view.findViewById(R.id.imageView3);
            if (imageView != null) {
                missingId = R.id.inArcPointsRV;
                RecyclerView recyclerView = view.findViewById(R.id.inArcPointsRV);
                if (recyclerView != null) {
                    missingId = R.id.include;
                    View include = view.findViewById(R.id.include);
                    if (include != null) {
                        // The included layout gets its own binding; onViewCreated reaches its text
                        // views through binding.details.
                        CurveDetailsBinding details = CurveDetailsBinding.bind(include);
                        missingId = R.id.saveFAB;
                        FloatingActionButton fab = view.findViewById(R.id.saveFAB);
                        if (fab != null) {
                            missingId = R.id.textView4;
                            TextView textView = view.findViewById(R.id.textView4);
                            if (textView != null) {
                                // The root view is cast to ConstraintLayout, so the layout's top
                                // element has to be one.
                                binding = new EstacionDerechaTabBinding((ConstraintLayout) view, guideline, imageView, recyclerView, details, fab, textView);
                                return getBinding().rootLayout;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form, so the message shows exactly
        // which ID is missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Dropping the binding releases the view tree while the fragment itself may live on, for
     * example on the back stack; the next onCreateView builds a fresh binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        // Boxed so that each value can be null when the fragment has no arguments bundle.
        Boolean useLen;
        Double lenOrPoints;
        Double pcCadena;

        {
            Bundle bundle = getArguments();
            // With a bundle present, a missing key falls back to the default given here (true,
            // 10.0, 85.59); without a bundle all three stay null.
            useLen = bundle != null ? bundle.getBoolean("com.example.trazacurvas.use_len", true) : null;

            bundle = getArguments();
            lenOrPoints = bundle != null ? bundle.getDouble("com.example.trazacurvas.len_or_points", 10D) : null;

            bundle = getArguments();
            pcCadena = bundle != null ? bundle.getDouble("com.example.trazacurvas.pc_cadena", 85.59) : null;
        }

        // Built once and captured by the click handler, which reuses it to load the next ad after
        // one is dismissed.
        AdRequest.Builder builder = new AdRequest.Builder();
        final AdRequest adRequest = builder.build();

        // The load runs asynchronously; a click before onAdLoaded fires finds interstitialAd still
        // null and opens the dialog without an ad.
        InterstitialAd.load(requireContext(), getString(R.string.report_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            public void onAdLoaded(@NotNull InterstitialAd interstitialAd) {
                RightTabFragment.this.interstitialAd = interstitialAd;
            }

            // Clearing the field sends later clicks down the direct path.
            public void onAdFailedToLoad(@NotNull LoadAdError adError) {
                RightTabFragment.this.interstitialAd = null;
            }

        });

        {
            // Inicializar ViewModel con sus respectivos datos
            getViewModel().initCurve(
                    getArguments() != null ? getArguments().getDouble("com.example.trazacurvas.pc_x") : 296.17,
                    getArguments() != null ? getArguments().getDouble("com.example.trazacurvas.pc_y") : 126.43,
                    getArguments() != null ? getArguments().getDouble("com.example.trazacurvas.pt_x") : 345.46,
                    getArguments() != null ? getArguments().getDouble("com.example.trazacurvas.pt_y") : 116.79,
                    getArguments() != null ? getArguments().getDouble("com.example.trazacurvas.estacion_radio") : 13.6667360770595
            );

            // Mostrar en la vista los datos obtenidos
            TextView radioText = getBinding().details.radioText;
            // %.2f rounds to two decimals in the device's default locale, e.g. 13.66674 is shown
            // as 13.67, or as 13,67 where a comma is the decimal separator.
            String radioString = String.format("%.2f", getViewModel().getRadius());
            radioText.setText(radioString);

            TextView deflexionText = getBinding().details.deflexionText;
            // Same rounding with a degree sign appended, e.g. 12.3 becomes 12.30°.
            String deflexionString = String.format("%.2f°", getViewModel().getDeflection());
            deflexionText.setText(deflexionString);

            TextView cuerdaText = getBinding().details.cuerdaText;
            // Chord, external and internal values are read from curveCalculator.getCurve()
            // directly, while radius, deflection and length go through view-model getters, all
            // after initCurve has been given this tab's points.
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
            // Formatting of the center is left to the view model, which is called here with the
            // RIGHT direction.
            centroCoordText.setText(getViewModel().getCenterCoordinates(ArcGeometry.Direction.RIGHT));
        }

        // usar esta opcion para mejorar rendimiento si el recyclerview tiene tamaño fijo
        // el recyclerview no hará un recálculo del tamaño del lay-up si saben los
        // cambios de contenido no cambian el tamño de la vista.
        layoutManager = new LinearLayoutManager(getContext());

        CurveViewModel curveViewModel = getViewModel();
        // The labels depend only on the spacing settings, while the data also takes the RIGHT
        // direction; the same two arrays feed the adapter here and are later stored on the view
        // model by the click handler.
        String[] labels = curveViewModel.getPointLabels(useLen, lenOrPoints, pcCadena);

        String[] data = curveViewModel.getPointData(ArcGeometry.Direction.RIGHT, useLen, lenOrPoints, pcCadena);

        adapter = (new PointListAdapter(labels, data));

        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        // With no ad loaded a click opens the report dialog at once; otherwise it opens once that ad
        // is dismissed or fails to show.
        getBinding().fab.setOnClickListener(new View.OnClickListener() {
            // Both branches set direction, pcCadena, lenOrPoints, labels, data and pointsString on
            // the view model before the dialog is shown, using the values captured when this view
            // was created.
            public final void onClick(View it) {
                if (interstitialAd == null) {
                    CurveViewModel viewModel = getViewModel();
                    viewModel.direction = ArcGeometry.Direction.RIGHT;
                    viewModel.pcCadena = pcCadena;
                    viewModel.lenOrPoints = lenOrPoints;
                    viewModel.labels = labels;
                    viewModel.data = data;
                    // A true useLen picks template_cadena, a false one template_puntos.
                    viewModel.pointsString = getString(useLen ? R.string.template_cadena : R.string.template_puntos);
                    // The dialog goes on the activity's fragment manager under a fixed tag, not on
                    // this fragment's child manager.
                    new CreateReportDialogFragment().show(requireActivity().getSupportFragmentManager(), "CreateReportFragmentDialog");
                    return;
                }
                if (interstitialAd != null) {
                    if (interstitialAd != null) {
                        // The callback is set before show, so closing the ad or failing to show it
                        // leads on to the report dialog.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            public void onAdDismissedFullScreenContent() {
                                // After a turn of the screen this fragment is gone; its successor has its own ad.
                                if (!isAdded()) return;
                                // Cargar un nuevo anuncio
                                InterstitialAd.load(requireContext(), getString(R.string.report_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
                                    // An interstitial is shown only once, so the next click uses
                                    // this fresh ad, or takes the direct path if this load fails.
                                    public void onAdLoaded(@NotNull InterstitialAd interstitialAd) {
                                        RightTabFragment.this.interstitialAd = interstitialAd;
                                    }

                                    public void onAdFailedToLoad(@NotNull LoadAdError adError) {
                                        RightTabFragment.this.interstitialAd = null;
                                    }

                                });

                                // Pasar argumentos al viewModel
                                getViewModel().direction = ArcGeometry.Direction.RIGHT;
                                // These are the locals captured in onViewCreated, so a dismissal
                                // sends the values of the view this listener belongs to.
                                getViewModel().pcCadena = pcCadena;
                                getViewModel().lenOrPoints = lenOrPoints;
                                getViewModel().labels = labels;
                                getViewModel().data = data;
                                // useLen is unboxed here, so it must be non-null by the time
                                // an ad is dismissed.
                                getViewModel().pointsString = useLen ? getString(R.string.template_cadena) : getString(R.string.template_puntos);

                                // Same dialog and tag as the direct path, so both paths end in one
                                // report dialog per click.
                                DialogFragment dialog = new CreateReportDialogFragment();
                                FragmentManager fm = requireActivity().getSupportFragmentManager();
                                dialog.show(fm, "CreateReportFragmentDialog");
                            }

                            // The ad that could not be shown is replaced, and the dialog opens all the same.
                            public void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
                                // Delegating means a failed show still reloads an ad and sets the
                                // view-model fields exactly as a dismissal does.
                                onAdDismissedFullScreenContent();
                            }

                            // No hay logica se deja vacia
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                    }

                    // Showing needs the hosting activity; from here the callback set above drives
                    // the rest of the click.
                    InterstitialAd ad = interstitialAd;
                    if (ad != null) {
                        ad.show(requireActivity());
                    }
                }
            }
        });
    }

    /**
     * Throws NullPointerException when called before onCreateView has built the binding or after
     * onDestroyView has cleared it.
     */
    @NotNull
    public final EstacionDerechaTabBinding getBinding() {
        EstacionDerechaTabBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * The first call resolves the lazy through the two supplier classes, which call
     * requireActivity, so the fragment must be attached; later calls return the same instance.
     */
    @NotNull
    public final CurveViewModel getViewModel() {
        return (CurveViewModel) viewModel.getValue();
    }

}
