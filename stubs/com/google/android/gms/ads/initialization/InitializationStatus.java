/* Stand-in for Google's mobile ads SDK (not served here): only what this app calls, no ad service. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
