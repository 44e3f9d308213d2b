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

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the Flutter engine's part: attaches the plug-in, listens to progress, sends uploadToS3 with
 * -Dfile, -Dbucket and -Dfolders (keys from -DaccessKey, -DsecretKey; server from -Daws.s3.endpoint),
 * prints each progress event and the reply, then detaches.
 */
@RunWith(HttpClientTestRunner.class)
public class UploadExample {
    /** Prints progress events and the reply; the reply is what is not a percentage. */
    static final class Printer implements EventChannel.EventSink, MethodChannel.Result {
        boolean done;

        @Override
        public void success(Object result) {
            done |= !(result instanceof Integer);
            System.out.println((done ? "reply " : "progress ") + result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            done = true;
            System.out.println("reply error " + errorCode + ": " + errorMessage);
        }

        @Override
        public void endOfStream() {
            System.out.println("progress ended");
        }

        @Override
        public void notImplemented() {
            done = true;
            System.out.println("reply not implemented");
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
        args.put("bucketName", System.getProperty("bucket"));
        args.put("pathUrl", System.getProperty("file"));
        args.put("folders", System.getProperty("folders", "uploads"));
        messenger.invokeMethod("com.example.uploader/aws_s3", new MethodCall("uploadToS3", args), printer);
        while (!printer.done) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        plugin.onDetachedFromEngine(binding);
    }
}
