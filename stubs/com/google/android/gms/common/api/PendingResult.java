/* Stand-in for Google Play services' Wearable data layer (not served): see README. */
package com.google.android.gms.common.api;

/** The outcome of a call; its callback runs once both the result and the callback are there. */
public class PendingResult<R extends Result> {
    private R result;
    private ResultCallback<? super R> callback;

    public void setResultCallback(ResultCallback<? super R> callback) {
        this.callback = callback;
        deliver();
    }

    public void setResult(R result) {
        this.result = result;
        deliver();
    }

    private void deliver() {
        if (result != null && callback != null) {
            callback.onResult(result);
            callback = null;
        }
    }
}
