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
    @Test
    public void run() throws Exception {
        BinaryMessenger messenger = new BinaryMessenger();
        FlutterPlugin.FlutterPluginBinding binding =
                new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger);
        S3UploadPlugin plugin = new S3UploadPlugin();
        plugin.onAttachedToEngine(binding);
        messenger.listen("com.example.uploader/aws_s3_progress", null, new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                System.out.println("progress " + event);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                System.out.println("progress error " + errorCode + ": " + errorMessage);
            }

            @Override
            public void endOfStream() {
                System.out.println("progress ended");
            }
        });
        Map<String, Object> args = new HashMap<>();
        args.put("accessKey", System.getProperty("accessKey", "access"));
        args.put("secretKey", System.getProperty("secretKey", "secret"));
        args.put("bucketName", System.getProperty("bucket"));
        args.put("pathUrl", System.getProperty("file"));
        args.put("folders", System.getProperty("folders", "uploads"));
        boolean[] done = new boolean[1];
        messenger.invokeMethod("com.example.uploader/aws_s3", new MethodCall("uploadToS3", args),
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        done[0] = true;
                        System.out.println("reply " + result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        done[0] = true;
                        System.out.println("reply error " + errorCode + ": " + errorMessage);
                    }

                    @Override
                    public void notImplemented() {
                        done[0] = true;
                        System.out.println("reply not implemented");
                    }
                });
        while (!done[0]) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        plugin.onDetachedFromEngine(binding);
    }
}
