package com.ixmelia.richface.coolcircle.common;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Listener for getting notified about data delivery by DataLayer API.
 */
public interface DataConnectionListener {
    /**
     * Hands over the connected client along with the connection bundle, so implementations need
     * not keep their own reference.
     */
    void onConnected(Bundle bundle, GoogleApiClient googleApiClient);

    void onConnectionSuspended(int cause);

    void onConnectionFailed(ConnectionResult connectionResult);

    void requestData(GoogleApiClient googleApiClient);
}
