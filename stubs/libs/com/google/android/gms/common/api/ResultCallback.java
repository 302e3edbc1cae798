// Stand-in for Google Play services location (it needs the Play services app on the device):
// receives a PendingResult's answer.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
