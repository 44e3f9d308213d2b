/*
 * Binder interface of the multi-instance invalidation service: transaction 1 carries the names of
 * the tables that changed.
 */
package room.ipc;

import android.os.IInterface;

public interface IMultiInstanceInvalidationService extends IInterface {
    String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationService";
}
