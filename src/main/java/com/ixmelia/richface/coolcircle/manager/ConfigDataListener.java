/*
 * Bridges Wearable messages to the watch face. Once the client connects, it registers itself as a
 * message listener. onMessageReceived then copies the three settings from a config message into
 * the shared ConfigData and calls draw(true).
 */
package com.ixmelia.richface.coolcircle.manager;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.ixmelia.richface.coolcircle.common.ConfigData;
import com.ixmelia.richface.coolcircle.common.Constants;
import com.ixmelia.richface.coolcircle.common.DataConnectionListener;
import com.ixmelia.richface.coolcircle.common.DrawEventListener;

/**
 * Takes the phone's settings in: a message at Constants.PATH_CONFIG_DATA carries a DataMap whose
 * keys set the ConfigData (an absent key leaves its value), and then the face is redrawn.
 */
public class ConfigDataListener implements DataConnectionListener, MessageApi.MessageListener {
    private ConfigData configData;
    private DrawEventListener drawEventListener;

    public ConfigDataListener(ConfigData configData, DrawEventListener drawEventListener) {
        this.configData = configData;
        this.drawEventListener = drawEventListener;
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // Messages on any other path are ignored; the tests show that PATH_ALL_DATA leaves the
        // settings unchanged.
        if (!Constants.PATH_CONFIG_DATA.equals(messageEvent.getPath())) {
            return;
        }
        DataMap dataMap = DataMap.fromByteArray(messageEvent.getData());
        // Each key is read with the current value as its default. For example, a map holding only
        // phone battery level 50 changes that level and keeps the time format and the colour.
        configData.setUse24hFormat(dataMap.getBoolean(Constants.KEY_USE_24H_FORMAT, configData.isUse24hFormat()));
        configData.setBackgroundColor(dataMap.getInt(Constants.KEY_BG_COLOR, configData.getBackgroundColor()));
        configData.setBatteryLevel(dataMap.getInt(Constants.KEY_PHONE_BATTERY_LEVEL, configData.getBatteryLevel()));
        // Forced, so the new settings request a frame even while the face is not visible.
        drawEventListener.draw(true);
    }

    @Override
    public void onConnected(Bundle bundle, GoogleApiClient googleApiClient) {
        requestData(googleApiClient);
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Only adds this object as a message listener and sends no request itself, so settings arrive
     * only when the phone sends a message.
     */
    @Override
    public void requestData(GoogleApiClient googleApiClient) {
        Wearable.MessageApi.addListener(googleApiClient, this);
    }
}
