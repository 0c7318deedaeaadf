/*
 * Rotates an image about the center by the hour on a 24-hour dial, after shifting the canvas by
 * the round- or square-screen offset. Ambient drawing throws, so only interactive frames are
 * supported.
 */
package com.ixmelia.richface.coolcircle.component;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.ixmelia.richface.coolcircle.common.DrawableAnalogComponent;
import com.ixmelia.richface.coolcircle.common.IRichFaceComponent;
import com.ixmelia.richface.coolcircle.common.TranslatePosition;

public class Hour24AnalogComponent extends DrawableAnalogComponent implements IRichFaceComponent {

    public Hour24AnalogComponent(Drawable dInteractive, boolean useAmbientMode, TranslatePosition translatePosition, Drawable dAmbient, boolean roundScreen) {
        super(dInteractive, useAmbientMode, translatePosition, dAmbient, roundScreen);
    }

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
        throw new UnsupportedOperationException("The method is not supported for battery component");
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        Integer currentHours = (Integer) params[0];
        canvas.save();
        canvas.translate(getTranslatePosition().getTranslateX(isRoundScreen()), getTranslatePosition().getTranslateY(isRoundScreen()));
        // Only hours are used, with no minutes, so the image jumps once per hour: 6 gives 90
        // degrees and 18 gives 270. The pivot is in translated coordinates because translate runs
        // first.
        canvas.rotate((360f) * (currentHours / 24f), centerX, centerY);
        drawInCanvas(canvas, getdInteractive(), centerX, centerY);
        canvas.restore();
    }
}
