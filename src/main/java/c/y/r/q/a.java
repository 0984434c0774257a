package c.y.r.q;

import androidx.work.impl.workers.ConstraintTrackingWorker;

/**
 * Runs under the worker's lock: calls {@code b()} on the worker when its {@code j} flag is set,
 * otherwise hands the future over to the worker's {@code k}.
 */
public class a implements Runnable {

    public final ConstraintTrackingWorker e;

    public final d.d.c.a.a.a d;

    public a(ConstraintTrackingWorker trackingWorker, d.d.c.a.a.a ancestorCompleter) {
        e = trackingWorker;
        d = ancestorCompleter;
    }

    @Override
    public void run() {
        // The flag test and the hand-off share one lock, so j cannot change between the check and
        // the chosen action.
        synchronized (e.i_2) {
            if (e.j) {
                e.b();
            } else {
                e.k.l(d);
            }
        }
    }
}
