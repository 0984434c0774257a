/*
 * Builds an adapter whose listener collects each Bundle it is given and whose ad holds a chosen
 * remote end. It then runs J() on a new j over that adapter and asserts what the listener got: the
 * remote end's own Bundle, then an empty one once the remote end throws.
 */
package d.d.a.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.d.b.a.e.a.di;
import d.d.b.a.e.a.oo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MetadataForwardingTest {

    private final List<Bundle> received = new ArrayList<>();

    private AbstractAdViewAdapter adapter(oo2 remoteEnd) {
        // AbstractAdViewAdapter is abstract, hence the empty anonymous subclass.
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {
        };
        // received::add fits the listener's sink, so every Bundle handed on lands in received,
        // shared by both calls in the test.
        adapter.listener = new di(received::add);
        adapter.ad = new AbstractAdViewAdapter.Ad();
        adapter.ad.a_4 = remoteEnd;
        return adapter;
    }

    @Test
    public void handsTheAdsMetadataToTheListener() {
        Bundle metadata = new Bundle();
        metadata.putString("key", "value");
        oo2 remoteEnd = new oo2();
        remoteEnd.e = () -> metadata;
        new j(adapter(remoteEnd)).J();
        assertEquals(1, received.size());
        assertSame(metadata, received.get(0));

        // A remote end that fails hands on an empty bundle.
        remoteEnd.e = () -> {
            throw new RemoteException();
        };
        new j(adapter(remoteEnd)).J();
        // Index 1 is the second delivery, since both calls feed the same list.
        assertEquals(0, received.get(1).size());
    }
}
