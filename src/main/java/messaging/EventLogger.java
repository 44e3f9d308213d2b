/* Passes messaging errors to the Dart side through its event sink. */
package messaging;

import io.flutter.plugin.common.EventChannel;

public final class EventLogger {
    public final EventChannel.EventSink logger;

    public EventLogger(EventChannel.EventSink logger) {
        this.logger = logger;
    }
}
