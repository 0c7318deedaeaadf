/*
 * Draws the weekday, day of month and month name as three strings, each through its own PaintText.
 * All three use the same center point, so they are kept apart only by each PaintText's round- or
 * square-screen offsets. Ambient drawing throws, so the component must be built with
 * useAmbientMode false.
 */
package com.ixmelia.richface.coolcircle.component;

import android.graphics.Canvas;

import com.ixmelia.richface.coolcircle.common.DrawableComponent;
import com.ixmelia.richface.coolcircle.common.IRichFaceComponent;
import com.ixmelia.richface.coolcircle.common.PaintText;
import com.ixmelia.richface.coolcircle.common.TranslatePosition;

public class MonthDateAndWeekDayDigitalComponent extends DrawableComponent implements IRichFaceComponent {
    private PaintText mCurrentWeekDayText;
    private PaintText mCurrentMonthDayText;
    private PaintText mCurrentMonthName;
    private PaintText mCurrentYear;

    public MonthDateAndWeekDayDigitalComponent(PaintText mCurrentWeekDayText, PaintText mCurrentMonthDayText, PaintText mCurrentMonthName, PaintText mCurrentYear, boolean useAmbientMode, boolean roundScreen) {
        super(useAmbientMode, TranslatePosition.getDefault(), roundScreen);
        this.mCurrentWeekDayText = mCurrentWeekDayText;
        this.mCurrentMonthDayText = mCurrentMonthDayText;
        this.mCurrentMonthName =mCurrentMonthName;
        this.mCurrentYear =mCurrentYear;
    }

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
        throw new UnsupportedOperationException("The method is not supported for month date component");
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // params must hold three Strings in the order weekday, day of month, month name; any extra
        // elements are ignored.
        String currentWeekDay = (String) params[0];
        String currentMonthDayText = (String) params[1];
        String currentMonthName = (String) params[2];

        mCurrentWeekDayText.onDrawText(canvas, currentWeekDay, centerX, centerY, isRoundScreen());
        mCurrentMonthDayText.onDrawText(canvas, currentMonthDayText, centerX, centerY, isRoundScreen());
        // Concatenating with an empty string turns a null month name into the text "null" instead
        // of passing null to drawText.
        mCurrentMonthName.onDrawText(canvas, ""+currentMonthName, centerX, centerY, isRoundScreen());
    }
}
