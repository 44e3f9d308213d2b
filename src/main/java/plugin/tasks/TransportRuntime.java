/*
 * Bundles the collaborators handed in at construction; DispatchTask's case 0 reads store to find a
 * backend by name, eventQueue to queue the event, and the static logger for warnings.
 */
package plugin.tasks;

import common.Config;

import transport.TransportLogs;

import registry.BackendRegistry;

import scheduling.ExecutionGuard;

import queue.EventQueue;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TransportRuntime implements TransportApi {
    /**
     * Static, so every runtime shares one logger named after TransportLogs.
     */
    public static final Logger logger = Logger.getLogger(TransportLogs.class.getName());
    public final Executor executor;
    public final EventQueue eventQueue;
    public final ExecutionGuard guard;
    public final Config config;
    public final BackendRegistry store;

    public TransportRuntime(Executor executor, BackendRegistry store, Config config, ExecutionGuard guard, EventQueue eventQueue) {
        this.executor = executor;
        this.store = store;
        this.config = config;
        this.guard = guard;
        this.eventQueue = eventQueue;
    }
}
