/*
 * Checks the hour hand component against a canvas that records rotations. The test verifies the
 * angle the hand turns to and where it places its drawable around the pivot.
 */
package com.ixmelia.richface.coolcircle.component;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComponentRulesTest {
    /** Records each rotation; Canvas.rotate(degrees, px, py) goes through rotate(degrees). */
    private static class RotationCanvas extends Canvas {
        final List<Float> rotations = new ArrayList<>();

        RotationCanvas() {
            // A 200 by 200 backing bitmap, so the pivot 100, 100 used below is its centre.
            super(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void rotate(float degrees) {
            rotations.add(degrees);
            super.rotate(degrees);
        }
    }

    @Test
    public void hourHandTurnsWithTheMinutesAndIsCentredOnThePivot() {
        BitmapDrawable hand = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888));
        RotationCanvas canvas = new RotationCanvas();
        new HourAnalogComponent(hand, true, hand, true).drawComponent(canvas, 100, 100, false, 3, 30);

        // 3:30 gives 3 × 30 + 30 × 0.5 = 105 degrees, applied as a single rotation.
        assertEquals(List.of(105f), canvas.rotations);
        // The 40 by 60 hand is centred on 100, 100: half sizes of 20 and 30 give the bounds 80,
        // 70, 120, 130.
        assertEquals(new Rect(80, 70, 120, 130), hand.getBounds());
    }
}
