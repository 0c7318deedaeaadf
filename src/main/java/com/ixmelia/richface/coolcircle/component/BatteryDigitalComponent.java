/*
 * Writes the battery level followed by a percent sign through one PaintText, whose own offset
 * positions it. Ambient mode draws exactly the same text as interactive mode.
 */
package com.ixmelia.richface.coolcircle.component;

import android.graphics.Canvas;

import com.ixmelia.richface.coolcircle.common.DrawableComponent;
import com.ixmelia.richface.coolcircle.common.IRichFaceComponent;
import com.ixmelia.richface.coolcircle.common.PaintText;
import com.ixmelia.richface.coolcircle.common.TranslatePosition;

public class BatteryDigitalComponent extends DrawableComponent implements IRichFaceComponent {
    private PaintText batteryPaintText;

    public BatteryDigitalComponent(PaintText batteryPaintText, boolean useAmbientMode, boolean roundScreen) {
        super(useAmbientMode, TranslatePosition.getDefault(), roundScreen);
        this.batteryPaintText = batteryPaintText;
    }

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
        drawComponentInteractiveMode(canvas, centerX, centerY, params);
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // Any int is shown as it is: 75 becomes "75%" and -1 becomes "-1%". A null element fails
        // on unboxing.
        int batteryLevel = (Integer) params[0];
        batteryPaintText.onDrawText(canvas, batteryLevel + "%", centerX, centerY, isRoundScreen());
    }
}
