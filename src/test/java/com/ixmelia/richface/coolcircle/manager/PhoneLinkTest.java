/*
 * Robolectric tests for the connection managers. One checks that a ConnectionManager passes each
 * connection callback on to every listener it was built with. The other checks that a
 * PingConnectionManager, given a client that reports it is not connected, calls nothing on it
 * beyond isConnected.
 */
package com.ixmelia.richface.coolcircle.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ixmelia.richface.coolcircle.common.DataConnectionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneLinkTest {
    /**
     * Keeps the last value each callback received so the test can assert on it; suspended starts
     * at -1 so that a delivered cause of 0 still differs from no call at all.
     */
    private static class RecordingListener implements DataConnectionListener {
        GoogleApiClient connected;
        int suspended = -1;
        ConnectionResult failed;

        public void onConnected(Bundle bundle, GoogleApiClient googleApiClient) {
            connected = googleApiClient;
        }

        public void onConnectionSuspended(int cause) {
            suspended = cause;
        }

        public void onConnectionFailed(ConnectionResult connectionResult) {
            failed = connectionResult;
        }

        public void requestData(GoogleApiClient googleApiClient) {
        }
    }

    @Test
    public void connectionManagerTellsEveryListener() throws InterruptedException {
        RecordingListener first = new RecordingListener();
        RecordingListener second = new RecordingListener();
        ConnectionManager manager = new ConnectionManager(RuntimeEnvironment.getApplication(), first, second);
        // No Play services app runs here: the connection fails, reported from a background thread.
        for (int i = 0; i < 100 && second.failed == null; i++) {
            // Each round waits, then runs whatever was posted to the main looper; the loop ends
            // once the second listener has a failure or after 100 rounds of 50 ms.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(first.failed);
        assertNotNull(second.failed);
        assertFalse(manager.isConnected());

        // No real connection can succeed here, so the success callback is driven by hand with no
        // connection hint; each listener must get the manager's own client instance.
        manager.onConnected(null);
        assertSame(manager.getGoogleApiClient(), first.connected);
        assertSame(manager.getGoogleApiClient(), second.connected);
        // The same cause value must reach both listeners unchanged.
        manager.onConnectionSuspended(2);
        assertEquals(2, first.suspended);
        assertEquals(2, second.suspended);
    }

    @Test
    public void pingSendsNothingThroughAClientThatIsNotConnected() throws InterruptedException {
        GoogleApiClient client = mock(GoogleApiClient.class);
        new PingConnectionManager(RuntimeEnvironment.getApplication()).onConnected(null, client);
        // The pause gives any work the ping manager starts off the test thread time to touch the
        // client before verifying.
        Thread.sleep(200);
        // A mock's isConnected returns false, so the only allowed call is that check; any other
        // call on the client fails verifyNoMoreInteractions.
        verify(client).isConnected();
        verifyNoMoreInteractions(client);
    }
}
