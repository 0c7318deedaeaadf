/*
 * Draws a seconds-progress ring in interactive mode: a full black background circle, then an arc
 * in the caller's paint that sweeps clockwise from twelve o'clock in proportion to the current
 * second. The constructor configures both paints once. Each draw reads the seconds and the canvas
 * bounds from params. Ambient mode draws nothing.
 */
package com.ixmelia.richface.coolcircle.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixmelia.richface.coolcircle.common.DrawableComponent;
import com.ixmelia.richface.coolcircle.common.IRichFaceComponent;
import com.ixmelia.richface.coolcircle.common.TranslatePosition;

public class SecondCircleComponent extends DrawableComponent implements IRichFaceComponent {
    private static final String TAG = SecondCircleComponent.class.getSimpleName();

    private Paint colorPaint;
    private final RectF rect;
    private Paint paintBg;


    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {

    }

    public SecondCircleComponent(boolean roundScreen, Paint colorPaint,int strokeWidth) {
        super(false, TranslatePosition.getDefault(), roundScreen);
        this.colorPaint = colorPaint;
        rect = new RectF();
        // This changes the Paint object passed in, so anything else holding that same Paint also
        // gets these stroke settings.
        colorPaint.setStrokeWidth(strokeWidth);
        colorPaint.setAntiAlias(true);
        colorPaint.setStrokeCap(Paint.Cap.BUTT);
        colorPaint.setStyle(Paint.Style.STROKE);

        paintBg = new Paint();
        paintBg.setColor(Color.BLACK);
        paintBg.setStrokeWidth(40f);
        paintBg.setAntiAlias(true);
        paintBg.setStrokeCap(Paint.Cap.SQUARE);
        paintBg.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // params must hold seconds, width and height as Integers in that order; a wrong type
        // throws ClassCastException and fewer than three entries throws
        // ArrayIndexOutOfBoundsException.
        Integer currentSeconds = (Integer) params[0];
        Integer maxX = (Integer) params[1];
        Integer maxY = (Integer) params[2];
        canvas.save();
        // Draw the arc
        rect.set(4, 4, maxX - 4, maxY - 4);
         // The background ring is drawn first so the progress arc paints over it; both use the
         // same rectangle, inset 4 pixels from each edge.
         canvas.drawArc(rect, -90, 360, false, paintBg);
         // The sweep is 360 * s / 60, so at 15 seconds the arc covers 90 degrees, from the top to
         // three o'clock.
         canvas.drawArc(rect, -90, 360 * ((float) currentSeconds / 60), false, colorPaint);
        canvas.restore();

    }

}
