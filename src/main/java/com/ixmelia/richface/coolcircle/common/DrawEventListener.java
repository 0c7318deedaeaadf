package com.ixmelia.richface.coolcircle.common;

/**
 * Listener for redraw events.
 */
public interface DrawEventListener {
    /**
     * The flag tells the implementation whether the redraw must happen unconditionally.
     */
    void draw(boolean forceRedraw);
}
