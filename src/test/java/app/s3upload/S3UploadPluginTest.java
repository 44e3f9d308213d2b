package app.s3upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStore;
import org.jclouds.blobstore.BlobStoreContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(HttpClientTestRunner.class)
public class S3UploadPluginTest {
    static final String CALLS = "com.example.uploader/aws_s3";
    static final String PROGRESS = "com.example.uploader/aws_s3_progress";

    static class Reply implements MethodChannel.Result {
        boolean done;
        Object value;
        String error;

        @Override
        public void success(Object result) {
            done = true;
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            done = true;
            error = errorCode;
        }

        @Override
        public void notImplemented() {
            done = true;
            error = "notImplemented";
        }
    }

    static final class Events implements EventChannel.EventSink {
        final List<Object> values = new ArrayList<>();
        boolean ended;

        @Override
        public void success(Object event) {
            values.add(event);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            values.add(errorCode);
        }

        @Override
        public void endOfStream() {
            ended = true;
        }
    }

    BlobStore store;
    S3Proxy proxy;
    BinaryMessenger messenger = new BinaryMessenger();
    S3UploadPlugin plugin = new S3UploadPlugin();
    FlutterPlugin.FlutterPluginBinding binding;
    File file;

    @Before
    public void setUp() throws Exception {
        store = ContextBuilder.newBuilder("transient").build(BlobStoreContext.class).getBlobStore();
        store.createContainerInLocation(null, "bucket");
        proxy = S3Proxy.builder().blobStore(store).endpoint(URI.create("http://127.0.0.1:0")).build();
        proxy.start();
        while (!proxy.getState().equals("STARTED")) {
            Thread.sleep(10);
        }
        System.setProperty("aws.s3.endpoint", "http://127.0.0.1:" + proxy.getPort());
        binding = new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger);
        plugin.onAttachedToEngine(binding);
        file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[] {1, 2, 3, 4, 5});
    }

    @After
    public void tearDown() throws Exception {
        proxy.stop();
        System.clearProperty("aws.s3.endpoint");
    }

    Map<String, Object> args(String path) {
        Map<String, Object> args = new HashMap<>();
        args.put("accessKey", "access");
        args.put("secretKey", "secret");
        args.put("bucketName", "bucket");
        args.put("pathUrl", path);
        args.put("folders", "photos");
        return args;
    }

    Reply call(Map<String, Object> args) throws InterruptedException {
        Reply reply = new Reply();
        messenger.invokeMethod(CALLS, new MethodCall("uploadToS3", args), reply);
        for (int i = 0; i < 1000 && !reply.done; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply;
    }

    @Test
    public void uploadStoresObjectAndReportsProgress() throws Exception {
        Events events = new Events();
        assertTrue(messenger.listen(PROGRESS, null, events));

        Reply reply = call(args(file.getPath()));

        String key = (String) reply.value;
        assertTrue(key, key.matches("photos/\\d+\\.jpg"));
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5},
                store.getBlob("bucket", key).getPayload().openStream().readAllBytes());
        assertEquals(100, events.values.get(events.values.size() - 1));
        messenger.cancel(PROGRESS, null);
        assertTrue(events.ended);
        assertNull(plugin.eventSink);
    }

    @Test
    public void errorEndsProgressStreamAndRepliesNull() throws Exception {
        Events events = new Events();
        messenger.listen(PROGRESS, null, events);
        Map<String, Object> args = args(file.getPath());
        args.put("bucketName", "missing-bucket");

        Reply reply = call(args);

        assertTrue(reply.done);
        assertNull(reply.value);
        assertTrue(events.ended);
        assertNull(plugin.eventSink);
    }

    @Test
    public void badArgumentsAndFilesAreRefused() throws Exception {
        Map<String, Object> blank = args(file.getPath());
        blank.put("secretKey", "  ");
        assertEquals("INVALID_ARGUMENTS", call(blank).error);
        assertEquals("INVALID_ARGUMENTS", call(null).error);
        Reply missing = call(args(file.getPath() + ".gone"));
        assertTrue(missing.done);
        assertNull(missing.value);
        File empty = File.createTempFile("empty", ".txt");
        Reply emptyReply = call(args(empty.getPath()));
        assertTrue(emptyReply.done);
        assertNull(emptyReply.error);
        assertNull(emptyReply.value);
    }

    @Test
    public void detachClearsHandlersAndContext() throws Exception {
        plugin.onDetachedFromEngine(binding);
        assertEquals("notImplemented", call(args(file.getPath())).error);
        assertFalse(messenger.listen(PROGRESS, null, new Events()));
        plugin.onMethodCall(new MethodCall("uploadToS3", args(file.getPath())), new Reply() {
            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                assertEquals("NO_CONTEXT", errorCode);
                super.error(errorCode, errorMessage, errorDetails);
            }
        });
    }

    @Test
    public void transferStatesMapToStableCases() {
        assertArrayEquals(new int[] {4, 6, 5, 0, 1, 3, 2},
                TransferStateOrdinals.$SwitchMap$com$amazonaws$mobileconnectors$s3$transferutility$TransferState);
    }
}
