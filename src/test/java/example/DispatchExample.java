/*
 * Builds one row of arguments for each dispatch kind, runs a DispatchTask on the row chosen by
 * kind, and gathers everything that comes back into one list. The inputs come from a Properties
 * object: a fake Firestore server filled from docs, aggregate fields, a Firestore session whose
 * channel talks to that server, a transport runtime with one registered RemoteBackend, a
 * session-state writer under the app's files directory, and event sinks. Every executor built here
 * is Runnable::run, which runs work on the calling thread.
 */
package example;

import aggregation.AggregateTask;
import async.TaskCompletionSource;
import backends.RemoteBackend;
import channel.CallWrapper;
import client.FirestoreInstance;
import client.FirestoreRuntimeHolder;
import com.google.firebase.firestore.AggregateField;
import com.google.firebase.firestore.AggregateFieldList;
import com.google.firebase.firestore.AggregateQuery;
import common.Config;
import common.ResultHolder;
import executor.CallChannel;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicMarkableReference;
import metadata.SessionState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import plugin.tasks.DispatchTask;
import plugin.tasks.TransportRuntime;
import registry.BackendRegistry;
import remote.FirestoreClient;
import results.ResultCallback;
import scheduling.ExecutionGuard;
import scheduling.SchedulerQueue;
import server.FirestoreServer;
import session.FirestoreSession;
import session.RpcClient;
import session.SessionExecutors;
import storage.Writer;
import transport.PendingEvent;
import transport.TransportContext;

/** Runs a DispatchTask of -Dkind on -D input and prints what came back. */
@RunWith(RobolectricTestRunner.class)
public class DispatchExample {
    /**
     * Back serves as event sink, Firestore result and, through back::add, result callback, so
     * every outcome lands in one list in arrival order. An error becomes the text code: message
     * details, and endOfStream adds nothing.
     */
    static final class Back extends ArrayList<Object> implements EventChannel.EventSink, GeneratedAndroidFirebaseFirestore.Result<Object> {
        @Override
        public void success(Object value) {
            add(value);
        }

        @Override
        public void error(String code, String message, Object details) {
            add(code + ": " + message + " " + details);
        }

        @Override
        public void error(Throwable error) {
            add(error);
        }

        @Override
        public void endOfStream() {
        }
    }

    @Test
    public void run() throws Exception {
        // kind defaults to 12, which is outside 0 to 7 and so picks the last row, the aggregate
        // task.
        System.out.println(dispatch(Integer.getInteger("kind", 12), System.getProperties()));
    }

    /**
     * Splits a spec such as c/a:n=1:x on ':'. A name=value part becomes a field, a Long unless the
     * value has a dot (n=2.5 gives 2.5 as a Double), and a bare part such as c/a goes to rest.
     * Empty parts are dropped, only the first two pieces of a part are used, and a value that is
     * not a number throws NumberFormatException.
     */
    static Map<String, Object> fields(String spec, List<String> rest) {
        Map<String, Object> fields = new HashMap<>();
        for (String part : spec.split(":")) {
            String[] kv = part.split("=");
            if (kv.length > 1) {
                fields.put(kv[0], kv[1].contains(".") ? (Object) Double.valueOf(kv[1]) : Long.valueOf(kv[1]));
            } else if (!part.isEmpty()) {
                rest.add(part);
            }
        }
        return fields;
    }

    public static List<Object> dispatch(int kind, Properties in) throws Exception {
        Back back = new Back();
        TaskCompletionSource source = new TaskCompletionSource();
        // Records the task's result, or its error when one is set, so the outcome of row 8 joins
        // the same list.
        source.task.addOnCompleteListener(Runnable::run, task -> back.add(task.error == null ? task.result : task.error));
        String name = in.getProperty("name", "demo");
        String value = in.getProperty("value", "1");
        FirestoreServer server = new FirestoreServer();
        // Each comma-separated doc such as c/a:n=1 adds the fields {n=1} at the path c/a; an empty
        // docs value gives one empty spec, which adds nothing.
        for (String doc : in.getProperty("docs", "").split(",")) {
            List<String> path = new ArrayList<>();
            Map<String, Object> fields = fields(doc, path);
            path.forEach(p -> server.add(p, fields));
        }
        AggregateFieldList fields = new AggregateFieldList(List.of());
        for (String field : in.getProperty("fields", "count").split(",")) {
            // The path is the text after the first ':', or the whole entry when there is none,
            // because indexOf gives -1 and adding 1 gives 0. The exact text count makes a count,
            // an entry starting with sum makes a sum, and anything else makes an average, so
            // average:n averages n.
            String path = field.substring(field.indexOf(':') + 1);
            fields.add(field.equals("count") ? new AggregateField.CountAggregateField() : field.startsWith("sum") ? new AggregateField.SumAggregateField(path) : new AggregateField.AverageAggregateField(path));
        }
        CallChannel channel = new CallChannel(Runnable::run, server);
        TaskCompletionSource ready = new TaskCompletionSource();
        // The channel task is completed up front, so the RPC client never has to wait for its
        // channel.
        ready.setResult(channel);
        SessionExecutors executors = new SessionExecutors(Runnable::run);
        FirestoreSession session = new FirestoreSession(new FirestoreClient("projects/demo/databases/(default)"),
                new RpcClient(new CallWrapper(ready.task, channel), executors), executors);
        // The holder's flag is false whenever the offline property is present, even with an empty
        // value.
        AggregateTask aggregate = new AggregateTask(new FirestoreRuntimeHolder(new ResultHolder(!in.containsKey("offline"), session)));
        FirestoreInstance query = new FirestoreInstance(in.getProperty("path", "cities"));
        List<String> events = new ArrayList<>();
        // keys uses the same parsing as docs: numeric pairs become the key map and bare names
        // become the events list.
        Map<String, Object> keys = fields(in.getProperty("keys", ""), events);
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        BackendRegistry store = new BackendRegistry();
        RemoteBackend backend = new RemoteBackend(name);
        store.put(name, backend);
        // Each row's index is its kind: 0 a transport runtime with an event addressed to the to
        // property (default the name), 1 a session state, 2 and 3 the messaging and streams
        // EventLogger around back, 4 to 6 empty, 7 an AggregateQuery with SERVER source, and 8 the
        // aggregate task with the completion source.
        Object[][] args = {
            {new TransportRuntime(Runnable::run, store, new Config(), new ExecutionGuard(), new SchedulerQueue(Runnable::run)),
                new PendingEvent(in.getProperty("to", name), value), (ResultCallback) back::add, new TransportContext(null, null)},
            {new SessionState(new Writer(folder.getParentFile()), new AtomicMarkableReference<>(in.getProperty("id"), false)), name, keys, events},
            {new messaging.EventLogger(back), name, value, null},
            {new streams.EventLogger(back), name, value, null},
            {}, {}, {}, {new AggregateQuery(aggregate, query), GeneratedAndroidFirebaseFirestore.AggregateSource.SERVER, fields, back},
            {aggregate, query, fields, source}};
        // Any kind outside 0 to 7, such as the default 12 or -1, uses row 8.
        Object[] a = args[kind >= 0 && kind < 8 ? kind : 8];
        // kind is passed on as well, so the task picks the action itself, and the row supplies
        // only its four arguments.
        new DispatchTask(a[0], a[1], a[2], a[3], kind).run();
        // Each event the backend received is reported with the backend name from the first
        // recorded context, for example sent hi via cct.
        backend.events.forEach(event -> back.add("sent " + event.payload + " via " + backend.contexts.get(0).backendName));
        // Only for kind 1 are files listed, each as its name and its lines, for example keys
        // [k=1]. The Writer's root is this folder's parent, so files written for the session named
        // name land in this folder.
        for (File file : kind == 1 && folder.exists() ? folder.listFiles() : new File[0]) {
            back.add(file.getName() + " " + Files.readAllLines(file.toPath()));
        }
        return back;
    }
}
