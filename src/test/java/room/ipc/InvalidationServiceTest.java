package room.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import androidx.room.MultiInstanceInvalidationService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvalidationServiceTest {
    static final class Client extends Binder implements IMultiInstanceInvalidationService {
        final List<String[]> received = new ArrayList<>();

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(DESCRIPTOR);
            received.add(data.createStringArray());
            return true;
        }
    }

    @Test
    public void broadcastReachesRegisteredClientsAndDeadClientIsDropped() throws Exception {
        MultiInstanceInvalidationService service =
                Robolectric.buildService(MultiInstanceInvalidationService.class).create().get();
        Client client = new Client();
        int id = service.registerCallback(client, "db");
        InvalidationServiceProxy proxy = new InvalidationServiceProxy();
        proxy.remote = service.onBind(new Intent());

        proxy.broadcastTables(new String[] {"users", "posts"});

        assertEquals(1, client.received.size());
        assertArrayEquals(new String[] {"users", "posts"}, client.received.get(0));
        assertEquals("db", service.y.get(id));
        service.callbacks.onCallbackDied(client, id);
        assertFalse(service.y.containsKey(id));
    }
}
