/*
 * Registers one Client with Room's invalidation service, then broadcasts two table names through a
 * proxy bound to the service's binder. It checks that the client received them once and in order,
 * then calls the death hook for the client and checks that its name entry was removed.
 */
package room.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.room.MultiInstanceInvalidationService;

import example.InvalidationExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvalidationServiceTest {
    @Test
    public void broadcastReachesRegisteredClientsAndDeadClientIsDropped() throws Exception {
        MultiInstanceInvalidationService service =
                Robolectric.buildService(MultiInstanceInvalidationService.class).create().get();
        InvalidationExample.Client client = new InvalidationExample.Client();
        int id = service.registerCallback(client, "db");
        InvalidationServiceProxy proxy = new InvalidationServiceProxy();
        proxy.remote = service.onBind(new Intent());

        proxy.broadcastTables(new String[] {"users", "posts"});

        assertEquals(1, client.received.size());
        assertArrayEquals(new String[] {"users", "posts"}, client.received.get(0));
        // The id returned by registerCallback is the key of the client's name in clientNames.
        assertEquals("db", service.clientNames.get(id));
        // Calls the callback list's death hook directly, standing in for the client's process
        // dying.
        service.callbacks.onCallbackDied(client, id);
        assertFalse(service.clientNames.containsKey(id));
    }
}
