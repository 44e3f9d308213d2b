/* Stand-in for Flutter's firebase Firestore plug-in: reads documents and runs aggregate queries. */
package io.flutter.plugins.firebase.firestore;

import java.util.List;

import async.TaskCompletionSource;
import com.google.firebase.firestore.AggregateFieldList;
import com.google.firebase.firestore.AggregateQuery;
import plugin.tasks.DispatchTask;

public final class FlutterFirebaseFirestorePlugin {
    public static void Q(GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp app, String path, GeneratedAndroidFirebaseFirestore.Result result, GeneratedAndroidFirebaseFirestore.PigeonGetOptions options) {
        try {
            result.success(app.server.document(path));
        } catch (RuntimeException e) {
            result.error(e);
        }
    }

    public static void M(AggregateQuery query, GeneratedAndroidFirebaseFirestore.AggregateSource source, List fields, GeneratedAndroidFirebaseFirestore.Result result) {
        TaskCompletionSource done = new TaskCompletionSource();
        done.task.addOnCompleteListener(Runnable::run, task -> {
            if (task.error == null) {
                result.success(task.result);
            } else {
                result.error(task.error);
            }
        });
        new DispatchTask(query.task, query.query, new AggregateFieldList(fields), done, 12).run();
    }
}
