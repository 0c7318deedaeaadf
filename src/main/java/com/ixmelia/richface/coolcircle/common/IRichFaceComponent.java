/*
 * Common drawing contract: each component reads its own values from params in an order fixed by
 * the implementing class, and receives screen shape and scale settings separately.
 */
package com.ixmelia.richface.coolcircle.common;

import android.graphics.Canvas;

public interface IRichFaceComponent {
    void drawComponent(Canvas canvas, int centerX, int centerY, boolean isAmbient, Object... params);

    void setRoundScreen(boolean roundScreen);
    void setScaleSize(int size);
}
