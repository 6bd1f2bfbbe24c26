// Stand-in: an internal interface of Play Billing (its log event, not public in the served AAR); only the member ImageHelper calls.
package com.google.android.gms.internal.play_billing;

/** The billing library's log event, as the telemetry transport sends it: zzc() is its encoded bytes. */
public interface zzhe {
    byte[] zzc();
}
