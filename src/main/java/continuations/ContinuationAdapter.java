/* Work after a task; kind 29 opens a call for a method, kind 28 names the aggregation results. */
package continuations;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import async.PendingTask;
import async.TaskCompletionSource;
import channel.CallWrapper;
import descriptor.MethodDescriptor;
import proto.ProtoRunAggregationResponse;

/**
 * Runs after a task. then first rethrows the task's error. With kind 29 it returns a function that
 * sends a request to the channel's server under the method's full name. Otherwise it reads arg2 as
 * a map from alias to name, merges every response's values into one map keyed by those names, and
 * returns a task that is already complete.
 */
public final class ContinuationAdapter {
    public final Object arg1;
    public final Object arg2;
    public final int kind;

    public ContinuationAdapter(Object arg1, Object arg2, int kind) {
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.kind = kind;
    }

    public Object then(PendingTask task) throws Exception {
        if (task.error != null) {
            throw task.error;
        }
        if (kind == 29) {
            CallWrapper call = (CallWrapper) arg1;
            MethodDescriptor method = (MethodDescriptor) arg2;
            return (Function<Object, List<Object>>) request -> call.channel.server.call(method.fullMethodName, request);
        }
        Map<?, ?> names = (Map<?, ?>) arg2;
        Map<Object, Object> values = new HashMap<>();
        // Each alias is turned into its name, so names {"a"→"total"} with a response {"a"→5} give
        // {"total"→5}. A later response overwrites an earlier value under the same name.
        for (Object response : (List<?>) task.result) {
            ((ProtoRunAggregationResponse) response).result.forEach((alias, value) -> values.put(names.get(alias), value));
        }
        TaskCompletionSource done = new TaskCompletionSource();
        done.setResult(values);
        return done.task;
    }
}
