/*
 * Draws one numeric value as text centred on the given point through the supplied PaintText, with
 * the value truncated to an integer. It has no ambient rendering and throws if asked for one.
 */
package com.ixmelia.richface.coolcircle.component;

import android.graphics.Canvas;

import com.ixmelia.richface.coolcircle.common.DrawableComponent;
import com.ixmelia.richface.coolcircle.common.IRichFaceComponent;
import com.ixmelia.richface.coolcircle.common.PaintText;
import com.ixmelia.richface.coolcircle.common.TranslatePosition;

public class SpeedDigitalComponent extends DrawableComponent implements IRichFaceComponent {

    private PaintText stepsPaintText;

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // Any ambient call fails, so callers must not ask this component for ambient drawing.
        throw new UnsupportedOperationException("The method is not supported for month date component");
    }

    public SpeedDigitalComponent(PaintText stepsPaintText,boolean useAmbientMode, boolean roundScreen) {
        super(useAmbientMode, TranslatePosition.getDefault(), roundScreen);
        this.stepsPaintText = stepsPaintText;
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // params[0] must be a Float; intValue truncates toward zero, so 12.9 is shown as "12", and
        // a null entry throws NullPointerException.
        Float steps = (Float) params[0];
        stepsPaintText.onDrawText(canvas, "" + steps.intValue(), centerX, centerY, isRoundScreen());
    }
}
