/*
 * Draws the time as zero-padded HH:MM text, horizontally centered on the given point, plus a
 * second centered string supplied by the caller. Both modes run the same steps, so ambient frames
 * differ from interactive ones only in what the PaintText objects themselves set. Both strings are
 * drawn at centerY, so their vertical placement comes only from each PaintText's own offsets.
 */
package com.ixmelia.richface.coolcircle.component;

import android.graphics.Canvas;

import com.ixmelia.richface.coolcircle.common.DrawableComponent;
import com.ixmelia.richface.coolcircle.common.IRichFaceComponent;
import com.ixmelia.richface.coolcircle.common.PaintText;
import com.ixmelia.richface.coolcircle.common.TranslatePosition;

public class HourDigitalComponent extends DrawableComponent implements IRichFaceComponent {
    private PaintText hour;
    private PaintText minute;
    private PaintText seconds;
    private PaintText hourFormat;
    /**
     * These fields keep the last formatted values between calls and are overwritten on every draw.
     */
    String currentHoursWrite;
    String currentMinutesWrite;
    String currentSecondsWrite;


    public HourDigitalComponent(PaintText hour, PaintText minute, PaintText seconds, PaintText hourFormat, boolean useAmbientMode, boolean roundScreen) {
        super(useAmbientMode, TranslatePosition.getDefault(), roundScreen);
        this.hour = hour;
        this.minute = minute;
        this.seconds = seconds;
        this.hourFormat = hourFormat;
    }

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // params must hold hours, minutes and seconds as Integer, plus a String at index 3; a
        // shorter array throws ArrayIndexOutOfBoundsException.
        Integer currentHours = (Integer) params[0];
        Integer currentMinutes = (Integer) params[1];
        Integer currentSeconds = (Integer) params[2];
        String hourFormatValue = (String) params[3];

        // Values under 10 get a leading zero: 7 becomes "07", while 12 stays "12".
        if (currentHours < 10) {
            currentHoursWrite = "0" + currentHours;
        } else {
            currentHoursWrite = "" + currentHours;
        }
        if (currentMinutes < 10) {
            currentMinutesWrite = "0" + currentMinutes;
        } else {
            currentMinutesWrite = "" + currentMinutes;
        }
        if (currentSeconds < 10) {
            currentSecondsWrite = "0" + currentSeconds;
        } else {
            currentSecondsWrite = "" + currentSeconds;
        }

        // The measured width is truncated to int before halving: 81.6 becomes 81 and then 40, so
        // the text starts 40 pixels left of centerX, which centers it when the paint uses left
        // alignment.
        int moveLeft = (int) hourFormat.measureText(hourFormatValue) / 2;

        // The hour text is measured as the full "HH:MM" string, so the colon and both fields are
        // centered together instead of the hour alone.
        int moveLeftHour = (int) hour.measureText(currentHoursWrite + ":" + currentMinutesWrite) / 2;

        hour.onDrawText(canvas, currentHoursWrite + ":" + currentMinutesWrite, centerX - moveLeftHour, centerY, isRoundScreen());
        hourFormat.onDrawText(canvas, hourFormatValue, centerX - moveLeft, centerY, isRoundScreen());
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // Same parameter layout and steps as the ambient hook; a change to one has to be mirrored
        // in the other to keep both modes alike.
        Integer currentHours = (Integer) params[0];
        Integer currentMinutes = (Integer) params[1];
        Integer currentSeconds = (Integer) params[2];
        String hourFormatValue = (String) params[3];

        if (currentHours < 10) {
            currentHoursWrite = "0" + currentHours;
        } else {
            currentHoursWrite = "" + currentHours;
        }
        if (currentMinutes < 10) {
            currentMinutesWrite = "0" + currentMinutes;
        } else {
            currentMinutesWrite = "" + currentMinutes;
        }
        if (currentSeconds < 10) {
            currentSecondsWrite = "0" + currentSeconds;
        } else {
            currentSecondsWrite = "" + currentSeconds;
        }

        int moveLeft = (int) hourFormat.measureText(hourFormatValue) / 2;

        int moveLeftHour = (int) hour.measureText(currentHoursWrite + ":" + currentMinutesWrite) / 2;

        hour.onDrawText(canvas, currentHoursWrite + ":" + currentMinutesWrite, centerX - moveLeftHour, centerY, isRoundScreen());
        hourFormat.onDrawText(canvas, hourFormatValue, centerX - moveLeft, centerY, isRoundScreen());
    }
}
