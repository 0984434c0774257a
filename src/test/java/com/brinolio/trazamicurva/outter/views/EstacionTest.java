/*
 * Robolectric tests of the station method. They fill the dialog opened from the home screen and
 * take the intent it starts. Then they start EstacionCurvaActivity and read its two pager tabs,
 * right curve at position 0 and left curve at 1. They check the figures, the station list, the
 * refusal of bad input and report saving, including saving with an ad that fails and with a screen
 * turn while an ad is open.
 */
package com.brinolio.trazamicurva.outter.views;

import static com.brinolio.trazamicurva.outter.views.AppDriver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.quanolio.report.RightTabFragment;
import app.quanolio.report.StationCurveTabFragment;

import com.adeler.trazacurvas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EstacionTest {

    /** PC (0,0), PT (10,0), chainage 100, with the given radius and length (or point count). */
    private static Intent estacion(MainActivity home, String radius, String lenOrPoints, boolean useLen) {
        home.findViewById(R.id.estacionIB).performClick();
        idle();
        // The dialog is looked up by its fragment tag after idle(), since the click only commits
        // the fragment. A checked toggle makes the last field a station spacing in metres;
        // unchecked makes it a point count.
        ToggleButton toggle = ((androidx.fragment.app.DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("EstacionDialogFragment")).getDialog().findViewById(R.id.distancePointsTB);
        toggle.setChecked(useLen);
        confirm(home, "EstacionDialogFragment", R.id.pcCoordETX, "0", R.id.pcCoordETY, "0", R.id.ptCoordETX, "10",
                R.id.ptCoordETY, "0", R.id.RadioET, radius, R.id.cadenaPCET, "100", R.id.lenOrPointsET, lenOrPoints);
        // Null when the input was refused and nothing was started. getNextStartedActivity also
        // takes the intent off the list, so each call sees only its own start.
        return org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
    }

    private static View tab(EstacionCurvaActivity activity, int position) {
        ((ViewPager2) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
        idle();
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which is its
        // position by default. Switching without a smooth scroll and idling makes the fragment
        // exist before this lookup.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String[] rows(View tab, int id) {
        RecyclerView list = tab.findViewById(R.id.inArcPointsRV);
        // A RecyclerView creates rows only on layout, so it is measured and laid out by hand. Rows
        // that would fall below 4000 px are never created, so a longer list would come back short.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        String[] result = new String[list.getChildCount()];
        for (int i = 0; i < result.length; i++) {
            result[i] = text(list.getChildAt(i), id);
        }
        return result;
    }

    @Test
    public void bothTabsShowTheCurveAndItsStations() {
        // Worked numbers: chord PC–PT is 10 and radius 10, so sin(Δ/2) = 5/10 and Δ = 60°. The arc
        // is 10·π/3 = 10.47. The centre lies √(100 − 25) = 8.66 from the chord midpoint (5, 0).
        Intent started = estacion(home(), "10", "5", true);
        assertEquals(EstacionCurvaActivity.class.getName(), started.getComponent().getClassName());
        EstacionCurvaActivity activity = start(EstacionCurvaActivity.class, started);

        View right = tab(activity, 0);
        assertEquals("60.00°", text(right, R.id.deflexionTV));
        assertEquals("10.47", text(right, R.id.longCurvaTV));
        assertEquals("10.00", text(right, R.id.cuerdaTV));
        assertEquals("(5.00, -8.66)", text(right, R.id.centroCoordTV));
        // Stations every 5 from chainage 100 give 105 and 110, and the PT closes the list at 100 +
        // 10.47.
        assertArrayEquals(new String[]{"100.00", "105.00", "110.00", "110.47"}, rows(right, R.id.pointNameTV));
        // On the circle about (5, -8.66), from PC to PT.
        assertArrayEquals(new String[]{"(0.00, 0.00)", "(4.76, 1.34)", "(9.59, 0.23)", "(10.00, 0.00)"}, rows(right, R.id.pointCoordTV));

        View left = tab(activity, 1);
        // The left curve mirrors the right about the chord, so the centre and every y change sign.
        assertEquals("(5.00, 8.66)", text(left, R.id.centroCoordTV));
        assertArrayEquals(new String[]{"(0.00, 0.00)", "(4.76, -1.34)", "(9.59, -0.23)", "(10.00, 0.00)"}, rows(left, R.id.pointCoordTV));
    }

    @Test
    public void pointCountSpreadsPointsEvenly() {
        EstacionCurvaActivity activity = start(EstacionCurvaActivity.class, estacion(home(), "10", "4", false));
        View right = tab(activity, 0);
        // The 10.47 arc splits into 3 equal steps of 3.49 between the 4 points.
        assertArrayEquals(new String[]{"100.00", "103.49", "106.98", "110.47"}, rows(right, R.id.pointNameTV));
        assertArrayEquals(new String[]{"(0.00, 0.00)", "(3.26, 1.19)", "(6.74, 1.19)", "(10.00, 0.00)"}, rows(right, R.id.pointCoordTV));
    }

    @Test
    public void wrongInputGivesAToastAndStartsNothing() {
        MainActivity home = home();
        // A radius of 5 is half the 10 chord and is refused with the radios_cant_cuerda toast.
        assertNull(estacion(home, "5", "5", true));
        assertEquals(home.getString(R.string.radios_cant_cuerda), ShadowToast.getTextOfLatestToast());
        assertNull(estacion(home, "", "5", true));
        assertEquals(home.getString(R.string.no_empty_data_allowed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bothTabsSaveAReport() {
        EstacionCurvaActivity activity = start(EstacionCurvaActivity.class, estacion(home(), "10", "5", true));
        // Each report names its side, the 5 m spacing and the centre, and lists stations as
        // chainage: (x, y).
        String right = saveReport(activity, tab(activity, 0).findViewById(R.id.saveFAB));
        assertTrue(right, right.startsWith(activity.getString(R.string.reporte_estacion)));
        assertTrue(right, right.contains("Puente") && right.contains("Ana") && right.contains("Derecha")
                && right.contains("Estaciones cada 5.00 m") && right.contains("(5.00, -8.66)") && right.contains("110.47: (10.00, 0.00)"));
        String left = saveReport(activity, tab(activity, 1).findViewById(R.id.saveFAB));
        assertTrue(left, left.contains("Izquierda") && left.contains("(5.00, 8.66)") && left.contains("105.00: (4.76, -1.34)"));
    }

    @Test
    public void reportsAreSavedWithNoAdWhenTheAdFailsToShowAndAfterATurn() {
        // The controller is kept so the activity can be recreated later in the test.
        ActivityController<EstacionCurvaActivity> controller = Robolectric.buildActivity(EstacionCurvaActivity.class, estacion(home(), "10", "5", true)).setup();
        EstacionCurvaActivity activity = controller.get();
        idle();
        View right = tab(activity, 0);
        RightTabFragment rightTab = (RightTabFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        // The lambda puts the test's ad into the tab fragment's interstitialAd field. Every report
        // handed back must still name the side.
        for (String report : saveWithoutAnAd(activity, right.findViewById(R.id.saveFAB), ad -> rightTab.interstitialAd = ad)) {
            assertTrue(report, report.contains("Derecha"));
        }

        View left = tab(activity, 1);
        StationCurveTabFragment leftTab = (StationCurveTabFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        for (String report : saveWithoutAnAd(activity, left.findViewById(R.id.saveFAB), ad -> leftTab.interstitialAd = ad)) {
            assertTrue(report, report.contains("Izquierda"));
        }

        // The screen turns while the ad is open; the old tab's ad is closed afterwards.
        WatchedAd open = new WatchedAd(WatchedAd.Shown.STAYS_OPEN);
        rightTab.interstitialAd = open;
        right.findViewById(R.id.saveFAB).performClick();
        // recreate() rebuilds the activity and its tabs, so the callback held by open belongs to
        // the old right tab.
        controller.recreate();
        idle();
        // No assertion follows; the test passes as long as this dismissal throws nothing.
        open.callback.onAdDismissedFullScreenContent();
        idle();
    }
}
