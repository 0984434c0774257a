/*
 * Robolectric helpers that drive the app through its own screens, calling idle after each action
 * so that work posted to the main looper runs before the next step. A test opens the home screen
 * with home, passes a dialog with enter and confirm, and launches what was started with start.
 * saveReport goes from the save button through the report dialog and document picker to the bytes
 * written.
 */
package com.brinolio.trazamicurva.outter.views;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.adeler.trazacurvas.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/** Drives the app as a person would: buttons, dialogs, the document picker. */
final class AppDriver {
    private AppDriver() {
    }

    /** Counts its shows and keeps its callback; once shown it closes at once, stays open or fails to show. */
    static final class WatchedAd extends InterstitialAd {
        /**
         * CLOSES defers to the ad library's own show, STAYS_OPEN does nothing after counting, and
         * FAILS reports a failure through the kept callback.
         */
        enum Shown { CLOSES, STAYS_OPEN, FAILS }

        int shows;
        FullScreenContentCallback callback;
        final Shown shown;

        WatchedAd(Shown shown) {
            this.shown = shown;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            super.setFullScreenContentCallback(callback);
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shows++;
            if (shown == Shown.CLOSES) {
                super.show(activity);
            } else if (shown == Shown.FAILS) {
                // The callback must be set before show, or this dereferences null.
                callback.onAdFailedToShowFullScreenContent(new AdError());
            }
        }
    }

    static void idle() {
        // Runs the tasks now due on the main looper, so posted work such as fragment transactions
        // finishes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity home() {
        // setup drives the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Fills the open dialog's fields (id, text, id, text…) and presses OK. */
    static void confirm(FragmentActivity activity, String tag, Object... fields) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " is open", fragment);
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        // Fields come in id–text pairs; an odd count or a non-Integer id throws.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) dialog.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Clicks a method button on the home screen and confirms its dialog; returns what it started. */
    static Intent enter(MainActivity home, int buttonId, String tag, Object... fields) {
        home.findViewById(buttonId).performClick();
        idle();
        confirm(home, tag, fields);
        // Returns null when confirming started nothing, which tests use to detect rejected input.
        return shadowOf(home).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Presses the given save button of the activity (after the stand-in's ad the
     * report dialog opens), enters obra and encargado, and answers the document picker with a
     * document; returns the text written to it.
     */
    static String saveReport(FragmentActivity activity, android.view.View saveButton) {
        saveButton.performClick();
        idle();
        confirm(activity, "CreateReportFragmentDialog", R.id.obraET, "Puente", R.id.encargadoET, "Ana");
        // The picker intent must be the one the activity started, so that receiveResult reaches
        // its launcher.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri document = Uri.parse("content://documents/Puente.txt");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Registered before the result arrives, so the activity's openOutputStream on this URI
        // writes into the byte buffer.
        shadowOf(activity.getContentResolver()).registerOutputStream(document, written);
        // RESULT_OK with the URI as data is the case the launcher's callback accepts.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        idle();
        return new String(written.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Saves through the tab's save button twice: with no ad loaded (as when its load failed
     * offline), then with an ad that fails to show; {@code loaded} puts the ad in the tab. Returns
     * both reports.
     */
    static String[] saveWithoutAnAd(FragmentActivity activity, android.view.View saveButton, Consumer<InterstitialAd> loaded) {
        loaded.accept(null);
        String noAd = saveReport(activity, saveButton);
        // Shown.FAILS makes show call the failure callback at once, exercising the path where no
        // ad appears.
        loaded.accept(new WatchedAd(WatchedAd.Shown.FAILS));
        return new String[]{noAd, saveReport(activity, saveButton)};
    }
}
