/*
 * A Flutter plugin that uploads a local file to an S3 bucket and reports progress. On attach it
 * registers a method channel for upload calls and an event channel for progress, and it
 * unregisters both on detach. An uploadToS3 call checks its string arguments and the file, builds
 * a TransferUtility from the given credentials, and starts the upload under a timestamped key. The
 * call is then handed to an UploadTransferListener, which answers it later and sends percentages
 * through eventSink. Bad arguments or a missing context end the call with an error. File problems,
 * failure and cancellation end it with a null success.
 */
package app.s3upload;

import android.content.Context;
import android.util.Log;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.Date;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class S3UploadPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, EventChannel.StreamHandler {
    /**
     * Set by onListen and cleared by onCancel or by a listener's onError. While it is null, no
     * Dart side is listening and progress events are dropped.
     */
    public EventChannel.EventSink eventSink;
    /**
     * The application context, held between attach and detach. It is null afterwards, which makes
     * an upload call fail with NO_CONTEXT.
     */
    public Context context;

    public EventChannel eventChannel;
    public MethodChannel methodChannel;

    @Override
    public final void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Context applicationContext = binding.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        BinaryMessenger binaryMessenger = binding.getBinaryMessenger();
        Intrinsics.checkNotNullExpressionValue(binaryMessenger, "getBinaryMessenger(...)");
        this.context = applicationContext;

        // Both channel names must match the ones used on the Dart side, or calls and events never
        // connect.
        MethodChannel channel = new MethodChannel(binaryMessenger, "com.example.uploader/aws_s3");
        channel.setMethodCallHandler(this);
        this.methodChannel = channel;

        EventChannel eventChannel = new EventChannel(binaryMessenger, "com.example.uploader/aws_s3_progress");
        eventChannel.setStreamHandler(this);
        this.eventChannel = eventChannel;
    }

    @Override
    public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.context = null;

        // Removing the handlers stops the engine from calling into this plugin after detach.
        if (this.methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
        }
        this.methodChannel = null;

        if (this.eventChannel != null) {
            eventChannel.setStreamHandler(null);
        }
        this.eventChannel = null;

    }

    @Override
    public final void onListen(Object arguments, EventChannel.EventSink events) {
        // Only the latest sink is kept, so a second onListen replaces the first.
        this.eventSink = events;
    }

    @Override
    public final void onCancel(Object arguments) {
        EventChannel.EventSink eventSink = this.eventSink;
        if (eventSink != null) {
            eventSink.endOfStream();
        }
        this.eventSink = null;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        MethodCall methodCall = call;
        Intrinsics.checkNotNullParameter(methodCall, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        if (!Intrinsics.areEqual(methodCall.method, "uploadToS3")) {
            result.notImplemented();
        } else {
            Object obj = methodCall.arguments;
            // Arguments that are not a Map are treated the same as missing ones.
            Map arguments = obj instanceof Map ? (Map) obj : null;
            if (arguments == null) {
                Log.e("AWS_S3", "Arguments missing");
                result.error("INVALID_ARGUMENTS", "No arguments provided", null);
                return;
            }

            // Any value that is absent or is not a String becomes null and then fails the check
            // below.
            Object accessKey = arguments.get("accessKey");
            String accessKey2 = accessKey instanceof String ? (String) accessKey : null;
            Object secretKey = arguments.get("secretKey");
            String secretKey2 = secretKey instanceof String ? (String) secretKey : null;
            Object bucketName = arguments.get("bucketName");
            String bucketName2 = bucketName instanceof String ? (String) bucketName : null;
            Object pathUrl = arguments.get("pathUrl");
            String pathUrl2 = pathUrl instanceof String ? (String) pathUrl : null;
            Object folders = arguments.get("folders");
            String folders2 = folders instanceof String ? (String) folders : null;

            // All five values must be non-null Strings that are not blank. Otherwise
            // the call ends with INVALID_ARGUMENTS.
            if (accessKey2 != null && !StringsKt.isBlank(accessKey2) && secretKey2 != null && !StringsKt.isBlank(secretKey2) && bucketName2 != null && !StringsKt.isBlank(bucketName2) && pathUrl2 != null && !StringsKt.isBlank(pathUrl2) && folders2 != null && !StringsKt.isBlank(folders2)) {
                File file = new File(pathUrl2);
                // These file checks answer with a null success rather than an error, so the caller
                // sees the same null as for a failed or cancelled upload.
                if (!file.exists()) {
                    Log.e("AWS_S3", "File does not exist: ".concat(pathUrl2));
                    result.success(null);
                } else if (file.length() == 0) {
                    Log.e("AWS_S3", "File is empty: ".concat(pathUrl2));
                    result.success(null);
                } else if (!file.canRead()) {
                    Log.e("AWS_S3", "File is not readable: ".concat(pathUrl2));
                    result.success(null);
                } else {
                    Log.d("AWS_S3", "File exists and readable: ".concat(pathUrl2));
                    Context contextTmp = this.context;
                    if (contextTmp != null) {
                        Context it = contextTmp;
                        BasicAWSCredentials basicAWSCredentials = new BasicAWSCredentials(accessKey2, secretKey2);
                        // The credentials come from the call arguments, so each upload builds its
                        // own S3 client and TransferUtility.
                        AmazonS3Client amazonS3Client = new AmazonS3Client(basicAWSCredentials);
                        AWSMobileClient awsMobileClient = AWSMobileClient.getInstance();

                        TransferUtility transferUtility = TransferUtility.builder().context(it.getApplicationContext())
                                .awsConfiguration(awsMobileClient.getConfiguration()).s3Client(amazonS3Client).build();
                        Intrinsics.checkNotNullExpressionValue(transferUtility, "build(...)");

                        // The returned instance is discarded. The call is there to set up the
                        // SDK's shared network-loss handler for this context before the transfer
                        // starts.
                        TransferNetworkLossHandler.getInstance(it);

                        // Object key: <folders>/<timestamp>.<extension>
                        long time = new Date().getTime();
                        String fileName = file.getName();
                        // The time part is milliseconds since the epoch, taken from Date.getTime.
                        String objectKey = folders2 + "/" + time + "." + StringsKt.substringAfterLast(fileName, '.', "");
                        TransferObserver transferObserver = transferUtility.upload(bucketName2, objectKey, file);

                        // Each upload gets a fresh completion flag, which the listener uses so
                        // that result gets exactly one reply. On this path onMethodCall returns
                        // without replying itself.
                        Ref.BooleanRef completion = new Ref.BooleanRef();
                        transferObserver.setTransferListener(new UploadTransferListener(completion, result, objectKey, this));
                    } else {
                        Log.e("AWS_S3", "Context is null");
                        result.error("NO_CONTEXT", "Context is null", null);
                    }
                }
            } else {
                Log.e("AWS_S3", "Invalid or missing parameters");
                result.error("INVALID_ARGUMENTS", "One or more required parameters are missing or empty", null);
            }
        }
    }
}
