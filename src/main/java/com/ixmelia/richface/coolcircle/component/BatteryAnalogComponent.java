/*
 * Draws the battery level as an image rotated about the given center and shifted by the round- or
 * square-screen offset. Nothing is drawn for a level of zero or below, and ambient drawing is
 * unsupported.
 */
package com.ixmelia.richface.coolcircle.component;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.ixmelia.richface.coolcircle.common.DrawableAnalogComponent;
import com.ixmelia.richface.coolcircle.common.IRichFaceComponent;
import com.ixmelia.richface.coolcircle.common.TranslatePosition;

public class BatteryAnalogComponent extends DrawableAnalogComponent implements IRichFaceComponent {
    public BatteryAnalogComponent(Drawable dInteractive, boolean useAmbientMode, TranslatePosition translatePosition, Drawable dAmbient, boolean roundScreen) {
        super(dInteractive, useAmbientMode, translatePosition, dAmbient, roundScreen);
    }

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
        throw new UnsupportedOperationException("The method is not supported for battery component");
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // params[0] must be an Integer; a null element fails when it is unboxed in the comparison
        // below.
        Integer batteryLevel = (Integer) params[0];
        if (batteryLevel > 0) {
            canvas.save();
            canvas.translate(getTranslatePosition().getTranslateX(isRoundScreen()), getTranslatePosition().getTranslateY(isRoundScreen()));
            // The angle is the level over 120 of a full turn: 60 gives 180 degrees and 100 gives
            // 300 degrees. The pivot lies in translated coordinates because translate runs first.
            canvas.rotate((360f) * (batteryLevel / 120f), centerX, centerY);
            drawInCanvas(canvas, getdInteractive(), centerX, centerY);
            canvas.restore();
        }
    }
}
