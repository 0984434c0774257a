/*
 * Robolectric tests of the home screen and the pages it leads to. They cover the about menu item,
 * the interstitial countdown that comes before each method's dialog, the review prompt and its
 * store fallback, the help pages and the about screen's app list and links. The countdowns are
 * ints in the app's preference file, read and set directly through small helpers between activity
 * starts.
 */
package com.brinolio.trazamicurva.outter.views;

import static com.brinolio.trazamicurva.outter.views.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.adeler.trazacurvas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        // The file name comes from a string resource, so the test reads the same file the
        // activities write.
        return app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    private static int stored(int key) {
        // Gives -1 when the key is absent.
        return prefs().getInt(RuntimeEnvironment.getApplication().getString(key), -1);
    }

    private static void store(int key, int value) {
        // commit() writes at once, so the next home() sees the value.
        prefs().edit().putInt(RuntimeEnvironment.getApplication().getString(key), value).commit();
    }

    /** Lets the web address (or any other) answer, so only what is registered can be started. */
    private static void answers(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // Any package and class name will do; only the match with the intent counts.
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "Viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void homeHasItsToolbarMenuAndAboutPage() {
        MainActivity home = home();
        assertNotNull(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.about));
        shadowOf(home).clickMenuItem(R.id.about);
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutAdelerActivity.class.getName(), about.getComponent().getClassName());
    }

    @Test
    public void interstitialCountdownGatesTheMethodButtons() {
        // A stored 2 opens the dialog at once and stores 1.
        MainActivity home = home();
        WatchedAd ad = new WatchedAd(WatchedAd.Shown.CLOSES);
        home.interstitialAd = ad;
        home.findViewById(R.id.estacionIB).performClick();
        idle();
        assertEquals(0, ad.shows);
        // Each press counts down by one: 2 becomes 1, and no ad is shown above zero.
        assertEquals(1, stored(R.string.times_to_show_interstitial));
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("EstacionDialogFragment"));

        // At zero the ad is shown, and the dialog opens only once it is dismissed.
        home = home();
        WatchedAd open = new WatchedAd(WatchedAd.Shown.STAYS_OPEN);
        home.interstitialAd = open;
        // With 1 stored, this press reaches zero, so the STAYS_OPEN ad is shown and holds the
        // dialog back.
        home.findViewById(R.id.teodolitoIB).performClick();
        idle();
        assertEquals(1, open.shows);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("TeodolitoDialogFragment"));
        int next = stored(R.string.times_to_show_interstitial);
        // After the ad, the countdown restarts at 1 or 2, not one fixed number, hence the range
        // check.
        assertTrue(String.valueOf(next), next == 1 || next == 2);

        // Storing 1 again makes the next press reach zero. The CLOSES ad is dismissed at once, and
        // the dialog then opens.
        store(R.string.times_to_show_interstitial, 1);
        home = home();
        home.interstitialAd = new WatchedAd(WatchedAd.Shown.CLOSES);
        home.findViewById(R.id.teodolitoIB).performClick();
        idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("TeodolitoDialogFragment"));

        // The screen turns while the ad is open, and the ad is closed afterwards.
        store(R.string.times_to_show_interstitial, 1);
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        WatchedAd held = new WatchedAd(WatchedAd.Shown.STAYS_OPEN);
        turned.get().interstitialAd = held;
        // The press reaches zero and shows the held ad; recreate() then replaces the activity it
        // was shown over.
        turned.get().findViewById(R.id.cintaIB).performClick();
        turned.recreate();
        idle();
        // No assertion follows; the test passes as long as dismissing the ad after the turn throws
        // nothing.
        held.callback.onAdDismissedFullScreenContent();
        idle();
    }

    @Test
    public void reviewPromptShowsAtZeroAndOpensTheStorePage() {
        // Each home start counts the review counter down by one, so 3 becomes 2 and the prompt
        // stays hidden.
        store(R.string.review_app_int, 3);
        assertEquals(View.GONE, home().findViewById(R.id.reviewLayout).getVisibility());
        assertEquals(2, stored(R.string.review_app_int));

        // At 0 the prompt shows and the counter restarts somewhere from 5 to 15.
        store(R.string.review_app_int, 0);
        MainActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.reviewLayout).getVisibility());
        int next = stored(R.string.review_app_int);
        assertTrue(String.valueOf(next), next >= 5 && next <= 15);

        home.findViewById(R.id.calificaIV).performClick();
        assertEquals("market://details?id=com.adeler.trazacurvas", shadowOf(home).getNextStartedActivity().getDataString());
        // With no store app, the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        answers("https://play.google.com/store/apps/details?id=com.adeler.trazacurvas");
        home.findViewById(R.id.calificaIV).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.adeler.trazacurvas", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void helpButtonsOpenTheirPage() {
        // Each row gives a help button, the drawable its page must show and the text its page must
        // show.
        int[][] pages = {{R.id.cintaHelpIB, R.drawable.ic_cinta_help, R.string.cinta_suposiciones},
                {R.id.estacionHelpIB, R.drawable.ic_estacion_help, R.string.estacion_suposiciones},
                {R.id.teodolitoHelpIB, R.drawable.ic_teodolito_help, R.string.teodolito_suposiciones}};
        MainActivity home = home();
        for (int[] page : pages) {
            home.findViewById(page[0]).performClick();
            SuposicionActivity help = start(SuposicionActivity.class, shadowOf(home).getNextStartedActivity());
            // getCreatedFromResId tells which resource the drawable came from.
            assertEquals(page[1], shadowOf(((ImageView) help.findViewById(R.id.mainIV)).getDrawable()).getCreatedFromResId());
            assertEquals(help.getString(page[2]), ((TextView) help.findViewById(R.id.mainDescTV)).getText().toString());
        }
    }

    @Test
    public void aboutListsTheAppsAndItsLinks() {
        AboutAdelerActivity about = Robolectric.buildActivity(AboutAdelerActivity.class).setup().get();
        RecyclerView apps = about.findViewById(R.id.appsRV);
        // Laid out by hand so that all four cards exist. Each card must show the adeler_aps name
        // at its index and open the store page of its package.
        apps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        apps.layout(0, 0, 1080, 4000);
        String[] names = about.getResources().getStringArray(R.array.adeler_aps);
        String[] packages = {"com.example.projectLogbook", "com.example.nivelesandroid", "com.example.topotoolcase", "com.example.generadorvarillas"};
        assertEquals(4, apps.getChildCount());
        for (int i = 0; i < 4; i++) {
            View card = apps.getChildAt(i);
            assertEquals(names[i], ((TextView) card.findViewById(R.id.nameTV)).getText().toString());
            card.performClick();
            assertEquals("market://details?id=" + packages[i], shadowOf(about).getNextStartedActivity().getDataString());
        }

        about.findViewById(R.id.calificaIV).performClick();
        assertEquals("market://details?id=com.adeler.trazacurvas", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.facebookButton).performClick();
        assertEquals("fb://page/100000000000000", shadowOf(about).getNextStartedActivity().getDataString());
        // Mail starts only where a mail app answers.
        about.findViewById(R.id.mailusIB).performClick();
        // With no resolver for mailto, the app starts nothing.
        assertNull(shadowOf(about).getNextStartedActivity());
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail";
        mailApp.activityInfo.name = "Mail";
        // Once a mailto SENDTO resolver exists, the next press starts the mail intent, with
        // adeler_mail as the first recipient.
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        about.findViewById(R.id.mailusIB).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(about.getString(R.string.adeler_mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
