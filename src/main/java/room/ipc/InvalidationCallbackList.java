/*
 * RemoteCallbackList subclass that, when a registered callback's process dies, removes that
 * callback's cookie from the owning service's clientNames map.
 */
package room.ipc;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        super();
        this.service = service;
    }

    /**
     * The cookie must be an Integer, or the cast throws ClassCastException.
     */
    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        // the cookie is the key the dead callback was registered under
        this.service.clientNames.remove((Integer) cookie);
    }
}
