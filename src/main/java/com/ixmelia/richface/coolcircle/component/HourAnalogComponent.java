/*
 * Draws an hour-hand image rotated on a 12-hour dial, using the same angle in both modes but the
 * ambient or interactive drawable. It uses the default zero offsets, so the hand turns about the
 * given center.
 */
package com.ixmelia.richface.coolcircle.component;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.ixmelia.richface.coolcircle.common.DrawableAnalogComponent;
import com.ixmelia.richface.coolcircle.common.IRichFaceComponent;
import com.ixmelia.richface.coolcircle.common.TranslatePosition;

public class HourAnalogComponent extends DrawableAnalogComponent implements IRichFaceComponent {

    public HourAnalogComponent(Drawable dInteractive, boolean useAmbientMode, Drawable dAmbient, boolean roundScreen) {
        super(dInteractive, useAmbientMode, TranslatePosition.getDefault(), dAmbient, roundScreen);
    }

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // params[0] holds hours and params[1] minutes, both as Integer.
        Integer currentHours = (Integer) params[0];
        Integer currentMinutes = (Integer) params[1];
        canvas.save();
        // Minutes move the hand between hour marks: 3 h 30 min gives 360 × (0.25 + 0.5/12) = 105
        // degrees. Hours of 12 or more go past one turn, so 15 gives 450 degrees, which points the
        // same way as 90.
        canvas.rotate((360f) * (currentHours / 12f + (currentMinutes / 60f) / 12f), centerX, centerY);
        drawInCanvas(canvas, getdAmbient(), centerX, centerY);
        canvas.restore();
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        Integer currentHours = (Integer) params[0];
        Integer currentMinutes = (Integer) params[1];
        canvas.save();
        canvas.rotate((360f) * (currentHours / 12f + (currentMinutes / 60f) / 12f), centerX, centerY);
        drawInCanvas(canvas, getdInteractive(), centerX, centerY);
        canvas.restore();
    }
}
