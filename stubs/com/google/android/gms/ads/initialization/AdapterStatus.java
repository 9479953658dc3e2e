// Stand-in for the Google Mobile Ads SDK's AdapterStatus: q0() is the description, r0() the
// initialisation latency in ms.
package com.google.android.gms.ads.initialization;

public class AdapterStatus {

    private final String description;
    private final int latency;

    public AdapterStatus(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String q0() {
        return description;
    }

    public int r0() {
        return latency;
    }
}
