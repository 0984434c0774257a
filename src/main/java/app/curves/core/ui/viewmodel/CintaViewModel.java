/*
 * Keeps the tape-curve screen's state across its tabs: the current CurvaResult in curveHolder, the
 * labels and triangle sides for the interior points, and the tab flag. computePointSides must run
 * before buildReport so that the inaccessible report lists current sides.
 */
package app.curves.core.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.curves.core.model.curve.CurvaResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Estado compartido por QuanoLioActivity y sus dos pestañas: la curva, los puntos interiores de la
 * curva inaccesible y el reporte.
 */
public final class CintaViewModel extends ViewModel {

    /** Guarda la curva que las pestañas calculan a partir de sus argumentos. */
    public static final class CurveHolder {
        /**
         * Starts at the 90° example, so the getters work before any tab stores its own curve.
         */
        public CurvaResult curve = new CurvaResult(5.0, 7.071, 5.0);

        public CurvaResult getCurve() {
            return curve;
        }
    }

    public final CurveHolder curveHolder = new CurveHolder();
    /** Elige el encabezado y el contenido del reporte: pestaña accesible o inaccesible. */
    public boolean accessible = true;
    public final MutableLiveData<List<String>> pointLabels = new MutableLiveData<>();
    /** Por punto: {adyacente, opuesto, hipotenusa}, medidos desde el PC sobre la cuerda PC–PT. */
    public List<double[]> pointSides = new ArrayList<>();

    public double getRadius() {
        return curveHolder.getCurve().radius;
    }

    public void updatePointLabels(int count) {
        List<String> labels = new ArrayList<>();
        // Labels are numbered from 1; a count of zero or less posts an empty list.
        for (int i = 1; i <= count; i++) {
            labels.add("Punto " + i);
        }
        // setValue must run on the main thread, and observers receive the whole new list.
        pointLabels.setValue(labels);
    }

    /**
     * count puntos dividen el arco en count + 1 arcos iguales. Para el punto a un ángulo φ del PC:
     * hipotenusa = 2R·sin(φ/2), adyacente = hipotenusa·cos((Δ−φ)/2), opuesto =
     * hipotenusa·sin((Δ−φ)/2).
     */
    public void computePointSides(int count) {
        CurvaResult curve = curveHolder.getCurve();
        double delta = Math.toRadians(curve.getDeflection());
        List<double[]> sides = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // With Δ = 90°, R = 20 and count 3, point 2 has φ = 45°, hipotenusa = 40·sin 22.5° =
            // 15.31, angle 22.5°, adyacente 14.14 and opuesto 5.86.
            double phi = delta * i / (count + 1);
            double hipotenusa = 2 * curve.radius * Math.sin(phi / 2);
            double angle = (delta - phi) / 2;
            sides.add(new double[]{hipotenusa * Math.cos(angle), hipotenusa * Math.sin(angle), hipotenusa});
        }
        // The list is replaced rather than edited, so a report sees either the old set or the new
        // set whole.
        pointSides = sides;
    }

    /**
     * The accessible argument, not the field, picks the last section. Numbers are formatted with
     * the default locale, so the decimal separator follows the device.
     */
    public String buildReport(String heading, String obra, String realizo, boolean accessible) {
        CurvaResult curve = curveHolder.getCurve();
        StringBuilder sb = new StringBuilder();
        sb.append(heading).append('\n');
        sb.append("Obra: ").append(obra).append('\n');
        sb.append("Realizó: ").append(realizo).append("\n\n");
        sb.append(String.format("Radio: %.2f%n", curve.radius));
        sb.append(String.format("Deflexión: %.2f°%n", curve.getDeflection()));
        sb.append(String.format("Cuerda: %.2f%n", curve.getChord()));
        // Arc length is Δ in radians times R: π/2·20 = 31.42.
        sb.append(String.format("Longitud de curva: %.2f%n", Math.toRadians(curve.getDeflection()) * curve.radius));
        sb.append(String.format("Externa: %.2f%n", curve.getExternal()));
        sb.append(String.format("Interna: %.2f%n", curve.getInternal()));
        if (accessible) {
            sb.append(String.format("Distancia PI a PC y PT: %.2f%n", curve.getTangentDistance()));
        } else {
            sb.append(String.format("Distancia PC a PT: %.2f%n", curve.getPcPtDistance()));
            sb.append(String.format("Puntos interiores: %d%n", pointSides.size()));
            for (int i = 0; i < pointSides.size(); i++) {
                double[] s = pointSides.get(i);
                sb.append(String.format("Punto %d: adyacente %.2f, opuesto %.2f, hipotenusa %.2f%n", i + 1, s[0], s[1], s[2]));
            }
        }
        return sb.toString();
    }
}
