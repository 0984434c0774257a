/*
 * Keeps the AbstractAdViewAdapter passed to its constructor in a final field and adds nothing
 * else.
 */
package d.d.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class i implements d.d.b.a.a.d0.b_2 {
    public final AbstractAdViewAdapter adapter;

    public i(AbstractAdViewAdapter adapter) {
        this.adapter = adapter;
    }
}
