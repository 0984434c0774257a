package com.brinolio.trazamicurva.outter.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.survey.dialog.CreateReportDialogFragment;
import app.curve.ui.TapeCurveAdapter;
import app.curves.tape.screen.viewmodel.CintaViewModel;

import c.b.c.h;
import c.n.w;

import com.adeler.trazacurvas.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import d.d.b.a.a.e_2;

import e.k.b.f_2;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

@SuppressWarnings("unused")
public final class QuanoLioActivity extends h implements CreateReportDialogFragment.CreateReportDialogListener{
    public static final int ZERO = 0;
    public AdView adView;

    public final c.a.e.c_2<Intent> saveFileLauncher;


    @SuppressWarnings({"FieldCanBeLocal", "MismatchedQueryAndUpdateOfCollection"})
    public String obraName = "", realizedName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cinta_curva_activity);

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
        if (adWidthPixels == ZERO) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units for the ad size; for example 1080 px at
        // density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);
        d.d.b.a.a.f_2 adSize = d.d.b.a.a.f_2.b(this, adWidth);

        adView.setAdSize(adSize);
        e_2.a builder = new e_2.a();
        e_2 adRequest = new e_2(builder);

        adView.a(adRequest);

        Toolbar toolbar;
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.cinta_activity_title);

        ViewPager2 viewPager = findViewById(R.id.pager);

        // These defaults apply when the starting intent lacks the extra.
        Double cintaCuerda = getIntent().getDoubleExtra("com.example.trazacurvas.cinta_cuerda", 7.071);
        Double cintaRad;
        Double cintaSobAncho;

        cintaRad = getIntent().getDoubleExtra("com.example.trazacurvas.cinta_radio", 5.0);

        cintaSobAncho = getIntent().getDoubleExtra("com.example.trazacurvas.cinta_x_side", 5.0);


        f_2.b(viewPager, "viewPager");
        TapeCurveAdapter tapeCurveAdapter = new TapeCurveAdapter(this, cintaCuerda, cintaRad, cintaSobAncho);
        viewPager.setAdapter(tapeCurveAdapter);

        TabLayout tabLayout = findViewById(R.id.tab_layout);

        d.d.b.b.a0.e_2 tabLayoutMediator = new d.d.b.b.a0.e_2(tabLayout, viewPager,
                new d.d.b.b.a0.e_2.b_2() {
                    @Override public final void a(TabLayout.g tab, int position) {
                        f_2.f(tab, "tab");
                        // Only tab 1 gets the inaccessible label; every other position is labelled
                        // accessible.
                        tab.a(position == 1 ? getString(R.string.cinta_o_inaccesible) : getString(R.string.cinta_o_accesible));
                    }
                });

        tabLayoutMediator.a();

    }


    public final e.b_2 viewModel = new w(e.k.b.i.a(CintaViewModel.class),
            new QuanoLioViewModelStoreProvider(this), new QuanoLioDefaultViewModelFactory(this));


    @Override
    public void onReportDataEntered(String obraData, String realizoData) {
        f_2.f(obraData, "obraData");
        f_2.f(realizoData, "realizoData");
        // Kept in fields because the save callback, which runs after the document picker returns,
        // builds the report from them.
        obraName = obraData;
        realizedName = realizoData;

        Intent createFileIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        createFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        createFileIntent.setType("txt/plain");

        // The suggested file name is the obra name plus .txt; for example "Puente" becomes
        // "Puente.txt".
        String titulo = String.format("%s.txt", obraName);
        createFileIntent.putExtra(Intent.EXTRA_TITLE, titulo);

        saveFileLauncher.a(createFileIntent, null);

    }


    {
        // Runs during construction, so the final launcher is assigned before onReportDataEntered
        // can use it.
        saveFileLauncher = t(new c.a.e.h.c_2(), new c.a.e.b_2() {
            @Override
            public void a(Object o) {
                c.a.e.a result = (c.a.e.a) o;
                f_2.f(result, "result");

                // A cancelled picker returns another code, and nothing is written.
                if (result.d_4 == Activity.RESULT_OK) {
                    Intent resultIntent = result.e;
                    String output;
                    // The accessible flag picks both the report heading and the last argument to
                    // buildReport.
                    if (getReportViewModel().accessible)
                        output = getReportViewModel().buildReport(getString(R.string.reporte_cinta_accesible),
                                obraName, realizedName, true);
                    else
                        output = getReportViewModel().buildReport(getString(R.string.reporte_cinta_inaccesible),
                                obraName, realizedName, false);

                    // Without a returned intent there is no target document, so the report is
                    // dropped.
                    if (resultIntent != null) {
                        try {
                            OutputStream outputStream = null;
                            Uri uri = resultIntent.getData();
                            if (uri != null)
                                outputStream = getContentResolver().openOutputStream(uri);
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream));
                            writer.write(output);
                            writer.flush();
                            writer.close();
                        } catch (IOException e) {
                            // Write failures are only printed; the user sees no message.
                            e.printStackTrace();
                        }
                    }
                }
            }

        });

        f_2.b(saveFileLauncher, "registerForActivityResul\u2026        }\n        }\n    }");

    }

    /**
     * The cast holds because viewModel is built for CintaViewModel.class.
     */
    private CintaViewModel getReportViewModel() {
        return (CintaViewModel) viewModel.getValue();
    }

}
