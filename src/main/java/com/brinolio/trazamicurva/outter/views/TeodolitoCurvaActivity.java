/*
 * Computes a deflection-angle layout table once in onCreate from four intent extras: radius, β in
 * degrees, PC chainage and spacing. It hands the name and data arrays to TheodoliteListAdapter,
 * and nothing is recomputed later.
 */
package com.brinolio.trazamicurva.outter.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.curve.ui.TheodoliteListAdapter;
import app.curves.core.model.geometry.ArcGeometry;

import com.adeler.trazacurvas.R;

import java.util.List;

/**
 * Trazo por ángulos de deflexión desde el PC: una fila por estación, en cada múltiplo de la
 * distancia entre estaciones pasado el cadenamiento del PC, y el PT. Cada fila da la cuerda desde
 * la estación anterior y la deflexión desde la tangente en el PC.
 */
public final class TeodolitoCurvaActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teodolito_curva_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.teodolito_activity_title);

        double radius = getIntent().getDoubleExtra("com.example.trazacurvas.teodo_radio", 0.0);
        double beta = getIntent().getDoubleExtra("com.example.trazacurvas.teodo_beta", 0.0);
        double cadena = getIntent().getDoubleExtra("com.example.trazacurvas.teodo_cadena", 0.0);
        double distancias = getIntent().getDoubleExtra("com.example.trazacurvas.teodo_distancias", 0.0);

        // Arc length is R·β: R 20 and β 90 give 31.42, so a PC at 10 puts the PT at 41.42.
        double ptCadena = cadena + radius * Math.toRadians(beta);
        List<Double> stations = ArcGeometry.stationsBetween(cadena, ptCadena, distancias);
        // The PT is appended after the in-between stations, so it is always the last row, even
        // when it falls on a multiple.
        stations.add(ptCadena);

        String[] names = new String[stations.size()];
        String[] data = new String[stations.size()];
        double previous = cadena;
        for (int i = 0; i < names.length; i++) {
            double station = stations.get(i);
            // Chord from the previous station, starting at the PC: from 10 to 20 with R 20 it is
            // 40·sin(0.25) = 9.90.
            double chord = 2 * radius * Math.sin((station - previous) / (2 * radius));
            // Half the central angle to this station: 10 of arc gives 0.25 rad, or 14°19'26"; at
            // the PT it is β/2.
            double deflection = Math.toDegrees((station - cadena) / (2 * radius));
            names[i] = String.format("%.2f", station);
            data[i] = String.format("Cuerda %.2f  Deflexión %s", chord, toDegreesMinutesSeconds(deflection));
            previous = station;
        }
        RecyclerView pointsRV = findViewById(R.id.pointsRV);
        pointsRV.setAdapter(new TheodoliteListAdapter(names, data));
    }

    /** Grados, minutos y segundos, redondeado al segundo: 5.7296 da 5°43'46". */
    static String toDegreesMinutesSeconds(double degrees) {
        // Rounding is applied to the total seconds first, so 59.6" carries into the minutes
        // instead of printing 60.
        long seconds = Math.round(degrees * 3600);
        return String.format("%d°%02d'%02d\"", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
