/*
 * Adds a pair of drawables to the shared component base, one for interactive and one for ambient
 * drawing, so rotating hand-style subclasses can pick the image that matches the current mode.
 */
package com.ixmelia.richface.coolcircle.common;

import android.graphics.drawable.Drawable;

public abstract class DrawableAnalogComponent extends DrawableComponent implements IRichFaceComponent {
    private Drawable dAmbient;
    private Drawable dInteractive;

    /**
     * Leaves both drawables null; only the public constructor fills them, so a subclass built
     * through this one gets null from both getters.
     */
    protected DrawableAnalogComponent(boolean useAmbientMode, TranslatePosition translatePosition, boolean roundScreen) {
        super(useAmbientMode, translatePosition, roundScreen);
    }

    public DrawableAnalogComponent(Drawable dInteractive, boolean useAmbientMode, TranslatePosition translatePosition, Drawable dAmbient, boolean roundScreen) {
        this(useAmbientMode, translatePosition, roundScreen);
        this.dInteractive = dInteractive;
        this.dAmbient = dAmbient;
    }

    public Drawable getdInteractive() {
        return dInteractive;
    }

    public Drawable getdAmbient() {
        return dAmbient;
    }
}
