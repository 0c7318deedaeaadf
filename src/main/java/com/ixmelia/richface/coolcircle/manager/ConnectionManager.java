/*
 * Owns one GoogleApiClient bound to the Wearable API and passes its connection callbacks on to a
 * fixed list of DataConnectionListeners. Connecting starts in the constructor, so the listeners
 * given there receive onConnected together with the client once it is ready. connect and
 * disconnect check the current state first, so they call the client only when its state would
 * change.
 */
package com.ixmelia.richface.coolcircle.manager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.ixmelia.richface.coolcircle.common.DataConnectionListener;

import java.util.Arrays;
import java.util.List;

/**
 * Manages the connection to the Google API (and hence also the Wear Device).
 */
public class ConnectionManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "ConnectionManager";

    private Context mContext;
    private GoogleApiClient mGoogleApiClient;
    private List<DataConnectionListener> listeners;

    public ConnectionManager(Context context, DataConnectionListener... dataConnectionListeners) {
        // build GoogleApiClient with all the Api and Callbacks that we need.
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();

        // Arrays.asList wraps the varargs array in a fixed-size list backed by that array; with no
        // listeners passed the list is empty, and the loops below do nothing.
        listeners = Arrays.asList(dataConnectionListeners);

        // The listeners are stored before connect is called, so even the first onConnected reaches
        // them.
        mGoogleApiClient.connect();
        this.mContext = context;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Each listener gets the live client, which it can use for its own requests.
        if (listeners != null) {
            for (DataConnectionListener listener : listeners) {
                listener.onConnected(bundle, mGoogleApiClient);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "onConnectionSuspended(): connection to location client suspended");
        }
        if (listeners != null) {
            for (DataConnectionListener listener : listeners) {
                listener.onConnectionSuspended(cause);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Failures are always logged as errors, whereas a suspension is logged only when debug
        // logging is enabled for this tag.
        Log.e(TAG, "onConnectionFailed(): connection to location client failed");
        if (listeners != null) {
            for (DataConnectionListener listener : listeners) {
                listener.onConnectionFailed(connectionResult);
            }
        }
    }

    /**
     * Returns false while the client is still connecting, so connect() may ask for a connection
     * again during that time.
     */
    public boolean isConnected() {
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    public void connect() {
        if (!isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    public void disconnect() {
        if (isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }
}
