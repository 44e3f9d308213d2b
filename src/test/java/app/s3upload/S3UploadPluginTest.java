/*
 * Runs the S3 upload plug-in end to end against an in-memory S3 server. Before each test, an
 * S3Proxy is started over a transient jclouds blob store holding the container bucket, the plug-in
 * is pointed at it through the aws.s3.endpoint property, it is attached to a Flutter binding, and
 * a five-byte temp file is written. Calls go through UploadExample.call, which sends uploadToS3 on
 * the messenger and waits for a reply, while progress events reach a Printer listening on the
 * progress channel.
 */
package app.s3upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import example.UploadExample;
import example.UploadExample.Printer;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.HashMap;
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
    static final String PROGRESS = "com.example.uploader/aws_s3_progress";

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
        // Port 0 lets the system pick a free port; the bound port is read back with getPort once
        // the proxy has started.
        proxy = S3Proxy.builder().blobStore(store).endpoint(URI.create("http://127.0.0.1:0")).build();
        proxy.start();
        // Polls every 10 ms until the proxy reports STARTED, so the port put into the endpoint
        // property below is the one it listens on.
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
        // Cleared so that no later code reads the endpoint of this stopped proxy.
        System.clearProperty("aws.s3.endpoint");
    }

    /**
     * Valid arguments for one upload; each test changes single entries to reach the case it
     * checks.
     */
    Map<String, Object> args(String path) {
        Map<String, Object> args = new HashMap<>();
        args.put("accessKey", "access");
        args.put("secretKey", "secret");
        args.put("bucketName", "bucket");
        args.put("pathUrl", path);
        args.put("folders", "photos");
        return args;
    }

    Printer call(Map<String, Object> args) throws InterruptedException {
        return UploadExample.call(messenger, args);
    }

    @Test
    public void uploadStoresObjectAndReportsProgress() throws Exception {
        Printer events = new Printer();
        assertTrue(messenger.listen(PROGRESS, null, events));

        Printer reply = call(args(file.getPath()));

        String key = (String) reply.value;
        // The stored key must be the folders value, a slash, digits and .jpg, for example
        // photos/123.jpg, and the blob under that key must hold the file's five bytes.
        assertTrue(key, key.matches("photos/\\d+\\.jpg"));
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5},
                store.getBlob("bucket", key).getPayload().openStream().readAllBytes());
        // Only the last progress value is checked: it must be 100 once the upload is done.
        assertEquals(100, events.values.get(events.values.size() - 1));
        // Cancelling the listen must end the stream on the Printer and clear the plug-in's
        // eventSink.
        messenger.cancel(PROGRESS, null);
        assertTrue(events.ended);
        assertNull(plugin.eventSink);
    }

    @Test
    public void errorEndsProgressStreamAndRepliesNull() throws Exception {
        Printer events = new Printer();
        messenger.listen(PROGRESS, null, events);
        Map<String, Object> args = args(file.getPath());
        // The store never created this container, so the upload fails.
        args.put("bucketName", "missing-bucket");

        Printer reply = call(args);

        // A failed upload still answers success with null rather than an error, and it also ends
        // the progress stream.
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
        // Blank secret key and null arguments are both refused with the code INVALID_ARGUMENTS.
        assertEquals("INVALID_ARGUMENTS", call(null).error);
        // A path that does not exist and an empty file both get success(null), with no error code.
        for (String path : new String[] {file.getPath() + ".gone", File.createTempFile("empty", ".txt").getPath()}) {
            Printer reply = call(args(path));
            assertTrue(reply.done && reply.value == null && reply.error == null);
        }
    }

    @Test
    public void detachClearsHandlersAndContext() throws Exception {
        plugin.onDetachedFromEngine(binding);
        // After detaching, the method channel has no handler, so the messenger answers
        // notImplemented and listen returns false.
        assertEquals("notImplemented", call(args(file.getPath())).error);
        assertFalse(messenger.listen(PROGRESS, null, new Printer()));
        Printer reply = new Printer();
        // Calling the plug-in directly still reaches its handler, but it answers NO_CONTEXT
        // because detaching cleared its context.
        plugin.onMethodCall(new MethodCall("uploadToS3", args(file.getPath())), reply);
        assertEquals("NO_CONTEXT", reply.error);
    }

    @Test
    public void transferStatesMapToStableCases() {
        // Pins the table TransferStateOrdinals holds, indexed by TransferState ordinal: the first
        // constant maps to case 4, the second to case 6, and so on.
        assertArrayEquals(new int[] {4, 6, 5, 0, 1, 3, 2},
                TransferStateOrdinals.$SwitchMap$com$amazonaws$mobileconnectors$s3$transferutility$TransferState);
    }
}
