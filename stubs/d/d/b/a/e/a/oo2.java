/* Stand-in for an internal of Google's mobile ads SDK (not served here), under the name the app's code uses. */
package d.d.b.a.e.a;

/** An ad's client side: e is its remote end. */
public final class oo2 {
    public tm2 e;
}
