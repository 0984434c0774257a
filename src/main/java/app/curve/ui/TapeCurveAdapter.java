/*
 * Supplies two ViewPager2 pages for the tape and chord report, and gives each one the same three
 * numbers from the constructor through its argument Bundle.
 */
package app.curve.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.quanolio.report.CintaReportFragment;
import app.quanolio.report.InaccessibleTabFragment;

/**
 * ViewPager2 adapter del reporte Cinta/Cuerda.
 *   [0] CintaReportFragment
 *   [1] InaccessibleTabFragment
 */
public final class TapeCurveAdapter extends FragmentStateAdapter {

    public final double cordLength;
    public final double radius;
    public final double xSide;

    public TapeCurveAdapter(@NonNull FragmentActivity activity,
                            double cordLength,
                            double radius,
                            double xSide)
    {
        super(activity);
        this.cordLength = cordLength;
        this.radius     = radius;
        this.xSide      = xSide;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment createFragment(int pos)
    {
        // Any position other than 1 falls through to CintaReportFragment, which with getItemCount
        // returning 2 means position 0.
        Fragment f = (pos == 1)
                ? new InaccessibleTabFragment()
                : new CintaReportFragment();

        // A new Bundle per call keeps each page's arguments separate; the three keys must match
        // what both fragments read, or they get 0.0.
        Bundle args = new Bundle();
        args.putDouble("com.example.trazacurvas.cinta_cuerda", cordLength);
        args.putDouble("com.example.trazacurvas.cinta_radio",  radius);
        args.putDouble("com.example.trazacurvas.cinta_x_side", xSide);
        f.setArguments(args);
        return f;
    }
}
