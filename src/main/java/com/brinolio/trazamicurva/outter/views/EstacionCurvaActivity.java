/*
 * Hosts the total-station curve screen. onCreate reads PC, PT, radius, chainage and spacing from
 * the starting intent and hands them to the tab adapter, and both tabs share one CurveViewModel.
 * Saving is a chain of callbacks: the report dialog calls onReportDataEntered, which launches the
 * document picker. The picker's result reaches saveFileLauncher, and writeReport builds the text
 * from the view model and writes it to the chosen document.
 */
package com.brinolio.trazamicurva.outter.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.curve.ui.StationCurveAdapter;
import app.curves.core.model.geometry.ArcGeometry;
import app.curves.core.ui.viewmodel.CurveViewModel;
import app.survey.dialog.CreateReportDialogFragment;

import com.adeler.trazacurvas.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Curva por estación total: pestaña derecha y pestaña izquierda (StationCurveAdapter) y el reporte
 * que se guarda en el documento que devuelve el selector.
 */
public final class EstacionCurvaActivity extends AppCompatActivity implements CreateReportDialogFragment.CreateReportDialogListener {

    /**
     * Kept between launching the picker and receiving its result, because writeReport needs them;
     * they live only in this instance.
     */
    public String obraName = "", realizedName = "";

    /**
     * Registered in a field initializer because AndroidX requires registration before the activity
     * is started.
     */
    public final ActivityResultLauncher<Intent> saveFileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                // A cancelled picker, or a result without a document URI, writes nothing.
                if (result.getResultCode() == Activity.RESULT_OK && data != null && data.getData() != null) {
                    writeReport(data.getData());
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same screen as the cinta: toolbar, banner, tabs and pager.
        setContentView(R.layout.cinta_curva_activity);

        AdView adView = findViewById(R.id.adView);
        adView.setAdUnitId(getString(R.string.cuvas_banner_id));
        // Width in dp, as the adaptive banner expects: 1080 px at density 2.625 gives 411.
        int adWidth = (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density);
        adView.setAdSize(AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.loadAd(new AdRequest.Builder().build());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.estacion_activity_title);

        Intent intent = getIntent();
        ViewPager2 viewPager = findViewById(R.id.pager);
        // Every missing extra becomes 0.0 and use_len defaults to true, so the adapter gets values
        // even from a bare intent.
        viewPager.setAdapter(new StationCurveAdapter(this,
                intent.getDoubleExtra("com.example.trazacurvas.pc_x", 0.0),
                intent.getDoubleExtra("com.example.trazacurvas.pc_y", 0.0),
                intent.getDoubleExtra("com.example.trazacurvas.pt_x", 0.0),
                intent.getDoubleExtra("com.example.trazacurvas.pt_y", 0.0),
                intent.getDoubleExtra("com.example.trazacurvas.estacion_radio", 0.0),
                intent.getDoubleExtra("com.example.trazacurvas.pc_cadena", 0.0),
                intent.getDoubleExtra("com.example.trazacurvas.len_or_points", 0.0),
                intent.getBooleanExtra("com.example.trazacurvas.use_len", true)));

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) ->
                tab.setText(position == 1 ? R.string.estacion_izquierda : R.string.estacion_derecha)).attach();
    }

    public CurveViewModel getViewModel() {
        // ViewModelProvider returns the same activity-scoped instance on each call while the
        // activity lives, which is how writeReport reads what the tabs stored.
        return new ViewModelProvider(this).get(CurveViewModel.class);
    }

    @Override
    public void onReportDataEntered(String obraData, String realizoData) {
        obraName = obraData;
        realizedName = realizoData;
        Intent createFileIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        createFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        createFileIntent.setType("text/plain");
        // The name is only suggested, since the picker lets the person change it; an empty obra
        // gives ".txt".
        createFileIntent.putExtra(Intent.EXTRA_TITLE, obraName + ".txt");
        saveFileLauncher.launch(createFileIntent);
    }

    private void writeReport(Uri uri) {
        CurveViewModel viewModel = getViewModel();
        // The side label comes from the view model's direction field, so it reports whichever
        // direction was stored last.
        String side = getString(viewModel.direction == ArcGeometry.Direction.RIGHT ? R.string.estacion_derecha : R.string.estacion_izquierda);
        String report = viewModel.buildReport(getString(R.string.reporte_estacion), obraName, realizedName, side);
        // try-with-resources closes the stream even when the write fails, and the text is UTF-8 so
        // accented labels survive.
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            out.write(report.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the trace is printed, and a short toast says the report was not saved.
            Toast.makeText(this, R.string.report_not_saved, Toast.LENGTH_SHORT).show();
        }
    }
}
