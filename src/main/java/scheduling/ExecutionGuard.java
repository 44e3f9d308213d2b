/* Guard over the runtime's work, handed to the runtime. */
package scheduling;

public final class ExecutionGuard {
}
