/*
 * Draws a minute-hand image rotated about the given center, using the ambient or interactive
 * drawable for the mode. The offsets are the zero default, so no translation is applied.
 */
package com.ixmelia.richface.coolcircle.component;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.ixmelia.richface.coolcircle.common.DrawableAnalogComponent;
import com.ixmelia.richface.coolcircle.common.IRichFaceComponent;
import com.ixmelia.richface.coolcircle.common.TranslatePosition;

public class MinuteAnalogComponent extends DrawableAnalogComponent implements IRichFaceComponent {
    public MinuteAnalogComponent(Drawable dInteractive, boolean useAmbientMode, Drawable dAmbient, boolean roundScreen) {
        super(dInteractive, useAmbientMode, TranslatePosition.getDefault(), dAmbient, roundScreen);
    }

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // params[0] is the minute as an Integer; a null element fails on unboxing.
        Integer currentMinutes = (Integer) params[0];
        canvas.save();
        // Only whole minutes count, since seconds are not passed in, so the hand steps once per
        // minute: 15 gives 90 degrees and 45 gives 270.
        canvas.rotate((360f) * (currentMinutes / 60f), centerX, centerY);
        drawInCanvas(canvas, getdAmbient(), centerX, centerY);
        canvas.restore();
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        Integer currentMinutes = (Integer) params[0];

        canvas.save();
        canvas.rotate((360f) * (currentMinutes / 60f), centerX, centerY);
        drawInCanvas(canvas, getdInteractive(), centerX, centerY);
        canvas.restore();
    }
}
