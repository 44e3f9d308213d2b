/* Service that database instances in other processes bind to. */
package androidx.room;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import room.ipc.IMultiInstanceInvalidationService;
import room.ipc.InvalidationCallbackList;
import room.ipc.InvalidationServiceProxy;

/**
 * Serves the binder that database instances in other processes bind to, and relays table
 * invalidations between them. The binder answers only the first call code: it checks the caller's
 * interface token, reads an array of table names and broadcasts it to every registered callback,
 * while other codes go to the default Binder handling. registerCallback hands out client ids and
 * records each client's name. broadcast holds the callback list's lock, so one broadcast finishes
 * before the next begins.
 */
public class MultiInstanceInvalidationService extends Service {
    public final Map<Integer, String> clientNames = new HashMap<>();
    public final InvalidationCallbackList callbacks = new InvalidationCallbackList(this);
    private int nextClientId;

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != IBinder.FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            // Parcel.enforceInterface throws a SecurityException when the caller wrote a different
            // interface token, so a mismatched caller never reaches broadcast.
            data.enforceInterface(IMultiInstanceInvalidationService.DESCRIPTOR);
            broadcast(data.createStringArray());
            return true;
        }
    };

    public final synchronized int registerCallback(IMultiInstanceInvalidationService callback, String name) {
        // The id is incremented before use, so the first id is 1 and 0 stays free to signal a
        // refused registration. A refused registration still uses up its id.
        int clientId = ++this.nextClientId;
        if (this.callbacks.register(callback, clientId)) {
            this.clientNames.put(clientId, name);
            return clientId;
        }
        return 0;
    }

    private void broadcast(String[] tables) {
        synchronized (this.callbacks) {
            int count = this.callbacks.beginBroadcast();
            try {
                for (int i = 0; i < count; i++) {
                    // A fresh proxy per client is aimed at that client's own binder, so one call
                    // reaches exactly one client.
                    InvalidationServiceProxy proxy = new InvalidationServiceProxy();
                    proxy.remote = this.callbacks.getBroadcastItem(i).asBinder();
                    try {
                        proxy.broadcastTables(tables);
                    } catch (RemoteException ignored) {
                        // a dead client is dropped through onCallbackDied
                    }
                }
            } finally {
                // In finally so the broadcast is closed even when a call throws something other
                // than RemoteException.
                this.callbacks.finishBroadcast();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }
}
