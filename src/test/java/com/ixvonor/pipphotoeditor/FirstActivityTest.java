package com.ixvonor.pipphotoeditor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstActivityTest {

    /** Starts the launcher activity as Android does and saves the screen to target/first-screen.png. */
    @Test
    public void startShowsTheStartScreen() throws Exception {
        Global global = (Global) RuntimeEnvironment.getApplication();
        assertTrue(new File(global.getFilePath()).isDirectory());
        assertTrue(global.getmImagename().matches("image\\d+\\.png"));

        Intent launch = global.getPackageManager().getLaunchIntentForPackage(global.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        SliderLayout slider = activity.findViewById(R.id.slider);
        assertEquals(6, slider.getPagerIndicator().getChildCount());
        ImageView slide = activity.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_image);
        for (int i = 0; i < 100 && slide.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(slide.getDrawable());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.ixvonor.pipphotoeditor";

    @Test
    public void shareOffersTheStoreLinkAsText() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        activity.findViewById(R.id.im4).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreLink() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        activity.findViewById(R.id.im5).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(STORE_LINK), view.getData());
    }
}
