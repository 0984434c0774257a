package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs under the worker's lock: calls {@code setFutureRetry()} on the worker when its
 * {@code mAreConstraintsUnmet} flag is set, otherwise hands the future over to the worker's
 * {@code mFuture}.
 */
public class a implements Runnable {

    public final ConstraintTrackingWorker e;

    public final ListenableFuture d;

    public a(ConstraintTrackingWorker trackingWorker, ListenableFuture ancestorCompleter) {
        e = trackingWorker;
        d = ancestorCompleter;
    }

    @Override
    public void run() {
        // The flag test and the hand-off share one lock, so mAreConstraintsUnmet cannot change between the check and
        // the chosen action.
        synchronized (e.mLock) {
            if (e.mAreConstraintsUnmet) {
                e.setFutureRetry();
            } else {
                e.mFuture.setFuture(d);
            }
        }
    }
}
