package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs under the worker's lock: calls {@code setFutureRetry()} on the worker when its
 * {@code mAreConstraintsUnmet} flag is set, otherwise hands the future over to the worker's
 * {@code mFuture}.
 */
public class a implements Runnable {

    public final ConstraintTrackingWorker worker;

    public final ListenableFuture future;

    public a(ConstraintTrackingWorker trackingWorker, ListenableFuture ancestorCompleter) {
        worker = trackingWorker;
        future = ancestorCompleter;
    }

    @Override
    public void run() {
        // The flag test and the hand-off share one lock, so mAreConstraintsUnmet cannot change between the check and
        // the chosen action.
        synchronized (worker.mLock) {
            if (worker.mAreConstraintsUnmet) {
                worker.setFutureRetry();
            } else {
                worker.mFuture.setFuture(future);
            }
        }
    }
}
