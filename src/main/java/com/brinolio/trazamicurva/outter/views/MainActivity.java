/*
 * Runs the main screen, where six image buttons lead to three calculation modes and their help
 * pages. Help buttons open the assumptions screen directly. Calculation buttons first count down
 * toward a full-screen interstitial ad, and the countdown is kept in SharedPreferences across
 * launches. Each calculation button opens an input dialog, and this activity implements the three
 * dialog listener interfaces. Their callbacks check the entered strings, parse them to doubles and
 * start the matching result activity with the values as extras. A second stored countdown, stepped
 * once per onCreate, decides when a rating prompt is shown.
 */
package com.brinolio.trazamicurva.outter.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.adeler.trazacurvas.R;

import app.survey.dialog.CintaDialogFragment;
import app.survey.dialog.EstacionDialogFragment;
import app.survey.dialog.TeodolitoDialogFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class MainActivity extends AppCompatActivity implements View.OnClickListener, CintaDialogFragment.CintaDialogListener, EstacionDialogFragment.EstacionDialogListener, TeodolitoDialogFragment.TeodolitoDialogListener {

    /**
     * Holds the latest loaded interstitial, or null while none is ready; every load callback here
     * writes it, and onClick shows it only when it is non-null.
     */
    public InterstitialAd interstitialAd;
    /**
     * Calculation-button clicks left before an ad is due; onCreate replaces the 2 with the stored
     * value, and onClick saves each change.
     */
    public int timesUntilInterstitial = 2;
    /**
     * Creations of this activity left before the rating prompt appears; onCreate reads it and
     * writes the next value back.
     */
    public int reviewCountdown = 5;

    /**
     * Kept in a field because the ad callbacks run later and must open the section the user
     * actually asked for.
     */
    public int clickedViewId;

    /**
     * Preference file behind both countdowns; it is assigned in onCreate before any read, and
     * onClick depends on that.
     */
    public SharedPreferences sharedPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new InitializationCallback());

        // Get preference file
        // Get the app's shared preferences
        sharedPref = getSharedPreferences(
            getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        // Get the number of times until the interstitial is shown from sharedpreferences
        timesUntilInterstitial = sharedPref
            .getInt(getString(R.string.times_to_show_interstitial), 2);


        // All six buttons go through onClick, which tells help buttons from calculation buttons by
        // id.
        findViewById(R.id.estacionHelpIB).setOnClickListener(this);
        findViewById(R.id.teodolitoHelpIB).setOnClickListener(this);
        findViewById(R.id.cintaHelpIB).setOnClickListener(this);
        findViewById(R.id.estacionIB).setOnClickListener(this);
        findViewById(R.id.teodolitoIB).setOnClickListener(this);
        findViewById(R.id.cintaIB).setOnClickListener(this);

        // Load interstitialAd
        AdRequest adRequest = new AdRequest.Builder().build();
        // The first load starts at launch and completes asynchronously, so a click soon after
        // start-up may find interstitialAd still null and open its section without an ad.
        InterstitialAd.load(this, getString(R.string.n_times_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                interstitialAd = null;
            }
        });

        // Review request counter

        // Get the number of times until the request, from sharedpreferences
        reviewCountdown = sharedPref
            .getInt(getString(R.string.review_app_int), 5);

        // The count drops on every onCreate, including recreation. Example with the default 5:
        // creations save 4, 3, 2, 1 and 0, and the sixth creation reads 0 and shows the prompt.
        if (reviewCountdown <= 0) {
            findViewById(R.id.reviewLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.calificaIV).setOnClickListener(v -> {
                String appPackageName = getPackageName();
                //create intent to show play store page
                try {
                    // The market scheme targets the Play Store app; when nothing can handle it,
                    // the ActivityNotFoundException leads to the web page for the same package.
                    startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    //user do not have play store installed
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            });

            // Reset the review request countdown in a random range
            SharedPreferences.Editor editor = sharedPref.edit();
            // IntRange is inclusive, so a value from 5 to 15 is stored, and a stored n brings the
            // next prompt n + 1 creations later.
            editor.putInt(getString(R.string.review_app_int), RangesKt.random(new IntRange(5, 15), Random.Default));
            editor.apply();
        } else {
            findViewById(R.id.reviewLayout).setVisibility(View.GONE);
            // Decrease the review request countdown
            SharedPreferences.Editor editor = sharedPref.edit();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so later reads in this process see the new count.
            editor.putInt(getString(R.string.review_app_int), reviewCountdown - 1);
            editor.apply();
        }
    }

    @Override
    public void onClick(View view) {
        // Set the variable to open the activity when the ad is closed
        clickedViewId = view.getId();

        // Help buttons skip the ad countdown; only the three calculation buttons use up a count.
        if (view.getId() == R.id.estacionHelpIB || view.getId() == R.id.teodolitoHelpIB || view.getId() == R.id.cintaHelpIB) {
            // Open the activity with no need of ad
            openSection(clickedViewId);
        }
        else {
            // Adjust the number of times until the interstitial is shown
            timesUntilInterstitial -= 1;
            // Example with a stored 2: the first click leaves 1, saves it, starts a load and opens
            // the section. The second click reaches 0 and resets; it shows the ad if one has
            // loaded, otherwise the section opens at once below.
            if (timesUntilInterstitial <= 0) { // If its time to show the ad
                // Reset countdown in a random range
                timesUntilInterstitial = RangesKt.random(new IntRange(1, 2), Random.Default);

                // Overwrite the number of times until the ad is shown
                SharedPreferences.Editor editor = sharedPref.edit();
                // The reset value is saved before the ad is shown, so it is kept even if the
                // activity is recreated while the ad is open.
                editor.putInt(getString(R.string.times_to_show_interstitial), timesUntilInterstitial);
                editor.apply();

                // Prepare the ad for the closing event
                if (interstitialAd != null) {
                    // The ad about to be shown is captured so the dismissal callback can tell it
                    // apart from a newer ad that a load started below may store in interstitialAd.
                    final InterstitialAd shownAd = interstitialAd;
                    // The callback is attached before show. Once an ad is shown, this callback is
                    // the only path to openSection, either after dismissal or after a failure to
                    // show.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The click isn't lost: the section opens without the ad.
                            openSection(clickedViewId);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // AdShowed
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // After a turn of the screen this activity is gone and can open nothing.
                            if (isDestroyed()) return;
                            openSection(clickedViewId);
                            // A shown interstitial isn't shown twice, so the reference is dropped
                            // once it closes.
                            // A replacement that loaded while it was open is kept.
                            if (interstitialAd == shownAd) interstitialAd = null;
                        }
                    });
                }

                // Here the ad is called
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                    // A reset of 1 means the next click is already due, so a new load starts now;
                    // with 2, the next click takes the else branch below, and that branch starts
                    // the load.
                    if (timesUntilInterstitial == 1) {
                        // Requesting the ad again for the next mess
                        AdRequest adRequest = new AdRequest.Builder().build();
                        InterstitialAd.load(this,
                            getString(R.string.n_times_interstitial),
                            adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd ad) {
                                    interstitialAd = ad;
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    interstitialAd = null;
                                }
                            });
                    }
                    // The section is opened when the ad is dismissed
                    return;
                }
            }
            else {
                // Overwrite the number of times until the new open
                SharedPreferences.Editor editor = sharedPref.edit();
                // Each decrement is saved so onCreate can restore the countdown on the next
                // launch.
                editor.putInt(getString(R.string.times_to_show_interstitial), timesUntilInterstitial);
                editor.apply();

                // Creating the load of this ad, for the next time
                AdRequest adRequest = new AdRequest.Builder().build();
                // A load is requested on every click that is not yet due; a successful result
                // replaces the held ad, and a failure sets interstitialAd to null.
                InterstitialAd.load(this,
                    getString(R.string.n_times_interstitial),
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            interstitialAd = null;
                        }
                    });
            }

            // Open the activity when no ad is shown
            openSection(clickedViewId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Only the about item is handled here; any other item goes to the superclass.
        if (id == R.id.about) {
            startActivity(new Intent(this, AboutAdelerActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCintaConfirmed(String xSideData, String cuerdaData, String radioData) {
        // Any empty field stops with a toast, and no activity is started.
        if (xSideData.isEmpty() || cuerdaData.isEmpty() || radioData.isEmpty()) {
            Toast.makeText(this, R.string.no_empty_data_allowed, Toast.LENGTH_SHORT)
                .show();
        } else {
            double xSideP = Double.parseDouble(xSideData);
            double cuerdaP = Double.parseDouble(cuerdaData);
            double radioP = Double.parseDouble(radioData);
            // The chord must be shorter than twice xSide: with xSide 10, a chord of 20 is rejected
            // and 19.9 passes. The radius is not compared with either value.
            if (cuerdaP >= 2 * xSideP) {
                Toast.makeText(this, R.string.cuerda_cant_2radios, Toast.LENGTH_SHORT)
                    .show();
            } else {
                // The values travel as double extras, and the receiving activity must read these
                // same key strings.
                Intent intent = new Intent(MainActivity.this, QuanoLioActivity.class);
                intent.putExtra("com.example.trazacurvas.cinta_x_side", xSideP);
                intent.putExtra("com.example.trazacurvas.cinta_cuerda", cuerdaP);
                intent.putExtra("com.example.trazacurvas.cinta_radio", radioP);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onEstacionDataEntered(String pcCoordDataX, String pcCoordDataY, String ptCoordDataX, String ptCoordDataY, String radioData, String pcCadena, String lenOrPoints, boolean useLen) {
        if (pcCoordDataX.isEmpty() || pcCoordDataY.isEmpty() || ptCoordDataX.isEmpty() || ptCoordDataY.isEmpty() || radioData.isEmpty() || pcCadena.isEmpty() || lenOrPoints.isEmpty()) {
            Toast.makeText(this, R.string.no_empty_data_allowed, Toast.LENGTH_SHORT)
                .show();
        } else {
            double radioP = Double.parseDouble(radioData);
            double pcXP = Double.parseDouble(pcCoordDataX);
            double pcYP = Double.parseDouble(pcCoordDataY);
            double ptXP = Double.parseDouble(ptCoordDataX);
            double ptYP = Double.parseDouble(ptCoordDataY);
            // c is the straight-line distance from PC to PT; for example, PC (0, 0) and PT (30,
            // 40) give c = 50.
            double c = Math.sqrt(Math.pow(pcXP - ptXP, 2.0) + Math.pow(pcYP - ptYP, 2.0));
            double maxRadio = c / 2;
            // An arc through two points needs a radius of at least half their distance. Equality
            // is refused too, so for c = 50 a radius of 25 is rejected and 25.1 passes.
            if (radioP <= maxRadio) {
                Toast.makeText(this, R.string.radios_cant_cuerda, Toast.LENGTH_SHORT)
                    .show();
            } else {
                // These two are parsed only after the radius check passes; lenOrPoints is sent as
                // a double whatever useLen says.
                double pcCadenaP = Double.parseDouble(pcCadena);
                double lenOrPointsP = Double.parseDouble(lenOrPoints);
                Intent intent = new Intent(MainActivity.this, EstacionCurvaActivity.class);
                intent.putExtra("com.example.trazacurvas.pc_x", pcXP);
                intent.putExtra("com.example.trazacurvas.pc_y", pcYP);
                intent.putExtra("com.example.trazacurvas.pt_x", ptXP);
                intent.putExtra("com.example.trazacurvas.pt_y", ptYP);
                intent.putExtra("com.example.trazacurvas.estacion_radio", radioP);
                intent.putExtra("com.example.trazacurvas.pc_cadena", pcCadenaP);
                intent.putExtra("com.example.trazacurvas.len_or_points", lenOrPointsP);
                intent.putExtra("com.example.trazacurvas.use_len", useLen);
                startActivity(intent);
            }
        }
    }

    /**
     * Maps a button id to its target: the three calculation ids show their input dialog, the three
     * help ids open SuposicionActivity, and any other id does nothing. onClick calls it directly,
     * and the ad callbacks call it later.
     */
    public final void openSection(int viewId) {
        Intent helpIntent;
        switch (viewId) {
            case R.id.cintaIB: {
                CintaDialogFragment cintaDialog = new CintaDialogFragment();
                // The tag names the dialog inside the support fragment manager.
                cintaDialog.show(getSupportFragmentManager(), "CintaDialogFragment");
                break;
            }
            case R.id.estacionIB: {
                EstacionDialogFragment estacionDialog = new EstacionDialogFragment();
                estacionDialog.show(getSupportFragmentManager(), "EstacionDialogFragment");
                break;
            }
            case R.id.teodolitoIB: {
                TeodolitoDialogFragment teodolitoDialog = new TeodolitoDialogFragment();
                teodolitoDialog.show(getSupportFragmentManager(), "TeodolitoDialogFragment");
                break;
            }
            case R.id.teodolitoHelpIB: {
                helpIntent = new Intent(MainActivity.this, SuposicionActivity.class);
                // The drawable is found by name at run time, and getIdentifier returns 0 when no
                // drawable has that name.
                helpIntent.putExtra("com.example.trazacurvas.main_suposicion_image", getResources().getIdentifier("ic_teodolito_help", "drawable", getPackageName()));
                // The description is sent as resolved text rather than a resource id, so
                // SuposicionActivity shows it exactly as given.
                helpIntent.putExtra("com.example.trazacurvas.main_suposicion_desc", getString(R.string.teodolito_suposiciones));
                startActivity(helpIntent);
                break;
            }
            case R.id.cintaHelpIB: {
                helpIntent = new Intent(MainActivity.this, SuposicionActivity.class);
                helpIntent.putExtra("com.example.trazacurvas.main_suposicion_image", getResources().getIdentifier("ic_cinta_help", "drawable", getPackageName()));
                helpIntent.putExtra("com.example.trazacurvas.main_suposicion_desc", getString(R.string.cinta_suposiciones));
                startActivity(helpIntent);
                break;
            }
            case R.id.estacionHelpIB: {
                helpIntent = new Intent(MainActivity.this, SuposicionActivity.class);
                helpIntent.putExtra("com.example.trazacurvas.main_suposicion_image", getResources().getIdentifier("ic_estacion_help", "drawable", getPackageName()));
                helpIntent.putExtra("com.example.trazacurvas.main_suposicion_desc", getString(R.string.estacion_suposiciones));
                startActivity(helpIntent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onTeodolitoDataEntered(String radioData, String betaData, String cadenaData, String distanciasData) {
        // Only emptiness is checked; unlike the other two handlers, no relation between the values
        // is required before TeodolitoCurvaActivity starts.
        if (radioData.isEmpty() || betaData.isEmpty() || cadenaData.isEmpty() || distanciasData.isEmpty()) {
            Toast.makeText(this, R.string.no_empty_data_allowed, Toast.LENGTH_SHORT)
                .show();
        } else {
            double radioP = Double.parseDouble(radioData);
            double betaP = Double.parseDouble(betaData);
            double cadenaP = Double.parseDouble(cadenaData);
            double distanciasP = Double.parseDouble(distanciasData);
            Intent intent = new Intent(MainActivity.this, TeodolitoCurvaActivity.class);
            intent.putExtra("com.example.trazacurvas.teodo_radio", radioP);
            intent.putExtra("com.example.trazacurvas.teodo_beta", betaP);
            intent.putExtra("com.example.trazacurvas.teodo_cadena", cadenaP);
            intent.putExtra("com.example.trazacurvas.teodo_distancias", distanciasP);
            startActivity(intent);
        }
    }
}
