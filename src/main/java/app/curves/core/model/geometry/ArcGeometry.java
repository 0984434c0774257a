/*
 * Places a circular arc from the PC and PT coordinates and the radius. The constructor derives Δ
 * from the chord, getCenter finds the center on the chosen side, and pointAt rotates the PC about
 * that center to lay out points. stationsBetween supplies the chainages that fall in between.
 */
package app.curves.core.model.geometry;

import app.curves.core.model.curve.CurvaResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Arco circular de radio R entre el PC y el PT dados por coordenadas. El centro queda a la derecha
 * o a la izquierda del sentido PC→PT.
 */
public final class ArcGeometry {

    public enum Direction { LEFT, RIGHT }

    public final double pcX;
    public final double pcY;
    public final double ptX;
    public final double ptY;
    public final double radius;
    private final double delta;
    private final CurvaResult curve;

    public ArcGeometry(double pcX, double pcY, double ptX, double ptY, double radius) {
        this.pcX = pcX;
        this.pcY = pcY;
        this.ptX = ptX;
        this.ptY = ptY;
        this.radius = radius;
        double c = Math.hypot(ptX - pcX, ptY - pcY);
        // Math.asin keeps Δ within 0..π, so the arc is never longer than a half circle, and a
        // chord longer than 2R gives NaN. With c = 28.28 and R = 20, Δ = 2·asin(0.7071) = π/2.
        this.delta = 2 * Math.asin(c / (2 * radius));
        // El triángulo PC–PI–PT: tangentes iguales R·tan(Δ/2) y la cuerda c entre sus extremos.
        this.curve = new CurvaResult(radius * Math.tan(delta / 2), c, radius);
    }

    public CurvaResult getCurve() {
        return curve;
    }

    /** Deflexión Δ en radianes. */
    public double getDeltaRadians() {
        return delta;
    }

    public double getLength() {
        return radius * getDeltaRadians();
    }

    /** {x, y} del centro, sobre la mediatriz de PC–PT a sqrt(R² − (c/2)²) de su punto medio. */
    public double[] getCenter(Direction direction) {
        double dx = ptX - pcX;
        double dy = ptY - pcY;
        double c = Math.hypot(dx, dy);
        double h = Math.sqrt(radius * radius - c * c / 4);
        // Normal unitaria a la derecha del sentido PC→PT: (dy, −dx) / c.
        double side = direction == Direction.RIGHT ? 1 : -1;
        // Example: PC (0,0), PT (28.28,0) and R 20 give h = 14.14 and a RIGHT center of (14.14,
        // −14.14), below the eastward chord.
        return new double[]{(pcX + ptX) / 2 + side * h * dy / c, (pcY + ptY) / 2 - side * h * dx / c};
    }

    /** Cadenamientos en cada múltiplo entero de step pasado from y antes de to. */
    public static List<Double> stationsBetween(double from, double to, double step) {
        List<Double> stations = new ArrayList<>();
        // Both ends are exclusive: from 10 to 35 by 10 gives 20 and 30, and a from that is itself
        // a multiple is not repeated.
        for (double station = (Math.floor(from / step) + 1) * step; station < to; station += step) {
            stations.add(station);
        }
        return stations;
    }

    /** {x, y} del punto a la distancia arc del PC, sobre el arco, hacia el PT. */
    public double[] pointAt(Direction direction, double arc) {
        double[] center = getCenter(direction);
        // A la derecha la curva gira en sentido horario, a la izquierda en sentido antihorario.
        double angle = (direction == Direction.RIGHT ? -1 : 1) * arc / radius;
        double vx = pcX - center[0];
        double vy = pcY - center[1];
        // Rotates the center-to-PC vector by angle. In the getCenter example, arc 31.42 gives −π/2
        // and the point (28.28, 0), which is the PT.
        return new double[]{center[0] + vx * Math.cos(angle) - vy * Math.sin(angle),
                center[1] + vx * Math.sin(angle) + vy * Math.cos(angle)};
    }
}
