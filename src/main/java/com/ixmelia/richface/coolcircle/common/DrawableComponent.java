/*
 * Base class for watch-face parts. drawComponent picks the ambient or the interactive hook, and
 * drawInCanvas centers a drawable on a pivot point after a subclass has rotated or translated the
 * canvas. Each component keeps its own ambient flag, a round/square offset pair and a scale amount
 * that shrinks image height.
 */
package com.ixmelia.richface.coolcircle.common;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public abstract class DrawableComponent implements IRichFaceComponent {
    private boolean useAmbientMode;

    private TranslatePosition translatePosition;
    private boolean roundScreen;
    private int scaleSize =0;

    public DrawableComponent(boolean useAmbientMode, TranslatePosition translatePosition, boolean roundScreen) {
        this.useAmbientMode = useAmbientMode;
        this.translatePosition = translatePosition;
        this.roundScreen = roundScreen;
    }

    /**
     * Centers the image on (pivotX, pivotY) using its intrinsic size, with scaleSize taken off the
     * height only. For a 40x100 image and scaleSize 10, the bounds run pivot ±20 across and ±45
     * down. Integer halving drops one pixel from odd sizes.
     */
    protected void drawInCanvas(Canvas canvas, Drawable image, int pivotX, int pivotY) {
        int width = image.getIntrinsicWidth();
        int height = image.getIntrinsicHeight()-scaleSize;
        image.setBounds(pivotX - width / 2, pivotY - height / 2, width / 2 + pivotX, height / 2 + pivotY);
        image.draw(canvas);
    }

    /*
    This function enable us to manage correctly interactive and ambient watch faces
     */
    @Override
    public void drawComponent(Canvas canvas, int x, int y, boolean isAmbient, Object... params) {
        // Ambient frames are drawn only when useAmbientMode is set, and nothing at all is drawn
        // otherwise. As a result, the ambient hook is reached only for components built with that
        // flag true.
        if (!isAmbient) {
            drawComponentInteractiveMode(canvas, x, y, params);
        } else if (useAmbientMode) {
            drawComponentAmbientMode(canvas, x, y, params);
        }
    }

    protected abstract void drawComponentAmbientMode(Canvas canvas, int x, int y, Object... params);

    protected abstract void drawComponentInteractiveMode(Canvas canvas, int x, int y, Object... params);

    public boolean isUseAmbientMode() {
        return useAmbientMode;
    }

    public TranslatePosition getTranslatePosition() {
        return translatePosition;
    }

    public boolean isRoundScreen() {
        return roundScreen;
    }

    public void setRoundScreen(boolean roundScreen) {
        this.roundScreen = roundScreen;
    }

    public void setScaleSize(int scaleSize) {
        this.scaleSize = scaleSize;
    }
}
