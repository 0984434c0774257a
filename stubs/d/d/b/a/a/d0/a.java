/* Stand-in for an internal of Google's mobile ads SDK (not served here), under the name the app's code uses. */
package d.d.b.a.a.d0;

/** Base of the ad listeners: J() is told when the ad's metadata changes. */
public abstract class a {
    public void J() {
    }
}
