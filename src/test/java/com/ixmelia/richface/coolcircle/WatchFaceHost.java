/*
 * Drives the Engine through the callbacks the watch would use, in the order the Engine depends on.
 * The step sensor is added before the Engine exists, the battery can be set before start, and
 * steps can be sent only after start registers the listener. start returns an Engine that is
 * already visible, with its backgrounds scaled to SIZE, and frame() calls onDraw directly onto a
 * bitmap of that size. phoneMessage skips the Wearable connection and calls the settings listener
 * itself.
 */
package com.ixmelia.richface.coolcircle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.WindowInsets;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.ixmelia.richface.coolcircle.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Host example, not part of the default test run: it plays the watch's and the phone's part under
 * Robolectric and saves one frame that the Engine draws as PNG. The tests start the face through it
 * too. Run: mvn test -Dtest=WatchFaceHost with -D inputs time (2026-12-18T10:09:30), battery,
 * steps, ambient, round, out, and for one phone message use24h, bgColor (#RRGGBB), phoneBattery.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceHost {
    /**
     * Width and height of every surface and frame, which puts the face's centre at 160, 160.
     */
    static final int SIZE = 320;

    /** Creates the service and its Engine as the watch does: created, insets, surface size, visible. */
    static CoolCircleWatchFace.Engine start(boolean round) {
        SensorManager sensorManager = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
        // Adds a step counter before the Engine exists, so registerListeners finds one when the
        // face becomes visible.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        CoolCircleWatchFace service = Robolectric.buildService(CoolCircleWatchFace.class).create().get();
        CoolCircleWatchFace.Engine engine = service.onCreateEngine();
        // Passes no SurfaceHolder; onDraw is later called on a test canvas instead.
        engine.onCreate(null);
        // Builds insets with the requested shape, which the Engine passes on to each component.
        engine.onApplyWindowInsets(new WindowInsets.Builder().setRound(round).build());
        // Scales both backgrounds to SIZE by SIZE.
        engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, SIZE, SIZE);
        // Registers the battery receiver and the step listener, connects, and starts the second
        // tick.
        engine.onVisibilityChanged(true);
        return engine;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void setTime(String localDateTime) {
        // The local time is read in the JVM's default zone, the same zone the Engine's Calendar
        // takes on becoming visible, so the face shows exactly the given hour and minute.
        SystemClock.setCurrentTimeMillis(LocalDateTime.parse(localDateTime)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    static void setBattery(int level) {
        // The broadcast is sticky, so a receiver registered later, as in start, still gets this
        // value at registration. Scale 100 makes the level the percentage.
        context().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Runs the main looper so any registered receiver gets the broadcast before the caller
        // draws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setSteps(float steps) {
        SensorManager sensorManager = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Reaches only the listeners registered at this moment, so a hidden face misses it.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{steps}).build());
    }

    static void setAmbient(CoolCircleWatchFace.Engine engine, boolean ambient) {
        Bundle extras = new Bundle();
        extras.putBoolean(CanvasWatchFaceService.EXTRA_AMBIENT, ambient);
        // Sent as the ambient-mode command with its extra, the way the system reports the change
        // to the base engine.
        engine.onCommand(CanvasWatchFaceService.ACTION_AMBIENT_MODE, 0, 0, 0, extras, false);
    }

    /** Delivers a message from the phone to the Engine's settings listener, as Play services would. */
    static void phoneMessage(CoolCircleWatchFace.Engine engine, final String path, DataMap dataMap) {
        // Serialised the way a phone would send it; the listener decodes it with
        // DataMap.fromByteArray.
        final byte[] data = dataMap.toByteArray();
        // Calls the listener directly, bypassing the Wearable listener registration. The listener
        // reads only the path and the data, so the request id and node id do not matter.
        engine.configDataListener.onMessageReceived(new MessageEvent() {
            public int getRequestId() {
                return 1;
            }

            public String getPath() {
                return path;
            }

            public byte[] getData() {
                return data;
            }

            public String getSourceNodeId() {
                return "phone";
            }
        });
    }

    static Bitmap frame(CoolCircleWatchFace.Engine engine, Canvas canvas, Bitmap bitmap) {
        // Takes the caller's canvas, so a recording canvas such as TextCanvas sees every draw
        // call.
        canvas.setBitmap(bitmap);
        engine.onDraw(canvas, new Rect(0, 0, SIZE, SIZE));
        return bitmap;
    }

    static Bitmap frame(CoolCircleWatchFace.Engine engine) {
        return frame(engine, new Canvas(), Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void drawFrame() throws Exception {
        // Inputs come from system properties with defaults, in the order the Engine needs: time
        // and battery before start, steps after it.
        setTime(System.getProperty("time", "2026-12-18T10:09:30"));
        setBattery(Integer.getInteger("battery", 75));
        CoolCircleWatchFace.Engine engine = start(Boolean.parseBoolean(System.getProperty("round", "true")));
        setSteps(Float.parseFloat(System.getProperty("steps", "1234")));
        setAmbient(engine, Boolean.getBoolean("ambient"));

        DataMap message = new DataMap();
        if (System.getProperty("use24h") != null) {
            message.putBoolean(Constants.KEY_USE_24H_FORMAT, Boolean.getBoolean("use24h"));
        }
        if (System.getProperty("bgColor") != null) {
            message.putInt(Constants.KEY_BG_COLOR, Color.parseColor(System.getProperty("bgColor")));
        }
        if (System.getProperty("phoneBattery") != null) {
            message.putInt(Constants.KEY_PHONE_BATTERY_LEVEL, Integer.getInteger("phoneBattery"));
        }
        // Sends a message only when a setting was given; an empty map would change nothing but
        // would still trigger a redraw.
        if (!message.isEmpty()) {
            phoneMessage(engine, Constants.PATH_CONFIG_DATA, message);
        }

        String out = System.getProperty("out", "frame.png");
        try (OutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            frame(engine).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Frame saved to " + out);
    }
}
