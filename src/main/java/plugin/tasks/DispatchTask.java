/*
 * Defers several kinds of work behind one Runnable: the constructor stores an int selector and
 * four untyped arguments, and run() switches on the selector, casts the arguments as that branch
 * needs and works on whatever thread runs it. Kind 0 looks up a transport backend and queues an
 * event, kind 1 writes session data through a Writer, kinds 2 and 3 log errors, and kinds 4 to 11
 * forward to static plugin helpers. Any other value builds a Firestore RunAggregationQuery
 * request, sends it over RPC and completes the caller's TaskCompletionSource with the outcome.
 */
package plugin.tasks;

import common.ResultHolder;

import continuations.ContinuationAdapter;

import async.PendingTask;
import async.Task;
import async.TaskCompletionSource;
import async.TaskExecutors;

import runnables.EventRunnable;

import results.ResultCallback;

import backends.TransportFactory;

import transport.PendingEvent;
import transport.TransportContext;

import registry.Backend;

import scheduling.SchedulerQueue;

import queue.EventQueue;

import proto.FirestoreGrpc;
import proto.MessageBuilder;
import proto.ProtoAggregateQuery;
import proto.ProtoAggregation;
import proto.ProtoAverage;
import proto.ProtoCount;
import proto.ProtoFieldReference;
import proto.ProtoRunAggregationRequest;
import proto.ProtoRunAggregationResponse;
import proto.ProtoStructuredQuery;
import proto.ProtoSum;
import proto.TargetQuery;

import rpc.MethodDescriptorBuilder;
import rpc.MethodType;

import descriptor.MethodDescriptor;

import marshalling.ProtoMarshaller;

import remote.FirestoreClient;

import metadata.SessionState;

import storage.Writer;

import executor.CallChannel;

import util.Tasks;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.firebase.firestore.AggregateField;
import com.google.firebase.firestore.AggregateFieldList;
import com.google.firebase.firestore.AggregateQuery;
import com.google.firebase.firestore.FirebaseFirestoreException;

import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin;
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore;
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin;
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore;
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import client.CompletionListener;
import client.DatabaseHandle;
import client.FirestoreInstance;
import client.FirestoreRuntimeHolder;

import channel.CallWrapper;

import session.FirestoreSession;
import session.RpcClient;

/** Runs one of several deferred calls; {@code kind} selects which one and how the args are read. */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); 0 to 11 each have a case, and every other value, negatives
     * included, takes the aggregation branch.
     */
    public final int kind;
    /**
     * arg1 to arg4 carry no fixed type: each branch casts them, so a wrong type shows up only as a
     * ClassCastException when run() executes, not when the task is built.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * kind comes last in the parameter list although it is the first field; the arguments are
     * stored as given, with no checks.
     */
    public DispatchTask(Object arg1, Object arg2, Object arg3, Object arg4, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void run() {
        // Assigned only in the aggregation branch, either to the RPC chain's task or to an already
        // failed task, and then treated as a PendingTask.
        Task resultTask;
        switch (this.kind) {
            case 0:
                // Case 0 arguments: the runtime, the event to send, the callback to report to, and
                // the caller's transport context.
                TransportRuntime transportRuntime = (TransportRuntime) this.arg1;
                PendingEvent pendingEvent = (PendingEvent) this.arg2;
                String str = pendingEvent.backendName;
                ResultCallback resultCallback = (ResultCallback) this.arg3;
                TransportContext transportContext = (TransportContext) this.arg4;
                // Calling getClass() throws NullPointerException for a null runtime; it sits
                // before the try, so that failure leaves run() without reaching the callback.
                transportRuntime.getClass();
                Logger logger2 = TransportRuntime.logger;
                try {
                    // Backends are looked up by the event's backend name; a name with no
                    // registration yields null here rather than an exception.
                    Backend backend = transportRuntime.store.get(str);
                    if (backend == null) {
                        // Unknown backend: the same message is logged as a warning and passed to
                        // the callback inside an IllegalArgumentException, and nothing is queued.
                        String concat2 = "Transport backend '" + str + "' is not registered";
                        logger2.warning(concat2);
                        resultCallback.complete(new IllegalArgumentException(concat2));
                    } else {
                        // The registered backend must also be a TransportFactory; another type
                        // throws ClassCastException, which the catch below reports to the
                        // callback.
                        TransportContext decorated = ((TransportFactory) backend).create(transportContext);
                        EventQueue eventQueue = transportRuntime.eventQueue;
                        EventRunnable eventRunnable = new EventRunnable(transportRuntime, pendingEvent, decorated, 4);
                        ((SchedulerQueue) eventQueue).enqueue(eventRunnable);
                        // The callback gets null as soon as the event is queued, so success here
                        // means scheduled, not delivered.
                        resultCallback.complete(null);
                    }
                    return;
                } catch (Exception e) {
                    logger2.warning("Error scheduling event " + e.getMessage());
                    resultCallback.complete(e);
                    return;
                }
            case 1:
                // Case 1 arguments: the session state, a key string passed first to every Writer
                // call, a map and a list.
                SessionState sessionState = (SessionState) this.arg1;
                String str3 = (String) this.arg2;
                Map map = (Map) this.arg3;
                List list3 = (List) this.arg4;
                Writer writer = (Writer) sessionState.writer;
                AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) sessionState.sessionId;
                // The session id is written only when the marked reference currently holds a
                // non-null string; the mark itself is not consulted.
                if (((String) atomicMarkableReference.getReference()) != null) {
                    writer.writeSessionId(str3, (String) atomicMarkableReference.getReference());
                }
                // Empty collections are skipped, so with no session id, an empty map and a
                // two-element list, only writeList runs.
                if (!map.isEmpty()) {
                    writer.writeMap(str3, false, map);
                }
                if (!list3.isEmpty()) {
                    writer.writeList(str3, list3);
                }
                return;
            case 2:
                // Cases 2 and 3 have the same shape but take EventLogger classes from different
                // packages, each passing two strings and an object to its logger's error method.
                messaging.EventLogger eventLogger = (messaging.EventLogger) this.arg1;
                String str6 = (String) this.arg2;
                String str7 = (String) this.arg3;
                Object obj = this.arg4;
                eventLogger.logger.error(str6, str7, obj);
                return;
            case 3:
                streams.EventLogger eventLogger2 = (streams.EventLogger) this.arg1;
                String str8 = (String) this.arg2;
                String str9 = (String) this.arg3;
                Object obj2 = this.arg4;
                eventLogger2.logger.error(str8, str9, obj2);
                return;
            // Cases 4 to 11 pass their four arguments, cast and in order, to a static helper of
            // the Flutter analytics, core, Firestore or WebView client plugin; those helpers
            // decide what happens.
            case 4:
                FlutterFirebaseAnalyticsPlugin.r((FlutterFirebaseAnalyticsPlugin) this.arg1, (String) this.arg2, (String) this.arg3, (TaskCompletionSource) this.arg4);
                return;
            case 5:
                FlutterFirebaseCorePlugin.k((FlutterFirebaseCorePlugin) this.arg1, (GeneratedAndroidFirebaseCore.CoreFirebaseOptions) this.arg2, (String) this.arg3, (TaskCompletionSource) this.arg4);
                return;
            case 6:
                FlutterFirebaseFirestorePlugin.Q((GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp) this.arg1, (String) this.arg2, (GeneratedAndroidFirebaseFirestore.Result) this.arg3, (GeneratedAndroidFirebaseFirestore.PigeonGetOptions) this.arg4);
                return;
            case 7:
                FlutterFirebaseFirestorePlugin.M((AggregateQuery) this.arg1, (GeneratedAndroidFirebaseFirestore.AggregateSource) this.arg2, (List) this.arg3, (GeneratedAndroidFirebaseFirestore.Result) this.arg4);
                return;
            case 8:
                WebViewClientProxyApi.WebViewClientImpl.b((WebViewClientProxyApi.WebViewClientImpl) this.arg1, (WebView) this.arg2, (Message) this.arg3, (Message) this.arg4);
                return;
            case 9:
                WebViewClientProxyApi.WebViewClientImpl.n((WebViewClientProxyApi.WebViewClientImpl) this.arg1, (WebView) this.arg2, (SslErrorHandler) this.arg3, (SslError) this.arg4);
                return;
            case 10:
                WebViewClientProxyApi.WebViewClientImpl.i((WebViewClientProxyApi.WebViewClientImpl) this.arg1, (WebView) this.arg2, (WebResourceRequest) this.arg3, (WebResourceError) this.arg4);
                return;
            case 11:
                WebViewClientProxyApi.WebViewClientImpl.k((WebViewClientProxyApi.WebViewClientImpl) this.arg1, (WebView) this.arg2, (WebResourceRequest) this.arg3, (WebResourceResponse) this.arg4);
                return;
            default:
                // Default branch arguments: the aggregate task, the Firestore instance, the
                // aggregate fields and the completion source the outcome is reported to.
                final aggregation.AggregateTask aggregateTask = (aggregation.AggregateTask) this.arg1;
                final FirestoreInstance firestoreInstance = (FirestoreInstance) this.arg2;
                // AggregateFieldList extends ArrayList, so this cast is the only type check on the
                // field list; an empty list still sends a request with no aggregations.
                final ArrayList aggregateFields = (AggregateFieldList) this.arg3;
                final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.arg4;
                // The session comes from the holder's stored result; if it did not succeed, no
                // request is built and the caller's source fails with an UNAVAILABLE error below.
                ResultHolder resultHolder = ((FirestoreRuntimeHolder) aggregateTask.holder).result;
                if (resultHolder.success) {
                    FirestoreSession firestoreSession = (FirestoreSession) resultHolder.value;
                    FirestoreClient firestoreClient = firestoreSession.client;
                    DatabaseHandle dbHandle;
                    // the handle is created on first use
                    synchronized (firestoreInstance) {
                        if (firestoreInstance.handle == null) {
                            firestoreInstance.handle = firestoreInstance.createHandle(firestoreInstance.source);
                        }
                        // Read inside the lock, so the handle used is the one stored by whichever
                        // thread created it.
                        dbHandle = firestoreInstance.handle;
                    }
                    TargetQuery queryTarget = firestoreClient.toQueryTarget(dbHandle);
                    // hashMap maps each alias to its aggregation name, arrayList2 collects the
                    // aggregation protos in order, and hashSet holds the names already seen.
                    final HashMap hashMap = new HashMap();
                    final ArrayList arrayList2 = new ArrayList();
                    final HashSet hashSet = new HashSet();
                    for (Object element : aggregateFields) {
                        AggregateField aggregateField = (AggregateField) element;
                        String aggregationName = aggregateField.alias;
                        // A field whose name was already seen is skipped entirely, so duplicates
                        // send one aggregation and share one alias.
                        if (!hashSet.contains(aggregationName)) {
                            hashSet.add(aggregationName);
                            // Aliases number from one by the count of aggregations already added:
                            // names A, B, A give aggregate_1 for A and aggregate_2 for B, and the
                            // repeated A uses no number.
                            String str10 = "aggregate_" + (arrayList2.size() + 1);
                            hashMap.put(str10, aggregationName);
                            // A field reference is built for every field, though only the sum and
                            // average branches attach it.
                            MessageBuilder newBuilder = ProtoFieldReference.newBuilder();
                            String field = aggregateField.getFieldPath();
                            newBuilder.d();
                            ProtoFieldReference.setFieldPath((ProtoFieldReference) newBuilder.instance, field);
                            ProtoFieldReference fieldReference = (ProtoFieldReference) newBuilder.build();
                            MessageBuilder newBuilder2 = ProtoAggregation.newBuilder();
                            // Each kind of field becomes its aggregation over the field
                            // reference; any other type throws RuntimeException, which escapes
                            // run() before any listener is attached to the caller's source.
                            if (aggregateField instanceof AggregateField.CountAggregateField) {
                                ProtoCount count = ProtoCount.getDefaultInstance();
                                newBuilder2.d();
                                ProtoAggregation.setCount((ProtoAggregation) newBuilder2.instance, count);
                            } else {
                                if (aggregateField instanceof AggregateField.SumAggregateField) {
                                    MessageBuilder newBuilder4 = ProtoSum.newBuilder();
                                    newBuilder4.d();
                                    ProtoSum.setFieldReference((ProtoSum) newBuilder4.instance, fieldReference);
                                    ProtoSum sum = (ProtoSum) newBuilder4.build();
                                    newBuilder2.d();
                                    ProtoAggregation.setSum((ProtoAggregation) newBuilder2.instance, sum);
                                } else {
                                    if (!(aggregateField instanceof AggregateField.AverageAggregateField)) {
                                        throw new RuntimeException("Unsupported aggregation");
                                    }
                                    MessageBuilder newBuilder5 = ProtoAverage.newBuilder();
                                    newBuilder5.d();
                                    ProtoAverage.setFieldReference((ProtoAverage) newBuilder5.instance, fieldReference);
                                    ProtoAverage average = (ProtoAverage) newBuilder5.build();
                                    newBuilder2.d();
                                    ProtoAggregation.setAverage((ProtoAggregation) newBuilder2.instance, average);
                                }
                            }
                            newBuilder2.d();
                            // The alias is set on every aggregation after its kind, tying the
                            // proto to the key stored in hashMap.
                            ProtoAggregation.setAlias((ProtoAggregation) newBuilder2.instance, str10);
                            arrayList2.add(newBuilder2.build());
                        }
                    }
                    // The aggregate query wraps the target's structured query and all collected
                    // aggregations, and the request below adds the target's parent path.
                    MessageBuilder newBuilder6 = ProtoAggregateQuery.newBuilder();
                    ProtoStructuredQuery structuredQuery = queryTarget.getStructuredQuery();
                    newBuilder6.d();
                    ProtoAggregateQuery.setStructuredQuery((ProtoAggregateQuery) newBuilder6.instance, structuredQuery);
                    newBuilder6.d();
                    ProtoAggregateQuery.addAllAggregations((ProtoAggregateQuery) newBuilder6.instance, arrayList2);
                    ProtoAggregateQuery aggregateQuery = (ProtoAggregateQuery) newBuilder6.build();
                    MessageBuilder newBuilder7 = ProtoRunAggregationRequest.newBuilder();
                    String parent = queryTarget.getParent();
                    newBuilder7.d();
                    ProtoRunAggregationRequest.setParent((ProtoRunAggregationRequest) newBuilder7.instance, parent);
                    newBuilder7.d();
                    ProtoRunAggregationRequest.setStructuredAggregationQuery((ProtoRunAggregationRequest) newBuilder7.instance, aggregateQuery);
                    RpcClient rpcClient = firestoreSession.rpc;
                    // the method descriptor is built once and cached
                    MethodDescriptor runAggregationQuery = FirestoreGrpc.runAggregationQueryMethod;
                    if (runAggregationQuery == null) {
                        // The field is read again under the class lock, so racing threads that
                        // both saw null do not both build the descriptor.
                        synchronized (FirestoreGrpc.class) {
                            runAggregationQuery = FirestoreGrpc.runAggregationQueryMethod;
                            if (runAggregationQuery == null) {
                                MethodDescriptorBuilder descriptorBuilder = MethodDescriptor.newBuilder();
                                // The descriptor declares a server-streaming call named
                                // google.firestore.v1.Firestore/RunAggregationQuery, with
                                // marshallers built from the default request and response
                                // messages.
                                descriptorBuilder.type = MethodType.SERVER_STREAMING;
                                descriptorBuilder.fullMethodName = MethodDescriptor.generateFullMethodName("google.firestore.v1.Firestore", "RunAggregationQuery");
                                descriptorBuilder.sampled = true;
                                ProtoRunAggregationRequest requestPrototype = ProtoRunAggregationRequest.getDefaultInstance();
                                descriptorBuilder.requestMarshaller = new ProtoMarshaller(requestPrototype);
                                ProtoRunAggregationResponse responsePrototype = ProtoRunAggregationResponse.getDefaultInstance();
                                descriptorBuilder.responseMarshaller = new ProtoMarshaller(responsePrototype);
                                runAggregationQuery = descriptorBuilder.build();
                                FirestoreGrpc.runAggregationQueryMethod = runAggregationQuery;
                            }
                        }
                    }
                    // The request is built only once the descriptor is ready, and getClass() below
                    // throws NullPointerException if the session has no RPC client.
                    ProtoRunAggregationRequest request = (ProtoRunAggregationRequest) newBuilder7.build();
                    rpcClient.getClass();
                    // taskCompletionSource2 goes to the listener that runs on the RPC client's
                    // executor once the channel's continuation with the descriptor completes; its
                    // task is what the rest of the chain waits on.
                    TaskCompletionSource taskCompletionSource2 = new TaskCompletionSource();
                    CallWrapper callWrapper = rpcClient.call;
                    ((PendingTask) callWrapper.task).continueWith(((CallChannel) callWrapper.channel).executor, new ContinuationAdapter(callWrapper, runAggregationQuery, 29)).addOnCompleteListener(rpcClient.executors.executor, new EventRunnable(rpcClient, taskCompletionSource2, request, 17));
                    // The follow-up runs on the session's executor and receives the session and
                    // the alias-to-name map built above.
                    resultTask = taskCompletionSource2.task.continueWithTask(firestoreSession.executors.executor, new ContinuationAdapter(firestoreSession, hashMap, 28));
                } else {
                    // Without a session, the result is an already failed task carrying an error
                    // with code UNAVAILABLE.
                    resultTask = Tasks.forException(new FirebaseFirestoreException("Failed to get result from server.", FirebaseFirestoreException.Code.UNAVAILABLE));
                }
                // Two separate CompletionListener objects wrap the caller's source: the success
                // one runs on TaskExecutors.executor, and the failure one is registered without an
                // executor argument, so both outcomes reach the caller.
                CompletionListener completionListener = new CompletionListener(taskCompletionSource);
                PendingTask pendingResult = (PendingTask) resultTask;
                pendingResult.addOnSuccessListener(TaskExecutors.executor, completionListener);
                pendingResult.addOnFailureListener(new CompletionListener(taskCompletionSource));
                return;
        }
    }
}
