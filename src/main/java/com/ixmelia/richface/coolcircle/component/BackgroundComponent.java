package com.ixmelia.richface.coolcircle.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BackgroundComponent {
    public BackgroundComponent() {
    }

    /**
     * Interactive mode draws the first bitmap, ambient the second; left and top give the
     * top-left corner.
     */
    public static void drawInCanvas(Canvas canvas, boolean isAmbient, Bitmap backgroundScaledBitmap, Bitmap ambientBackgroundScaledBitmap, int left, int top) {
        if (!isAmbient) {
            canvas.drawBitmap(backgroundScaledBitmap, left, top, null);
        } else {
            canvas.drawBitmap(ambientBackgroundScaledBitmap, left, top, null);
        }
    }
}
