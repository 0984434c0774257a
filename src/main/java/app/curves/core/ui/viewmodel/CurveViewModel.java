/*
 * Holds the station-curve screen's state. initCurve builds the ArcGeometry that every getter
 * reads, and arcs turns the spacing or point count into distances along the arc. getPointLabels
 * and getPointData map those same distances to chainages and coordinates. buildReport combines the
 * curve figures with the labels and data arrays and with the direction, pcCadena, lenOrPoints and
 * pointsString that the tabs set.
 */
package app.curves.core.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import app.curves.core.model.geometry.ArcGeometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Estado compartido por EstacionCurvaActivity y sus dos pestañas: la curva entre PC y PT, sus
 * puntos y lo que el reporte necesita.
 */
public final class CurveViewModel extends ViewModel {

    /**
     * Null until initCurve runs; every getter here dereferences it.
     */
    public ArcGeometry curveCalculator;
    // Los fija la pestaña que abre el diálogo del reporte.
    public ArcGeometry.Direction direction = ArcGeometry.Direction.RIGHT;
    public Double pcCadena = 0.0;
    public Double lenOrPoints = 0.0;
    /**
     * buildReport reads labels and data in parallel and walks labels, so data must be at least as
     * long.
     */
    public String[] labels = new String[0];
    public String[] data = new String[0];
    /**
     * Used as the format string for lenOrPoints in the report.
     */
    public String pointsString = "";

    public void initCurve(double pcX, double pcY, double ptX, double ptY, double radius) {
        curveCalculator = new ArcGeometry(pcX, pcY, ptX, ptY, radius);
    }

    public double getRadius() {
        return curveCalculator.radius;
    }

    public double getDeflection() {
        return Math.toDegrees(curveCalculator.getDeltaRadians());
    }

    public double getCurveLength() {
        return curveCalculator.getLength();
    }

    public String getCenterCoordinates(ArcGeometry.Direction direction) {
        return coordinates(curveCalculator.getCenter(direction));
    }

    /** "(x, y)" con dos decimales; lo que redondea a cero se muestra sin signo. */
    private static String coordinates(double[] point) {
        // Without the 0.005 cut-off, −0.001 would print as "-0.00".
        return String.format("(%.2f, %.2f)", Math.abs(point[0]) < 0.005 ? 0.0 : point[0], Math.abs(point[1]) < 0.005 ? 0.0 : point[1]);
    }

    /**
     * Distancias desde el PC de cada punto. Con useLen, lenOrPoints es la distancia entre
     * estaciones: el PC, cada múltiplo entero de ella pasado el cadenamiento del PC, y el PT. Sin
     * él, lenOrPoints puntos repartidos por igual del PC al PT.
     */
    private List<Double> arcs(boolean useLen, double lenOrPoints, double pcCadena) {
        double length = getCurveLength();
        List<Double> arcs = new ArrayList<>();
        if (useLen) {
            arcs.add(0.0);
            // Example: chainage 10, length 31.42 and spacing 10 give stations 20, 30 and 40, so
            // the arcs are 0, 10, 20, 30 and 31.42.
            for (double station : ArcGeometry.stationsBetween(pcCadena, pcCadena + length, lenOrPoints)) {
                arcs.add(station - pcCadena);
            }
            arcs.add(length);
        } else {
            // The cast drops any fraction; a count of 1 gives only the PC, and 0 gives no points.
            int count = (int) lenOrPoints;
            for (int i = 0; i < count; i++) {
                // Five points on a 31.42 arc fall every 7.85.
                arcs.add(count > 1 ? length * i / (count - 1) : 0.0);
            }
        }
        return arcs;
    }

    public String[] getPointLabels(boolean useLen, double lenOrPoints, double pcCadena) {
        List<Double> arcs = arcs(useLen, lenOrPoints, pcCadena);
        String[] result = new String[arcs.size()];
        for (int i = 0; i < result.length; i++) {
            // Adding pcCadena back turns each distance into a chainage: 0 becomes 10.00 and 31.42
            // becomes 41.42.
            result[i] = String.format("%.2f", pcCadena + arcs.get(i));
        }
        return result;
    }

    public String[] getPointData(ArcGeometry.Direction direction, boolean useLen, double lenOrPoints, double pcCadena) {
        List<Double> arcs = arcs(useLen, lenOrPoints, pcCadena);
        String[] result = new String[arcs.size()];
        for (int i = 0; i < result.length; i++) {
            // Uses the same arcs call as getPointLabels, so with the same arguments both arrays
            // line up by index.
            result[i] = coordinates(curveCalculator.pointAt(direction, arcs.get(i)));
        }
        return result;
    }

    public String buildReport(String heading, String obra, String realizo, String side) {
        StringBuilder sb = new StringBuilder();
        sb.append(heading).append('\n');
        sb.append("Obra: ").append(obra).append('\n');
        sb.append("Realizó: ").append(realizo).append('\n');
        sb.append("Lado: ").append(side).append('\n');
        sb.append(String.format(pointsString, lenOrPoints)).append('\n');
        sb.append(String.format("Cadenamiento PC: %.2f%n", pcCadena));
        sb.append("Centro: ").append(getCenterCoordinates(direction)).append("\n\n");
        sb.append(String.format("Radio: %.2f%n", getRadius()));
        sb.append(String.format("Deflexión: %.2f°%n", getDeflection()));
        // The CurvaResult built in ArcGeometry recovers the same Δ, so this chord equals the
        // straight PC–PT distance.
        sb.append(String.format("Cuerda: %.2f%n", curveCalculator.getCurve().getChord()));
        sb.append(String.format("Longitud de curva: %.2f%n", getCurveLength()));
        sb.append(String.format("Externa: %.2f%n", curveCalculator.getCurve().getExternal()));
        sb.append(String.format("Interna: %.2f%n%n", curveCalculator.getCurve().getInternal()));
        for (int i = 0; i < labels.length; i++) {
            sb.append(labels[i]).append(": ").append(data[i]).append('\n');
        }
        return sb.toString();
    }
}
