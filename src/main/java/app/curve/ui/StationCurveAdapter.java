/*
 * Builds the two pages of a ViewPager2 report: position 1 gets a StationCurveTabFragment and every
 * other position a RightTabFragment. The curve values handed to the constructor are kept in final
 * fields and copied into a new argument Bundle each time a page is created, so both pages read the
 * same numbers under the same keys.
 */
package app.curve.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.quanolio.report.RightTabFragment;
import app.quanolio.report.StationCurveTabFragment;

/**
 * Adaptador para las pestañas del reporte de la curva por estaciones.
 */
public final class StationCurveAdapter extends FragmentStateAdapter {

    /**
     * Set once in the constructor and only read when a page's arguments are built.
     */
    public final double pcX;
    public final double pcY;
    public final double ptX;
    public final double ptY;
    public final double stationRadius;
    public final double chainPc;
    public final double lenOrPoints;
    public final boolean useLen;

    public StationCurveAdapter(@NonNull FragmentActivity activity,
                               double pcX,
                               double pcY,
                               double ptX,
                               double ptY,
                               double stationRadius,
                               double chainPc,
                               double lenOrPoints,
                               boolean useLen) {
        super(activity);
        this.pcX           = pcX;
        this.pcY           = pcY;
        this.ptX           = ptX;
        this.ptY           = ptY;
        this.stationRadius = stationRadius;
        this.chainPc       = chainPc;
        this.lenOrPoints   = lenOrPoints;
        this.useLen        = useLen;
    }

    /**
     * Fixed at two pages, so createFragment is only asked for positions 0 and 1.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment createFragment(int pos) {
        Fragment f = (pos == 1)
                ? new StationCurveTabFragment()
                : new RightTabFragment();

        // The key strings must match the ones the receiving fragments read; a mismatched key is
        // simply absent from the Bundle, and Bundle.getDouble then yields 0.0 instead of failing.
        Bundle args = new Bundle();
        args.putDouble("com.example.trazacurvas.pc_x",            pcX);
        args.putDouble("com.example.trazacurvas.pc_y",            pcY);
        args.putDouble("com.example.trazacurvas.pt_x",            ptX);
        args.putDouble("com.example.trazacurvas.pt_y",            ptY);
        args.putDouble("com.example.trazacurvas.estacion_radio",  stationRadius);
        args.putDouble("com.example.trazacurvas.pc_cadena",       chainPc);
        args.putDouble("com.example.trazacurvas.len_or_points",   lenOrPoints);
        args.putBoolean("com.example.trazacurvas.use_len",        useLen);
        f.setArguments(args);
        return f;
    }
}
