/*
 * Drives the S3 upload plug-in as the Dart side would: it attaches the plug-in to a Flutter
 * binding, listens on the progress event channel, sends uploadToS3 with keys and paths taken from
 * system properties, then detaches. Printer records and prints everything sent back. call runs
 * Robolectric's main looper while it waits, so that work queued on the main thread can run and
 * deliver the reply. S3UploadPluginTest reuses both.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.s3upload.HttpClientTestRunner;
import app.s3upload.S3UploadPlugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Attaches the plug-in, listens, uploads -Dfile to -Dbucket/-Dfolders; prints progress and reply. */
@RunWith(HttpClientTestRunner.class)
public class UploadExample {
    /** Keeps and prints progress (numbers) and the reply (anything else). */
    public static final class Printer implements EventChannel.EventSink, MethodChannel.Result {
        public final List<Object> values = new ArrayList<>();
        /**
         * done is set by any reply, success or error, while ended is set only by endOfStream.
         */
        public boolean done;
        public boolean ended;
        public Object value;
        public String error;

        @Override
        public void success(Object result) {
            // An Integer counts as progress, and any other value, null included, counts as the
            // reply.
            System.out.println((result instanceof Integer ? "progress " : "reply ") + result);
            if (result instanceof Integer) {
                values.add(result);
            } else {
                done = true;
                value = result;
            }
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            done = true;
            error = errorCode;
            System.out.println("reply error " + errorCode + ": " + errorMessage);
        }

        @Override
        public void notImplemented() {
            // Reported through error with the code notImplemented, which the tests compare
            // against.
            error("notImplemented", "not implemented", null);
        }

        @Override
        public void endOfStream() {
            ended = true;
            System.out.println("progress ended");
        }
    }

    @Test
    public void run() throws Exception {
        BinaryMessenger messenger = new BinaryMessenger();
        FlutterPlugin.FlutterPluginBinding binding =
                new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger);
        S3UploadPlugin plugin = new S3UploadPlugin();
        plugin.onAttachedToEngine(binding);
        Printer printer = new Printer();
        messenger.listen("com.example.uploader/aws_s3_progress", null, printer);
        Map<String, Object> args = new HashMap<>();
        args.put("accessKey", System.getProperty("accessKey", "access"));
        args.put("secretKey", System.getProperty("secretKey", "secret"));
        // bucket and file have no default, so they are null when not set.
        args.put("bucketName", System.getProperty("bucket"));
        args.put("pathUrl", System.getProperty("file"));
        args.put("folders", System.getProperty("folders", "uploads"));
        call(messenger, args);
        plugin.onDetachedFromEngine(binding);
    }

    /** Sends uploadToS3 and waits up to 20 s for the reply. */
    public static Printer call(BinaryMessenger messenger, Map<String, Object> args) throws InterruptedException {
        Printer reply = new Printer();
        messenger.invokeMethod("com.example.uploader/aws_s3", new MethodCall("uploadToS3", args), reply);
        // Runs at most 1000 rounds of a 20 ms sleep, about 20 s in all, and stops early once a
        // reply arrives; on timeout the Printer is returned with done still false.
        for (int i = 0; i < 1000 && !reply.done; i++) {
            Thread.sleep(20);
            // Runs the tasks posted to the main looper; without this call they would stay queued
            // while this thread sleeps.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply;
    }
}
