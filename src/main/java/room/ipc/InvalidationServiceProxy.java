/*
 * Client-side binder proxy that sends a list of table names to a remote invalidation service as a
 * one-way call, writing the interface token ahead of the string array.
 */
package room.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationServiceProxy implements IMultiInstanceInvalidationService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final void broadcastTables(String[] tables) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(IMultiInstanceInvalidationService.DESCRIPTOR);
            obtain.writeStringArray(tables);
            // transaction code 1, sent one-way
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, obtain, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycled in finally, so the parcel is returned even when transact throws.
            obtain.recycle();
        }
    }
}
