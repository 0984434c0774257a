/* Stand-in for an internal of Google's mobile ads SDK (not served here), under the name the app's code uses. */
package d.d.b.a.a.d0;

/** Marks the listeners that a mediation adapter hands out. */
public interface b_2 {
}
