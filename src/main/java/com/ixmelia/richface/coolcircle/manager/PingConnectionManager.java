/*
 * Waits for the Wear connection and, once it is up, asks every connected node for its full data by
 * sending an empty message on Constants.PATH_ALL_DATA. The blocking node lookup and the sends run
 * on a new background thread for each request, so the connection callback returns at once.
 * Suspension and failure callbacks do nothing.
 */
package com.ixmelia.richface.coolcircle.manager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.ixmelia.richface.coolcircle.common.Constants;
import com.ixmelia.richface.coolcircle.common.DataConnectionListener;

public class PingConnectionManager implements DataConnectionListener {
    private Context mContext;

    /**
     * Cleared from the background thread after any successful send.
     */
    private boolean firstTimeConnected = true;

    public PingConnectionManager(Context context) {
        mContext = context;
    }

    @Override
    public void requestData(final GoogleApiClient googleApiClient) {
        // If the client is not connected, nothing is sent and no retry is scheduled.
        if (googleApiClient.isConnected()) {
            Log.i("PingConnectionManager", "Requesting all config data ...");

            new Thread(new Runnable() {

                @Override
                public void run() {
                    // await blocks until the node list arrives, which is why this work runs on its
                    // own thread.
                    NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(googleApiClient).await();
                    if (nodes != null && nodes.getNodes() != null) {
                        for (Node node : nodes.getNodes()) {
                            // Sends Constants.PATH_ALL_DATA with no payload to each connected node.
                            // Each send is awaited before the next one starts.
                            MessageApi.SendMessageResult result = Wearable.MessageApi.sendMessage(googleApiClient, node.getId(), Constants.PATH_ALL_DATA, null).await();
                            // A failed send is only logged, and the loop goes on to the next node.
                            if (!result.getStatus().isSuccess()) {
                                Log.e("PingConnectionManager ", "Error during sending message");
                            } else {
                                firstTimeConnected = false;
                                Log.i("PingConnectionManager", "Success!! sent to: " + node.getDisplayName());
                            }
                        }
                    }

                }
            }).start();
        }
    }

    @Override
    public void onConnected(Bundle bundle, GoogleApiClient googleApiClient) {
        // Every onConnected, reconnects included, starts a fresh request on a new thread.
        requestData(googleApiClient);
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
