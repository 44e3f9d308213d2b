/*
 * Starts Room's MultiInstanceInvalidationService under Robolectric and registers a Client binder
 * under the name example. It then binds an InvalidationServiceProxy to the service's binder and
 * broadcasts the table names from -Dtables. The Client prints every transaction it receives, so
 * the output shows what a registered callback got.
 */
package example;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import androidx.room.MultiInstanceInvalidationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import room.ipc.IMultiInstanceInvalidationService;
import room.ipc.InvalidationServiceProxy;

/** Broadcasts -Dtables (comma separated) to the service and prints what a bound client got. */
@RunWith(RobolectricTestRunner.class)
public class InvalidationExample {
    /** Keeps and prints the table names it is sent. */
    public static final class Client extends Binder implements IMultiInstanceInvalidationService {
        /**
         * Holds one array per transaction, in the order they arrived.
         */
        public final List<String[]> received = new ArrayList<>();

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Checks that the parcel carries this interface's descriptor before reading, and
            // throws on a mismatch; every transaction code is read as one string array.
            data.enforceInterface(DESCRIPTOR);
            received.add(data.createStringArray());
            System.out.println("client got " + Arrays.toString(received.get(received.size() - 1)));
            return true;
        }
    }

    @Test
    public void run() throws Exception {
        MultiInstanceInvalidationService service =
                Robolectric.buildService(MultiInstanceInvalidationService.class).create().get();
        int id = service.registerCallback(new Client(), "example");
        System.out.println("clients: " + service.clientNames + " (id " + id + ")");
        InvalidationServiceProxy proxy = new InvalidationServiceProxy();
        // The proxy sends through the binder from onBind, as a client in another process would.
        proxy.remote = service.onBind(new Intent());
        // With the default tables, the Client should print [users, posts].
        proxy.broadcastTables(System.getProperty("tables", "users,posts").split(","));
    }
}
