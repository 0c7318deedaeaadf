/*
 * Draws the fixed label "steps" at the given point through the supplied PaintText in interactive
 * mode, while ambient drawing throws UnsupportedOperationException.
 */
package com.ixmelia.richface.coolcircle.component;

import android.graphics.Canvas;

import com.ixmelia.richface.coolcircle.common.DrawableComponent;
import com.ixmelia.richface.coolcircle.common.IRichFaceComponent;
import com.ixmelia.richface.coolcircle.common.PaintText;
import com.ixmelia.richface.coolcircle.common.TranslatePosition;

public class SpeedDigitalComponentKmh extends DrawableComponent implements IRichFaceComponent {

    private PaintText labelPaintText;

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // This always throws, so the component must be kept out of ambient drawing.
        throw new UnsupportedOperationException("The method is not supported for month date component");
    }

    public SpeedDigitalComponentKmh(PaintText labelPaintText,boolean useAmbientMode, boolean roundScreen) {
        super(useAmbientMode, TranslatePosition.getDefault(), roundScreen);
        this.labelPaintText = labelPaintText;
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // params are ignored, so the label never changes; only the centre point and the screen
        // shape affect where it is placed.
        labelPaintText.onDrawText(canvas, "steps", centerX, centerY, isRoundScreen());
    }
}
