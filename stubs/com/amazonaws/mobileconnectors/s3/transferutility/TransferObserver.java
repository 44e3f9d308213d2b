/* Stand-in for the AWS Android SDK's transfer observer. */
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Keeps no state to poll, unlike the SDK's observer, which offers getId, getState and byte-count
 * getters.
 */
public class TransferObserver {
    private final int id;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile TransferListener listener;

    TransferObserver(int id) {
        this.id = id;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    private void post(Consumer<TransferListener> event) {
        handler.post(() -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }

    void state(TransferState state) {
        post(listener -> listener.onStateChanged(id, state));
    }

    void progress(long bytesCurrent, long bytesTotal) {
        post(listener -> listener.onProgressChanged(id, bytesCurrent, bytesTotal));
    }

    void error(Exception ex) {
        post(listener -> listener.onError(id, ex));
    }
}
