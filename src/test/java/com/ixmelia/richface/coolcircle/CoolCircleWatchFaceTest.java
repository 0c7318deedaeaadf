/*
 * Exercises the whole face through WatchFaceHost on a 320-pixel bitmap. Each test fixes the clock,
 * the battery, the steps or the phone settings, draws a frame, and checks which strings reached
 * drawText and which colours sit at chosen pixels. Pixel positions follow from the centre at 160,
 * 160, so moving a component or resizing a drawable changes which checks hold.
 */
package com.ixmelia.richface.coolcircle;

import static com.ixmelia.richface.coolcircle.WatchFaceHost.SIZE;
import static com.ixmelia.richface.coolcircle.WatchFaceHost.frame;
import static com.ixmelia.richface.coolcircle.WatchFaceHost.phoneMessage;
import static com.ixmelia.richface.coolcircle.WatchFaceHost.setAmbient;
import static com.ixmelia.richface.coolcircle.WatchFaceHost.setBattery;
import static com.ixmelia.richface.coolcircle.WatchFaceHost.setSteps;
import static com.ixmelia.richface.coolcircle.WatchFaceHost.setTime;
import static com.ixmelia.richface.coolcircle.WatchFaceHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.android.gms.wearable.DataMap;
import com.ixmelia.richface.coolcircle.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** What the watch face does, through the Engine as the watch runs it. */
@RunWith(RobolectricTestRunner.class)
public class CoolCircleWatchFaceTest {
    /**
     * Expected colours of the hand drawables and of the ambient background image at the sampled
     * pixels.
     */
    private static final int HOUR_HAND = Color.WHITE;
    private static final int MINUTE_HAND = 0xFFFFC107;
    private static final int HOUR_HAND_AMBIENT = 0xFF808080;
    private static final int MINUTE_HAND_AMBIENT = 0xFFC0C0C0;
    private static final int HAND_24H = 0xFFFF5252;
    private static final int BATTERY_HAND = 0xFF4CAF50;
    private static final int AMBIENT_BACKGROUND = 0xFF262626;

    /** Draws into a bitmap and records each text drawn. */
    private static class TextCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();
        /**
         * Same size as the bounds that frame() passes to onDraw.
         */
        final Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            // Still draws, so text checks and pixel checks can use the same frame.
            super.drawText(text, x, y, paint);
        }
    }

    private static TextCanvas draw(CoolCircleWatchFace.Engine engine) {
        TextCanvas canvas = new TextCanvas();
        frame(engine, canvas, canvas.bitmap);
        return canvas;
    }

    /** Whether a pixel within one of (x, y) has the colour, each channel within 60. */
    private static boolean near(Bitmap bitmap, int x, int y, int color) {
        // Checks the 3 by 3 block around the point, so x and y must stay between 1 and SIZE - 2. A
        // tolerance of 60 per channel absorbs anti-aliased and scaled edges.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                int pixel = bitmap.getPixel(x + dx, y + dy);
                if (Math.abs(Color.red(pixel) - Color.red(color)) <= 60
                        && Math.abs(Color.green(pixel) - Color.green(color)) <= 60
                        && Math.abs(Color.blue(pixel) - Color.blue(color)) <= 60) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void digitalTimeIsZeroPaddedWithItsTwelveHourLabelInBothModes() {
        // Five minutes past midnight shows as 12:05 with the AM label.
        setTime("2026-12-18T00:05:00");
        CoolCircleWatchFace.Engine engine = start(true);
        assertTrue(draw(engine).texts.containsAll(List.of("12:05", "AM")));

        setTime("2026-12-18T15:07:09");
        setAmbient(engine, true);
        // 15:07 in 12-hour mode shows as 03:07 PM, even in ambient mode.
        assertTrue(draw(engine).texts.containsAll(List.of("03:07", "PM")));
    }

    @Test
    public void dateShowsInInteractiveModeOnly() {
        setTime("2026-12-18T10:00:00");
        CoolCircleWatchFace.Engine engine = start(true);
        // 18 December 2026 is a Friday. The date texts disappear in ambient mode.
        assertTrue(draw(engine).texts.containsAll(List.of("Fri", "18", "Dec")));

        setAmbient(engine, true);
        assertFalse(draw(engine).texts.contains("Fri"));
    }

    @Test
    public void handsPointAtTheTimeWithAmbientImagesInAmbientMode() {
        setTime("2026-12-18T06:00:20");
        CoolCircleWatchFace.Engine engine = start(true);
        Bitmap frame = frame(engine);
        // At 6:00 the hour hand points down and the minute hand points up from 160, 160, so they
        // cover points 40 pixels below and 100 pixels above the centre.
        assertTrue(near(frame, 160, 200, HOUR_HAND));
        assertTrue(near(frame, 160, 60, MINUTE_HAND));
        // 20 seconds: the second hand points 120 degrees from 12 o'clock.
        assertTrue(near(frame, 264, 220, Color.RED));

        setAmbient(engine, true);
        frame = frame(engine);
        // Ambient mode swaps in the ambient hand images at the same angles.
        assertTrue(near(frame, 160, 200, HOUR_HAND_AMBIENT));
        assertTrue(near(frame, 160, 60, MINUTE_HAND_AMBIENT));
        // No red remains at the point 120 pixels out at 120 degrees, which is 160 + 104, 160 + 60.
        assertFalse(near(frame, 264, 220, Color.RED));
    }

    @Test
    public void twentyFourHourHandSitsOnItsSubDialOnRoundAndSquareScreens() {
        // 6 o'clock is a quarter turn of the 24-hour dial: the hand points right from its pivot.
        setTime("2026-12-18T06:00:20");
        Bitmap round = frame(start(true));
        assertTrue(near(round, 236, 160, HAND_24H));

        // Round and square screens place the 24-hour dial at different offsets from the centre, so
        // the same hand is found at x 236 on one and at x 270 on the other.
        Bitmap square = frame(start(false));
        assertFalse(near(square, 236, 160, HAND_24H));
        assertTrue(near(square, 270, 160, HAND_24H));
    }

    @Test
    public void watchBatteryShowsAsGaugeAndPercentage() {
        setBattery(60);
        CoolCircleWatchFace.Engine engine = start(true);
        TextCanvas canvas = draw(engine);
        // With the scale at 100, the level is the percentage itself.
        assertTrue(canvas.texts.contains("60%"));
        // 60 is half a turn: the gauge hand points down from its pivot.
        assertTrue(near(canvas.bitmap, 90, 180, BATTERY_HAND));

        setBattery(0);
        canvas = draw(engine);
        assertTrue(canvas.texts.contains("0%"));
        // At 0% the gauge hand no longer points down, so the hand colour is absent from the
        // sampled point.
        assertFalse(near(canvas.bitmap, 90, 180, BATTERY_HAND));
    }

    @Test
    public void stepsShowTheCounterWhileVisible() {
        CoolCircleWatchFace.Engine engine = start(true);
        // Before any sensor event steps is 0; the label text is drawn as well.
        assertTrue(draw(engine).texts.containsAll(List.of("0", "steps")));

        setSteps(1234.9f);
        // A reading of 1234.9 shows as 1234, without rounding up.
        assertTrue(draw(engine).texts.contains("1234"));

        engine.onVisibilityChanged(false);
        // Hiding the face unregisters the sensor listener, so this event never reaches the Engine
        // and the old count remains.
        setSteps(2000);
        assertTrue(draw(engine).texts.contains("1234"));
    }

    @Test
    public void secondsRingSweepsFromTwelveOClock() {
        setTime("2026-12-18T10:00:15");
        Bitmap frame = frame(start(true));
        // At 15 seconds the ring covers the quarter from 12 to 3 o'clock, so the upper-right
        // sample is white while the lower-right one stays black.
        assertTrue(near(frame, 270, 50, Color.WHITE));
        assertTrue(near(frame, 270, 270, Color.BLACK));
    }

    @Test
    public void backgroundShowsTheColourInInteractiveModeOnly() {
        setTime("2026-12-18T10:00:20");
        CoolCircleWatchFace.Engine engine = start(true);
        // In interactive mode the pixel at 160, 33 shows the configured colour. In ambient mode it
        // shows the ambient image, and the corner is black.
        assertEquals(Constants.DEFAULT_BG_COLOR_VALUE, frame(engine).getPixel(160, 33));

        setAmbient(engine, true);
        Bitmap frame = frame(engine);
        assertEquals(AMBIENT_BACKGROUND, frame.getPixel(160, 33));
        assertEquals(Color.BLACK, frame.getPixel(2, 2));
    }

    @Test
    public void phoneSettingsMessageSetsTimeFormatBackgroundAndPhoneBattery() {
        setTime("2026-12-18T15:07:09");
        CoolCircleWatchFace.Engine engine = start(true);
        DataMap settings = new DataMap();
        settings.putBoolean(Constants.KEY_USE_24H_FORMAT, true);
        settings.putInt(Constants.KEY_BG_COLOR, Color.MAGENTA);
        settings.putInt(Constants.KEY_PHONE_BATTERY_LEVEL, 42);

        // PATH_ALL_DATA is ignored, so the face keeps 12-hour time and the default colour, and the
        // phone battery still shows -- for the initial level.
        phoneMessage(engine, Constants.PATH_ALL_DATA, settings);
        TextCanvas canvas = draw(engine);
        assertTrue(canvas.texts.containsAll(List.of("03:07", "PM", "--")));
        assertEquals(Constants.DEFAULT_BG_COLOR_VALUE, canvas.bitmap.getPixel(160, 33));

        phoneMessage(engine, Constants.PATH_CONFIG_DATA, settings);
        canvas = draw(engine);
        // The config path applies all three keys: 24-hour time with its label, 42% and magenta.
        assertTrue(canvas.texts.containsAll(List.of("15:07", "24H", "42%")));
        assertEquals(Color.MAGENTA, canvas.bitmap.getPixel(160, 33));

        DataMap batteryOnly = new DataMap();
        batteryOnly.putInt(Constants.KEY_PHONE_BATTERY_LEVEL, 50);
        // A map with only the battery key changes that level and leaves 24-hour time and magenta
        // in place.
        phoneMessage(engine, Constants.PATH_CONFIG_DATA, batteryOnly);
        canvas = draw(engine);
        assertTrue(canvas.texts.containsAll(List.of("15:07", "24H", "50%")));
        assertEquals(Color.MAGENTA, canvas.bitmap.getPixel(160, 33));
    }
}
