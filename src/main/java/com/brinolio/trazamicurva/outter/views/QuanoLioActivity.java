/*
 * Shows a two-tab pager of tape-curve layouts under an adaptive banner ad, and saves a text report
 * when the report dialog returns data. Curve parameters arrive as intent extras and go straight
 * into TapeCurveAdapter. When the dialog calls onReportDataEntered, the names are kept in fields
 * and a create-document picker is launched. Its result callback, registered at construction,
 * builds the report from the lazily obtained CintaViewModel and writes it to the chosen URI.
 */
package com.brinolio.trazamicurva.outter.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.survey.dialog.CreateReportDialogFragment;
import app.curve.ui.TapeCurveAdapter;
import app.curves.core.ui.viewmodel.CintaViewModel;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;

import com.adeler.trazacurvas.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.tabs.TabLayout;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

@SuppressWarnings("unused")
public final class QuanoLioActivity extends AppCompatActivity implements CreateReportDialogFragment.CreateReportDialogListener{
    public AdView adView;

    public final ActivityResultLauncher<Intent> saveFileLauncher;


    /**
     * Both start empty and are set by onReportDataEntered before the picker is launched, so the
     * result callback reads the dialog's values.
     */
    @SuppressWarnings({"FieldCanBeLocal", "MismatchedQueryAndUpdateOfCollection"})
    public String obraName = "", realizedName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cinta_curva_activity);

        // A fresh AdView is created in code and nested inside the layout's adView container, which
        // acts as its host.
        adView = new AdView(this);
        AdView mAdView = findViewById(R.id.adView);
        mAdView.addView(adView);
        adView.setAdUnitId(getString(R.string.cuvas_banner_id));

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = findViewById(R.id.adView).getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels become dp for the adaptive size: a 1080-pixel screen at density 2.75 gives 392.7,
        // which the cast truncates to 392.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, adWidth);

        adView.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();

        adView.loadAd(adRequest);

        Toolbar toolbar;
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.cinta_activity_title);

        ViewPager2 viewPager = findViewById(R.id.pager);

        // Each extra falls back to its default when absent, and the value is boxed to Double here.
        Double cintaCuerda = getIntent().getDoubleExtra("com.example.trazacurvas.cinta_cuerda", 7.071);
        Double cintaRadio;
        Double cintaXSide;

        cintaRadio = getIntent().getDoubleExtra("com.example.trazacurvas.cinta_radio", 5.0);

        cintaXSide = getIntent().getDoubleExtra("com.example.trazacurvas.cinta_x_side", 5.0);


        TapeCurveAdapter tapeCurveAdapter = new TapeCurveAdapter(this, cintaCuerda, cintaRadio, cintaXSide);
        viewPager.setAdapter(tapeCurveAdapter);

        TabLayout tabLayout = findViewById(R.id.tab_layout);

        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override public final void onConfigureTab(TabLayout.Tab tab, int position) {
                        // Position 1 gets the inaccessible label and every other position gets the
                        // accessible one.
                        tab.setText(position == 1 ? getString(R.string.cinta_o_inaccesible) : getString(R.string.cinta_o_accesible));
                    }
                });

        // attach() requires the pager to already have an adapter, which is why setAdapter comes
        // first.
        tabLayoutMediator.attach();

    }


    /**
     * ViewModelLazy resolves CintaViewModel on the first getValue call and reads the store and
     * factory from the activity only then. That is why it can be created in a field initializer
     * before onCreate runs.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CintaViewModel.class),
            new QuanoLioViewModelStoreProvider(this), new QuanoLioDefaultViewModelFactory(this));


    @Override
    public void onReportDataEntered(String obraData, String realizoData) {
        obraName = obraData;
        realizedName = realizoData;

        Intent createFileIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        createFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        createFileIntent.setType("text/plain");

        // The suggested file name is the project name plus .txt, so "Puente" becomes "Puente.txt".
        String titulo = String.format("%s.txt", obraName);
        createFileIntent.putExtra(Intent.EXTRA_TITLE, titulo);

        saveFileLauncher.launch(createFileIntent, null);

    }


    {
        // The launcher is registered in an instance initializer because registerForActivityResult
        // must be called before the activity reaches STARTED.
        saveFileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                // A cancelled picker returns another result code, and nothing is written.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent resultIntent = result.getData();
                    String output;
                    // The view model's accessible flag picks the report title and is also passed
                    // on as the boolean argument.
                    if (getReportViewModel().accessible)
                        output = getReportViewModel().buildReport(getString(R.string.reporte_cinta_accesible),
                                obraName, realizedName, true);
                    else
                        output = getReportViewModel().buildReport(getString(R.string.reporte_cinta_inaccesible),
                                obraName, realizedName, false);

                    if (resultIntent != null) {
                        try {
                            OutputStream outputStream = null;
                            Uri uri = resultIntent.getData();
                            if (uri != null)
                                outputStream = getContentResolver().openOutputStream(uri);
                            // try-with-resources closes the writer, and with it the stream, even
                            // when writing fails.
                            try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream))) {
                                writer.write(output);
                                writer.flush();
                            }
                        } catch (IOException e) {
                            // Write failures are printed, and the user is told the report wasn't saved.
                            e.printStackTrace();
                            Toast.makeText(QuanoLioActivity.this, R.string.report_not_saved, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

        });


    }

    /**
     * Casts the lazy value; the first call creates or fetches the view model.
     */
    private CintaViewModel getReportViewModel() {
        return (CintaViewModel) viewModel.getValue();
    }

}
