/*
 * Holds separate x/y canvas offsets for round and square screens; the getters return whichever
 * pair matches the screen shape passed in.
 */
package com.ixmelia.richface.coolcircle.common;

public class TranslatePosition {
    private int translateRoundX;
    private int translateRoundY;

    private int translateSquareX;
    private int translateSquareY;

    public TranslatePosition(int translateRoundX, int translateRoundY, int translateSquareX, int translateSquareY) {
        this.translateRoundX = translateRoundX;
        this.translateRoundY = translateRoundY;
        this.translateSquareX = translateSquareX;
        this.translateSquareY = translateSquareY;
    }

    /**
     * All four offsets are zero, so components built with this draw at the caller's coordinates on
     * either screen shape.
     */
    public static TranslatePosition getDefault(){
        return new TranslatePosition(0,0,0,0);
    }

    public int getTranslateX(boolean isRound){
        return isRound ? translateRoundX : translateSquareX;
    }
    public int getTranslateY(boolean isRound){
        return isRound ? translateRoundY: translateSquareY;
    }
}
