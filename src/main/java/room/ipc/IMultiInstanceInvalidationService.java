/* Binder interface of the multi-instance invalidation service. */
package room.ipc;

import android.os.IInterface;

public interface IMultiInstanceInvalidationService extends IInterface {
    String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationService";
}
