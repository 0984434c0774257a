/*
 * Receives the completion notice that MainActivity passes to MobileAds.initialize; its handler is
 * empty, so the reported initialization status is ignored.
 */
package com.brinolio.trazamicurva.outter.views;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitializationCallback implements OnInitializationCompleteListener {
        @Override
        public final void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        }
