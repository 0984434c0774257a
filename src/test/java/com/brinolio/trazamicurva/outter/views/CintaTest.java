/*
 * Robolectric tests of the tape-curve flow from the home screen. cinta fills the dialog with side,
 * chord and radius and starts QuanoLioActivity, and tab switches the pager and returns a tab's
 * view; each test then checks shown values or saved reports. Side 10, chord 14.142 and radius 20
 * make a 90° curve, and every expected figure below follows from that.
 */
package com.brinolio.trazamicurva.outter.views;

import static com.brinolio.trazamicurva.outter.views.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.quanolio.report.CintaReportFragment;
import app.quanolio.report.InaccessibleTabFragment;

import com.adeler.trazacurvas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CintaTest {

    private static QuanoLioActivity cinta(String side, String chord, String radius) {
        Intent started = enter(home(), R.id.cintaIB, "CintaDialogFragment",
                R.id.ladoET, side, R.id.cuerdaET, chord, R.id.RadioET, radius);
        assertEquals(QuanoLioActivity.class.getName(), started.getComponent().getClassName());
        return start(QuanoLioActivity.class, started);
    }

    private static View tab(QuanoLioActivity activity, int position) {
        ((ViewPager2) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
        idle();
        // FragmentStateAdapter tags each fragment "f" plus its item id, which by default is the
        // position.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        return fragment.requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void accessibleTabShowsTheCurve() {
        View tab = tab(cinta("10", "14.142", "20"), 0);
        assertEquals("20.00", text(tab, R.id.radioTV));
        // 14.142 / (2·10) = 0.7071, and acos gives 45°, so Δ = 90°.
        assertEquals("90.00°", text(tab, R.id.deflexionTV));
        assertEquals("28.28", text(tab, R.id.cuerdaTV));
        assertEquals("31.42", text(tab, R.id.longCurvaTV));
        // 20·(1/cos 45° − 1) = 8.28 and 20·(1 − cos 45°) = 5.86.
        assertEquals("8.28", text(tab, R.id.externaTV));
        assertEquals("5.86", text(tab, R.id.internaTV));
        // On this tab the field shows the tangent distance, 20·tan 45° = 20.
        assertEquals("20.00", text(tab, R.id.distanciaAPCPTTextView));
    }

    @Test
    public void wrongInputGivesAToastAndStartsNothing() {
        MainActivity home = home();
        // A chord of 20 with side 10 is rejected with a toast and no activity starts; an empty
        // chord is rejected with a different toast.
        assertNull(enter(home, R.id.cintaIB, "CintaDialogFragment", R.id.ladoET, "10", R.id.cuerdaET, "20", R.id.RadioET, "20"));
        assertEquals(home.getString(R.string.cuerda_cant_2radios), ShadowToast.getTextOfLatestToast());
        assertNull(enter(home, R.id.cintaIB, "CintaDialogFragment", R.id.ladoET, "10", R.id.cuerdaET, "", R.id.RadioET, "20"));
        assertEquals(home.getString(R.string.no_empty_data_allowed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inaccessibleTabListsInsidePoints() {
        View tab = tab(cinta("10", "14.142", "20"), 1);
        Spinner spinner = tab.findViewById(R.id.pointsLabelSpinner);
        // The same field on this tab shows the long chord, 28.28.
        assertEquals("28.28", text(tab, R.id.distanciaAPCPTTextView));
        // The tab opens with three interior points; one add press takes it to five, and two remove
        // presses bring it back to three.
        assertEquals(3, spinner.getAdapter().getCount());
        tab.findViewById(R.id.addInsidePointIB).performClick();
        idle();
        assertEquals("5", text(tab, R.id.insidePointsLabel));
        assertEquals(5, spinner.getAdapter().getCount());
        tab.findViewById(R.id.removeInsidePointIB).performClick();
        tab.findViewById(R.id.removeInsidePointIB).performClick();
        idle();
        assertEquals("3", text(tab, R.id.insidePointsLabel));
        assertEquals(3, spinner.getAdapter().getCount());

        // The middle of three points: half the chord along it, the internal off it, and the
        // hypotenuse 2R·sin(Δ/4), with the running sums.
        spinner.setSelection(1);
        idle();
        // Matches computePointSides for point 2 of 3; the bracketed figures are 14.14 + 5.86 =
        // 20.00 and 20.00 + 15.31 = 35.31.
        assertEquals("14.14", text(tab, R.id.adyacenteTV));
        assertEquals("5.86 (20.00)", text(tab, R.id.opuestoTV));
        assertEquals("15.31 (35.31)", text(tab, R.id.hipotenusaTV));
    }

    @Test
    public void bothReportsAreSavedToTheChosenDocument() {
        QuanoLioActivity activity = cinta("10", "14.142", "20");
        String accessible = saveReport(activity, tab(activity, 0).findViewById(R.id.saveFAB));
        // Each report begins with its tab's heading, so the prefix tells which tab's report was
        // written.
        assertTrue(accessible, accessible.startsWith(activity.getString(R.string.reporte_cinta_accesible)));
        assertTrue(accessible, accessible.contains("Puente") && accessible.contains("Ana") && accessible.contains("28.28"));

        String inaccessible = saveReport(activity, tab(activity, 1).findViewById(R.id.saveFAB));
        assertTrue(inaccessible, inaccessible.startsWith(activity.getString(R.string.reporte_cinta_inaccesible)));
        // The point line follows buildReport's "Punto %d" format with two decimals.
        assertTrue(inaccessible, inaccessible.contains("adyacente 14.14, opuesto 5.86, hipotenusa 15.31"));
    }

    @Test
    public void reportsAreSavedWithNoAdAndWhenTheAdFailsToShow() {
        QuanoLioActivity activity = cinta("10", "14.142", "20");
        View accessible = tab(activity, 0);
        CintaReportFragment accessibleTab = (CintaReportFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        // saveWithoutAnAd returns two reports, one with no ad and one after a failed show, and
        // both must still be written.
        for (String report : saveWithoutAnAd(activity, accessible.findViewById(R.id.saveFAB), ad -> accessibleTab.interstitialAd = ad)) {
            assertTrue(report, report.startsWith(activity.getString(R.string.reporte_cinta_accesible)));
        }
        // After the failed show, the tab is expected to hold a different ad object.
        assertFalse("the ad that failed is replaced", accessibleTab.interstitialAd instanceof WatchedAd);

        View inaccessible = tab(activity, 1);
        InaccessibleTabFragment inaccessibleTab = (InaccessibleTabFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        for (String report : saveWithoutAnAd(activity, inaccessible.findViewById(R.id.saveFAB), ad -> inaccessibleTab.interstitialAd = ad)) {
            assertTrue(report, report.startsWith(activity.getString(R.string.reporte_cinta_inaccesible)));
        }
    }
}
