package com.ixmelia.richface.coolcircle.component;

import android.graphics.Canvas;

import com.ixmelia.richface.coolcircle.common.DrawableComponent;
import com.ixmelia.richface.coolcircle.common.IRichFaceComponent;
import com.ixmelia.richface.coolcircle.common.PaintText;
import com.ixmelia.richface.coolcircle.common.TranslatePosition;

public class SpeedDigitalComponentKmh extends DrawableComponent implements IRichFaceComponent {

    private PaintText Text;

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // Drawing this component in ambient mode always throws.
        throw new UnsupportedOperationException("The method is not supported for month date component");
    }

    public SpeedDigitalComponentKmh(PaintText Pojam,boolean ambientModeSeconds, boolean roundScreen) {
        super(ambientModeSeconds, TranslatePosition.getDefault(), roundScreen);
        Text = Pojam;
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // Draws the fixed label "steps" and ignores params.
        Text.onDrawText(canvas, "steps", centerX, centerY, isRoundScreen());
    }
}
