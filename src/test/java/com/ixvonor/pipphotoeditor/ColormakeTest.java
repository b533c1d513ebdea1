/*
 * Checks Colormake's filters by drawing a mid-gray ColorDrawable into one pixel after each call
 * and comparing its channels, each allowed to be off by 1. The calls run in turn on the same
 * drawable, so each expected colour also shows that the earlier filter was replaced, not stacked
 * on top.
 */
package com.ixvonor.pipphotoeditor;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColormakeTest {

    private static void assertDrawn(Drawable d, int red, int green, int blue) {
        Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 1, 1);
        d.draw(new Canvas(b));
        int p = b.getPixel(0, 0);
        assertEquals(red, Color.red(p), 1);
        assertEquals(green, Color.green(p), 1);
        assertEquals(blue, Color.blue(p), 1);
    }

    @Test
    public void filtersTintGrayAsTheirCommentsSayAndReplaceEachOther() {
        Drawable gray = new ColorDrawable(Color.rgb(128, 128, 128));
        Colormake.setSepiaColorFilter(gray);
        assertDrawn(gray, 128, 122, 105);
        Colormake.Color8(gray);
        assertDrawn(gray, 0, 89, 0);
        Colormake.setNoColorFilter(gray);
        assertDrawn(gray, 128, 128, 128);
        // A null drawable is expected to be accepted, since any exception here fails the test.
        Colormake.Color8(null);
    }
}
