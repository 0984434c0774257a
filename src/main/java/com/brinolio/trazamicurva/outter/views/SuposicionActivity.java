/*
 * Shows the image and text that the caller picks through intent extras, beneath an adaptive banner
 * ad. onCreate builds the banner, sizes it to the screen width, starts its load, and then fills
 * the toolbar title, image and description.
 */
package com.brinolio.trazamicurva.outter.views;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.adeler.trazacurvas.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class SuposicionActivity extends AppCompatActivity {
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suposiciones_layout);

        // Get AdView
        adView = new AdView(this);
        ((AdView) findViewById(R.id.adView))
            .addView(adView);
        // Set the adSizeAndUnit
        adView.setAdUnitId(getString(R.string.suposicion_banner_id));

        // The display metrics supply the density that turns pixel widths into the dp width that
        // adaptive banner sizing takes.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The layout has not been measured yet inside onCreate, so getWidth normally returns 0 and
        // the fallback below applies.
        float adWidthPixels = findViewById(R.id.adView).getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density give dp, and the int cast drops the fraction; for example,
        // 1080 px at density 2.625 gives 411.
        int adaptiveWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, adaptiveWidth);
        adView.setAdSize(adSize);


        // Start retrieving ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.suposiciones_title);
        // Without the extra, the cinta help drawable is shown.
        int imageSource = getIntent().getIntExtra("com.example.trazacurvas.main_suposicion_image",
            getResources().getIdentifier("ic_cinta_help", "drawable", getPackageName()));
        ((ImageView) findViewById(R.id.mainIV)).setImageResource(imageSource);
        ((TextView) findViewById(R.id.mainDescTV)).setText(getIntent().getStringExtra("com.example.trazacurvas.main_suposicion_desc"));
    }
}
