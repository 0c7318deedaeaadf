package com.ixmelia.richface.coolcircle.common;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Component for draw text in Canvas. Used to separate logic of setting position of text and drawing text.
 * For example if you want to print HH:MM time using one PaintText component with various shape options.
 */

public class PaintText extends Paint {
    private TranslatePosition translatePosition;

    public PaintText(TranslatePosition translatePosition) {
        this.translatePosition = translatePosition;
    }

    /**
     * The translation applies only to this one drawText call; save and restore keep it from
     * shifting later drawing on the same canvas. x and y are in translated coordinates.
     */
    public void onDrawText(Canvas canvas, String text, int x, int y, boolean roundScreen){
        canvas.save();
        canvas.translate(translatePosition.getTranslateX(roundScreen), translatePosition.getTranslateY(roundScreen));
        canvas.drawText(text,x,y,this);
        canvas.restore();
    }
}
