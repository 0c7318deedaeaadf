package com.ixmelia.richface.coolcircle.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BackgroundComponent {
    public BackgroundComponent() {
    }

    /**
     * Interactive mode draws the first bitmap, ambient the second; pivoX and pivoY give the
     * top-left corner, not a centre.
     */
    public static void drawInCanvas(Canvas canvas, boolean isAmbient, Bitmap backgroundScaledBitmap, Bitmap backgroundScaledBitmapTwo, int pivoX, int pivoY) {
        if (!isAmbient) {
            canvas.drawBitmap(backgroundScaledBitmap, pivoX, pivoY, null);
        } else {
            canvas.drawBitmap(backgroundScaledBitmapTwo, pivoX, pivoY, null);
        }
    }
}
