/*
 * Writes a battery level as text through one PaintText and replaces negative levels with a
 * placeholder. Ambient drawing throws, so the component must be built with useAmbientMode false.
 */
package com.ixmelia.richface.coolcircle.component;

import android.graphics.Canvas;

import com.ixmelia.richface.coolcircle.common.DrawableComponent;
import com.ixmelia.richface.coolcircle.common.IRichFaceComponent;
import com.ixmelia.richface.coolcircle.common.PaintText;
import com.ixmelia.richface.coolcircle.common.TranslatePosition;

public class BatteryDigitalComponentTel extends DrawableComponent implements IRichFaceComponent {
    private PaintText batteryPaintText;

    public BatteryDigitalComponentTel(PaintText batteryPaintText, boolean useAmbientMode, boolean roundScreen) {
        super(useAmbientMode, TranslatePosition.getDefault(), roundScreen);
        this.batteryPaintText = batteryPaintText;
    }

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
        throw new UnsupportedOperationException("The method is not supported for month date component");
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        int batteryLevel = (Integer) params[0];
        String result;
        // Any negative level shows "--". Zero and above get a percent sign, so 0 shows "0%" and 85
        // shows "85%".
        if (batteryLevel < 0){
            result = "--";
        }else {
            result = String.valueOf(batteryLevel)+"%";
        }
        batteryPaintText.onDrawText(canvas, result, centerX, centerY, isRoundScreen());
    }
}
