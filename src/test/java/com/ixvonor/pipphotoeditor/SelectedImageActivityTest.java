/*
 * Puts a bitmap in Global, starts SelectedImageActivity and checks that its image view shows that
 * very bitmap.
 */
package com.ixvonor.pipphotoeditor;

import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectedImageActivityTest {

    @Test
    public void showsTheImageGlobalCarries() {
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ((Global) RuntimeEnvironment.getApplication()).setImage(image);
        SelectedImageActivity activity = Robolectric.buildActivity(SelectedImageActivity.class).setup().get();
        ImageView view = activity.findViewById(R.id.image);
        // assertSame checks identity, so a copied or rescaled bitmap would fail.
        assertSame(image, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
