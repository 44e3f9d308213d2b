/*
 * Receives transfer callbacks for one S3 upload and turns them into a single reply on the Flutter
 * method channel plus a stream of percentage progress events. Terminal states and errors answer
 * result at most once through the shared completion flag. Completion replies with the object key,
 * and cancellation, failure or error reply with null. Progress goes to the plugin's current event
 * sink when one is set, and an error also ends and clears that sink.
 */
package app.s3upload;

import android.util.Log;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class UploadTransferListener implements TransferListener {

    // Guards the result so it is answered only once
    public final Ref.BooleanRef completion;

    public final MethodChannel.Result result;

    /**
     * The key the upload was started with, which becomes the success value on completion.
     */
    public final String objectKey;

    /**
     * Its eventSink is read fresh on every event, so a sink set or cleared later is picked up.
     */
    public final S3UploadPlugin plugin;



    public UploadTransferListener(Ref.BooleanRef completion, MethodChannel.Result result, String objectKey, S3UploadPlugin plugin) {
        this.completion = completion;
        this.result = result;
        this.objectKey = objectKey;
        this.plugin = plugin;
    }

    @Override
    public final void onStateChanged(int id, TransferState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        Log.d("AWS_S3", "State changed to " + state + " for ID " + id);
        // TransferState ordinals: 0 WAITING, 1 IN_PROGRESS, 2 PAUSED, 4 COMPLETED, 5 CANCELED, 6 FAILED
        switch (state.ordinal()) {
            case 0:
                Log.d("AWS_S3", "Upload WAITING for ID: " + id);
                break;
            case 1:
                Log.d("AWS_S3", "Upload IN_PROGRESS for ID: " + id);
                break;
            case 2:
                Log.d("AWS_S3", "Upload PAUSED for ID: " + id);
                break;
            case 4:
                Log.i("AWS_S3", "Upload COMPLETED for ID: " + id);
                // Checking completion.element before replying matters because a MethodChannel.Result
                // can be replied to only once, and onError may already have answered.
                if (!this.completion.element) {
                    this.result.success(this.objectKey);
                    this.completion.element = true;
                    break;
                }
                break;
            case 5:
                Log.w("AWS_S3", "Upload CANCELED for ID: " + id);
                if (!this.completion.element) {
                    this.result.success(null);
                    this.completion.element = true;
                    return;
                }
                break;
            case 6:
                Log.e("AWS_S3", "Upload FAILED for ID: " + id);
                if (!this.completion.element) {
                    this.result.success(null);
                    this.completion.element = true;
                    return;
                }
                break;
            default:
                Log.d("AWS_S3", "Upload other state: " + state + " for ID: " + id);
                break;
        }
    }

    @Override
    public final void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // The percentage is computed in long arithmetic before the int cast. For example, 512 of
        // 2048 bytes gives 51200 / 2048 = 25. A bytesTotal of 0 or less gives 0 instead of
        // dividing by zero.
        int progress = bytesTotal > 0 ? (int) ((bytesCurrent * 100) / bytesTotal) : 0;
        Log.d("AWS_S3", "Progress: " + progress + "% for ID: " + id);

        EventChannel.EventSink eventSink = this.plugin.eventSink;
        if (eventSink != null) {
            eventSink.success(progress);
        }
    }

    @Override
    public final void onError(int id, Exception ex) {
        Intrinsics.checkNotNullParameter(ex, "ex");
        Log.e("AWS_S3", "Error during upload: " + ex.getMessage(), ex);
        EventChannel.EventSink eventSink = this.plugin.eventSink;
        if (eventSink != null) {
            eventSink.endOfStream();
        }
        // Clearing the plugin's sink keeps later progress callbacks from sending to the stream
        // that was just ended.
        this.plugin.eventSink = null;

        if (!completion.element) {
            result.success(null);
            completion.element = true;
        }
    }
}
