/*
 * Stand-in for the AWS Android SDK's transfer observer: hands one transfer's state, progress and
 * errors to the listener set on it, on the main thread.
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {
    private final int id;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile TransferListener listener;

    TransferObserver(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    void state(TransferState state) {
        handler.post(() -> {
            if (listener != null) {
                listener.onStateChanged(id, state);
            }
        });
    }

    void progress(long bytesCurrent, long bytesTotal) {
        handler.post(() -> {
            if (listener != null) {
                listener.onProgressChanged(id, bytesCurrent, bytesTotal);
            }
        });
    }

    void error(Exception ex) {
        handler.post(() -> {
            if (listener != null) {
                listener.onError(id, ex);
            }
        });
    }
}
