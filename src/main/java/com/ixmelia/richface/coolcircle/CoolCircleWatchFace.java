/*
 * Runs the watch face's Engine. onCreate decodes the background bitmaps and builds a fixed set of
 * text and hand components, onSurfaceChanged scales the backgrounds to the surface, and onDraw
 * reads the clock into one shared Calendar and passes each component its value. Watch battery
 * comes from a battery broadcast and steps from the step-counter sensor; both are held in fields
 * and registered only while the face is visible. Phone settings arrive through ConfigDataListener,
 * which writes the shared ConfigData and calls draw to request a frame. onCreate must run before
 * the insets, visibility and destroy callbacks, because they use the components and the connection
 * manager it creates.
 */
package com.ixmelia.richface.coolcircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

import com.ixmelia.richface.coolcircle.common.ConfigData;
import com.ixmelia.richface.coolcircle.common.Constants;
import com.ixmelia.richface.coolcircle.common.DrawEventListener;
import com.ixmelia.richface.coolcircle.common.IRichFaceComponent;
import com.ixmelia.richface.coolcircle.common.PaintText;
import com.ixmelia.richface.coolcircle.common.TranslatePosition;
import com.ixmelia.richface.coolcircle.component.BackgroundComponent;
import com.ixmelia.richface.coolcircle.component.BatteryAnalogComponent;
import com.ixmelia.richface.coolcircle.component.BatteryDigitalComponent;
import com.ixmelia.richface.coolcircle.component.BatteryDigitalComponentTel;
import com.ixmelia.richface.coolcircle.component.Hour24AnalogComponent;
import com.ixmelia.richface.coolcircle.component.HourAnalogComponent;
import com.ixmelia.richface.coolcircle.component.HourDigitalComponent;
import com.ixmelia.richface.coolcircle.component.MinuteAnalogComponent;
import com.ixmelia.richface.coolcircle.component.MonthDateAndWeekDayDigitalComponent;
import com.ixmelia.richface.coolcircle.component.SecondCircleComponent;
import com.ixmelia.richface.coolcircle.component.SecondsAnalogComponent;
import com.ixmelia.richface.coolcircle.component.SpeedDigitalComponent;
import com.ixmelia.richface.coolcircle.component.SpeedDigitalComponentKmh;
import com.ixmelia.richface.coolcircle.manager.ConfigDataListener;
import com.ixmelia.richface.coolcircle.manager.ConnectionManager;
import com.ixmelia.richface.coolcircle.manager.PingConnectionManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The watch face that the watch loads: its Engine creates every component and draws them all,
 * every second in interactive mode and on each time tick in ambient mode.
 */
public class CoolCircleWatchFace extends CanvasWatchFaceService {
    /**
     * Period of the interactive frames. updateTime aligns each tick to the next multiple of this
     * value, which gives one frame per second.
     */
    private static final long INTERACTIVE_UPDATE_RATE_MS = 1000;

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    /**
     * Implements DrawEventListener so ConfigDataListener can ask it for a frame, and
     * SensorEventListener so it receives step-counter values.
     */
    public class Engine extends CanvasWatchFaceService.Engine implements DrawEventListener, SensorEventListener {
        /**
         * Shared with ConfigDataListener, which overwrites its values from phone messages, and
         * read by onDraw on every frame. Until a message arrives it holds 12-hour format, the
         * default background colour and a phone battery level of -1.
         */
        final ConfigData configData = new ConfigData(false, Constants.DEFAULT_BG_COLOR_VALUE, -1);
        /**
         * Package-private so test code can hand phone messages to it directly.
         */
        ConfigDataListener configDataListener;
        private ConnectionManager connectionManager;

        /**
         * One Calendar reused by every frame. Its time zone is refreshed each time the face
         * becomes visible.
         */
        private final Calendar calendar = Calendar.getInstance();
        private final Handler updateTimeHandler = new Handler(Looper.getMainLooper());
        /**
         * Tick for interactive mode: it requests a frame, then reschedules itself while the face
         * is visible and not ambient. The delay runs to the next whole second, so frames stay on
         * second boundaries instead of drifting. For example, a clock ending in 250 ms gives 1000
         * - 250 = 750 ms.
         */
        private final Runnable updateTime = new Runnable() {
            @Override
            public void run() {
                invalidate();
                if (isVisible() && !isInAmbientMode()) {
                    updateTimeHandler.postDelayed(this, INTERACTIVE_UPDATE_RATE_MS - System.currentTimeMillis() % INTERACTIVE_UPDATE_RATE_MS);
                }
            }
        };

        /**
         * Watch battery percentage from the last ACTION_BATTERY_CHANGED broadcast. It is 0 until
         * one arrives.
         */
        private int batteryLevel;
        /**
         * Last step-counter reading. It stays 0 until the sensor reports, and on a device without
         * a step counter it stays 0.
         */
        private float steps;
        /**
         * Guards registration so repeated visibility changes neither register the receiver twice
         * nor unregister it when it is not registered, which unregisterReceiver rejects with an
         * exception.
         */
        private boolean registered;
        private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Converts to a percentage with integer division, e.g. level 45 at scale 50 gives
                // 4500 / 50 = 90. Missing extras fall back to level 0 and scale 100.
                batteryLevel = level * 100 / scale;
                invalidate();
            }
        };
        private SensorManager sensorManager;

        /**
         * Decoded once. onDraw uses the Scaled fields below instead of these.
         */
        private Bitmap background;
        private Bitmap backgroundAmbient;
        private Bitmap backgroundScaled;
        private Bitmap backgroundAmbientScaled;

        private HourDigitalComponent hourDigital;
        private MonthDateAndWeekDayDigitalComponent monthDate;
        private HourAnalogComponent hourAnalog;
        private MinuteAnalogComponent minuteAnalog;
        private SecondsAnalogComponent secondsAnalog;
        private Hour24AnalogComponent hour24Analog;
        private BatteryAnalogComponent batteryAnalog;
        private BatteryDigitalComponent batteryDigital;
        private BatteryDigitalComponentTel batteryDigitalTel;
        private SpeedDigitalComponent stepsDigital;
        private SpeedDigitalComponentKmh stepsLabel;
        private SecondCircleComponent secondCircle;
        private IRichFaceComponent[] components;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            background = BitmapFactory.decodeResource(getResources(), R.drawable.bg_interactive);
            backgroundAmbient = BitmapFactory.decodeResource(getResources(), R.drawable.bg_ambient);
            // onDraw uses the unscaled bitmaps until onSurfaceChanged replaces them with ones
            // sized to the surface.
            backgroundScaled = background;
            backgroundAmbientScaled = backgroundAmbient;

            // One PaintText object fills three of the hour component's text arguments, so those
            // three share size, colour and position.
            PaintText hourText = text(44, Color.WHITE, Paint.Align.LEFT, new TranslatePosition(0, -40, 0, -50));
            PaintText formatText = text(16, Color.LTGRAY, Paint.Align.LEFT, new TranslatePosition(0, -82, 0, -96));
            hourDigital = new HourDigitalComponent(hourText, hourText, hourText, formatText, true, false);
            monthDate = new MonthDateAndWeekDayDigitalComponent(
                    text(18, Color.WHITE, Paint.Align.CENTER, new TranslatePosition(-55, 64, -70, 70)),
                    text(18, Color.WHITE, Paint.Align.CENTER, new TranslatePosition(0, 64, 0, 70)),
                    text(18, Color.WHITE, Paint.Align.CENTER, new TranslatePosition(55, 64, 70, 70)),
                    null, false, false);
            hourAnalog = new HourAnalogComponent(getDrawable(R.drawable.hand_hour), true, getDrawable(R.drawable.hand_hour_ambient), false);
            minuteAnalog = new MinuteAnalogComponent(getDrawable(R.drawable.hand_minute), true, getDrawable(R.drawable.hand_minute_ambient), false);
            // The second hand has no drawable; it is drawn with a plain red Paint.
            secondsAnalog = new SecondsAnalogComponent(null, true, null, false, paint(Color.RED));
            hour24Analog = new Hour24AnalogComponent(getDrawable(R.drawable.hand_24h), false, new TranslatePosition(70, 0, 85, 0), null, false);
            batteryAnalog = new BatteryAnalogComponent(getDrawable(R.drawable.hand_battery), false, new TranslatePosition(-70, 0, -85, 0), null, false);
            batteryDigital = new BatteryDigitalComponent(text(16, Color.GREEN, Paint.Align.CENTER, new TranslatePosition(-70, 40, -85, 45)), true, false);
            batteryDigitalTel = new BatteryDigitalComponentTel(text(16, Color.CYAN, Paint.Align.CENTER, new TranslatePosition(70, 40, 85, 45)), false, false);
            stepsDigital = new SpeedDigitalComponent(text(18, Color.WHITE, Paint.Align.CENTER, new TranslatePosition(0, 90, 0, 105)), false, false);
            stepsLabel = new SpeedDigitalComponentKmh(text(12, Color.LTGRAY, Paint.Align.CENTER, new TranslatePosition(0, 105, 0, 122)), false, false);
            secondCircle = new SecondCircleComponent(false, paint(Color.WHITE), 6);
            // This array is used only to pass the screen shape on in onApplyWindowInsets. onDraw
            // calls each component through its own field with its own arguments, so a new
            // component must be added in both places.
            components = new IRichFaceComponent[]{hourDigital, monthDate, hourAnalog, minuteAnalog, secondsAnalog,
                    hour24Analog, batteryAnalog, batteryDigital, batteryDigitalTel, stepsDigital, stepsLabel, secondCircle};

            // Used by registerListeners and unregisterListeners. onVisibilityChanged and onDestroy
            // also need the connection manager created below, so they must follow onCreate.
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // The listener writes into configData and calls back into this Engine through draw.
            configDataListener = new ConfigDataListener(configData, this);
            connectionManager = new ConnectionManager(CoolCircleWatchFace.this,
                    new PingConnectionManager(CoolCircleWatchFace.this), configDataListener);
        }

        /**
         * Builds an anti-aliased text paint placed by the given TranslatePosition.
         */
        private PaintText text(float size, int color, Paint.Align align, TranslatePosition translatePosition) {
            PaintText paintText = new PaintText(translatePosition);
            paintText.setTextSize(size);
            paintText.setColor(color);
            paintText.setTextAlign(align);
            paintText.setAntiAlias(true);
            return paintText;
        }

        /**
         * A paint with only a colour set; anti-aliasing is left off.
         */
        private Paint paint(int color) {
            Paint paint = new Paint();
            paint.setColor(color);
            return paint;
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // Both bitmaps are scaled with filtering to exactly the surface size, so
            // BackgroundComponent can draw them at 0, 0. Each surface change scales again from the
            // decoded originals, not from earlier scaled copies.
            backgroundScaled = Bitmap.createScaledBitmap(background, width, height, true);
            backgroundAmbientScaled = Bitmap.createScaledBitmap(backgroundAmbient, width, height, true);
        }

        @Override
        public void onApplyWindowInsets(WindowInsets insets) {
            super.onApplyWindowInsets(insets);
            // Needs the components from onCreate. The tests show that the shape passed here moves
            // the 24-hour hand between the round and square layouts.
            for (IRichFaceComponent component : components) {
                component.setRoundScreen(insets.isRound());
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                // The cached Calendar keeps its zone, so a zone change made while the face was
                // hidden is picked up here before the next frame.
                calendar.setTimeZone(TimeZone.getDefault());
                registerListeners();
                connectionManager.connect();
            } else {
                unregisterListeners();
                connectionManager.disconnect();
            }
            // Called in both branches: it starts the second tick when the face is shown and
            // interactive, and removes a pending tick when the face is hidden.
            updateTimer();
        }

        private void registerListeners() {
            if (registered) {
                return;
            }
            registered = true;
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // A device without a step counter gets no listener, and steps keeps its last value.
            Sensor stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (stepCounter != null) {
                sensorManager.registerListener(this, stepCounter, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        private void unregisterListeners() {
            if (!registered) {
                return;
            }
            registered = false;
            unregisterReceiver(batteryReceiver);
            // Removes this Engine from every sensor it is registered for.
            sensorManager.unregisterListener(this);
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            // Redraws at once so the new mode's images appear. updateTimer then stops the second
            // tick in ambient mode, or restarts it on return to interactive mode.
            invalidate();
            updateTimer();
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            // This also requests a frame in interactive mode, where updateTime already draws once
            // per second.
            invalidate();
        }

        private void updateTimer() {
            // Removing first keeps a single tick chain running, however often this method is
            // called.
            updateTimeHandler.removeCallbacks(updateTime);
            if (isVisible() && !isInAmbientMode()) {
                updateTimeHandler.post(updateTime);
            }
        }

        @Override
        public void draw(boolean forceRedraw) {
            // ConfigDataListener passes true, so new settings request a frame even while the face
            // is hidden. With false, a frame is requested only while the face is visible.
            if (forceRedraw || isVisible()) {
                invalidate();
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // TYPE_STEP_COUNTER reports a running total in values[0]. It is kept as the float it
            // arrives as.
            steps = event.values[0];
            invalidate();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            boolean ambient = isInAmbientMode();
            // Centre in canvas pixels, e.g. 160, 160 for 320 by 320 bounds.
            int centerX = bounds.width() / 2;
            int centerY = bounds.height() / 2;
            // The wall clock is read once, so every component in this frame sees the same time.
            calendar.setTimeInMillis(System.currentTimeMillis());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);

            int shownHour = hour;
            String hourFormat;
            if (configData.isUse24hFormat()) {
                hourFormat = getString(R.string.format_24h);
            } else {
                // Twelve-hour conversion: hour 0 shows as 12 with the AM label, hour 12 as 12 PM,
                // and hour 15 as 3 PM.
                shownHour = hour % 12 == 0 ? 12 : hour % 12;
                hourFormat = getString(hour < 12 ? R.string.format_am : R.string.format_pm);
            }

            // Fills first, in black in ambient mode and otherwise in the background colour from
            // the phone settings. The background bitmap is drawn over this fill.
            canvas.drawColor(ambient ? Color.BLACK : configData.getBackgroundColor());
            BackgroundComponent.drawInCanvas(canvas, ambient, backgroundScaled, backgroundAmbientScaled, 0, 0);
            secondCircle.drawComponent(canvas, centerX, centerY, ambient, second, bounds.width(), bounds.height());
            // Only the digital time uses the converted hour; the hour hand and the 24-hour hand
            // below get the raw value from 0 to 23.
            hourDigital.drawComponent(canvas, centerX, centerY, ambient, shownHour, minute, second, hourFormat);
            monthDate.drawComponent(canvas, centerX, centerY, ambient,
                    calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()),
                    String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)),
                    calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()));
            // The watch battery comes from the broadcast receiver; the line below takes the phone
            // battery from the phone settings.
            batteryDigital.drawComponent(canvas, centerX, centerY, ambient, batteryLevel);
            batteryDigitalTel.drawComponent(canvas, centerX, centerY, ambient, configData.getBatteryLevel());
            stepsDigital.drawComponent(canvas, centerX, centerY, ambient, steps);
            stepsLabel.drawComponent(canvas, centerX, centerY, ambient);
            // The hands are drawn last so they sit over the texts, with the second hand on top of
            // everything.
            batteryAnalog.drawComponent(canvas, centerX, centerY, ambient, batteryLevel);
            hour24Analog.drawComponent(canvas, centerX, centerY, ambient, hour);
            hourAnalog.drawComponent(canvas, centerX, centerY, ambient, hour, minute);
            minuteAnalog.drawComponent(canvas, centerX, centerY, ambient, minute);
            secondsAnalog.drawComponent(canvas, centerX, centerY, ambient, second);
        }

        @Override
        public void onDestroy() {
            // Stops the tick and releases the receiver, the sensor and the connection before the
            // base engine is destroyed.
            updateTimeHandler.removeCallbacks(updateTime);
            unregisterListeners();
            connectionManager.disconnect();
            super.onDestroy();
        }
    }
}
