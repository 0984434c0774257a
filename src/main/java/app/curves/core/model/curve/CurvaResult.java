/*
 * Holds a simple circular curve laid out by tape and derives its elements from a single angle.
 * getDeflection turns the measured chord and side into Δ, and every other getter uses only radius
 * and Δ/2.
 */
package app.curves.core.model.curve;

/**
 * Curva circular simple a partir de lo medido con cinta desde el PI: xSide es la distancia igual
 * medida desde el PI sobre ambas tangentes, cuerda la distancia entre esas dos marcas y radius el
 * radio elegido. Con 5, 7.071 y 5 la deflexión es de 90°.
 */
public final class CurvaResult {
    public final double xSide;
    public final double cuerda;
    public final double radius;

    public CurvaResult(double xSide, double cuerda, double radio) {
        this.xSide = xSide;
        this.cuerda = cuerda;
        this.radius = radio;
    }

    /** Deflexión Δ en grados: 2·acos(cuerda / (2·xSide)). */
    public double getDeflection() {
        // The ratio must lie in 0..1 or acos returns NaN; a ratio of 0 gives 180° and a ratio of 1
        // gives 0°.
        return Math.toDegrees(2 * Math.acos(cuerda / (2 * xSide)));
    }

    private double halfDeflection() {
        return Math.toRadians(getDeflection()) / 2;
    }

    /** Distancia del PI al PC y al PT. */
    public double getTangentDistance() {
        return radius * Math.tan(halfDeflection());
    }

    /**
     * This is the long chord for the chosen radius, not the measured cuerda: with 10, 14.142 and
     * 20 it is 28.28.
     */
    public double getChord() {
        return 2 * radius * Math.sin(halfDeflection());
    }

    public double getExternal() {
        return radius * (1 / Math.cos(halfDeflection()) - 1);
    }

    public double getInternal() {
        return radius * (1 - Math.cos(halfDeflection()));
    }

    /** Distancia en línea recta del PC al PT, que es la cuerda larga. */
    public double getPcPtDistance() {
        return getChord();
    }
}
