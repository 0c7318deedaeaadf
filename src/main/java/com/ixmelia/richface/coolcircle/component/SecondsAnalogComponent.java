/*
 * Draws a second hand in interactive mode as a straight line from the centre toward the current
 * second; ambient mode draws nothing. The constructor styles the supplied paint, and each draw
 * turns the second value in params[0] into an angle and then into an end point.
 */
package com.ixmelia.richface.coolcircle.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.ixmelia.richface.coolcircle.common.DrawableAnalogComponent;
import com.ixmelia.richface.coolcircle.common.IRichFaceComponent;
import com.ixmelia.richface.coolcircle.common.TranslatePosition;

public class SecondsAnalogComponent extends DrawableAnalogComponent implements IRichFaceComponent {

    private Paint mSecondPaint;

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {

    }

    public SecondsAnalogComponent(Drawable dInteractive, boolean useAmbientMode, Drawable dAmbient, boolean roundScreen, Paint mSecondPaint) {
        super(dInteractive, useAmbientMode, TranslatePosition.getDefault(), dAmbient, roundScreen);
        this.mSecondPaint = mSecondPaint;
        // This changes the caller's Paint object itself, so any other user of that paint sees this
        // style too.
        mSecondPaint.setStrokeWidth(2.f);
        mSecondPaint.setAntiAlias(true);
        mSecondPaint.setStrokeCap(Paint.Cap.ROUND);
        mSecondPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        Integer currentSeconds = (Integer) params[0];
        // The hand is centerX minus 28 pixels long, for example 172 when the centre is at x = 200.
        float innerMiddleSecondHandLength = centerX - 28;
        // Sixty seconds map to 2π radians, so 15 seconds gives π/2.
        float secRot = (currentSeconds  / 30f) * (float) Math.PI;
        float secX = (float) Math.sin(secRot) * innerMiddleSecondHandLength;
        // Sine for x and negative cosine for y put zero at twelve o'clock and turn clockwise,
        // because canvas y grows downward; at 15 seconds with length 172 the end point is (centerX
        // + 172, centerY).
        float secY = (float) -Math.cos(secRot) * innerMiddleSecondHandLength;
        canvas.drawLine(centerX, centerY, centerX + secX, centerY + secY, mSecondPaint);
    }
}
