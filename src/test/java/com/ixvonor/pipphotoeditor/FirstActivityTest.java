/*
 * Drives FirstActivity under Robolectric with native graphics: the start screen and its slider,
 * the share and rate buttons, and the camera and gallery flows that end by opening
 * SelectedImageActivity. The camera and gallery tests register MediaStoreProvider under authority
 * "media" before building the activity, so media-store Uris resolve to files the test writes
 * itself. Results are fed back with receiveResult. The opened helper then idles the main looper
 * until the SelectedImageActivity intent appears, and the outcome is read from the Global
 * application object.
 */
package com.ixvonor.pipphotoeditor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstActivityTest {
    /**
     * This is the exact text expected in the share intent and the exact target expected in the
     * rate intent.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.ixvonor.pipphotoeditor";

    /** Starts the launcher activity as Android does and saves the screen to target/first-screen.png. */
    @Test
    public void startShowsTheStartScreen() throws Exception {
        Global global = (Global) RuntimeEnvironment.getApplication();
        // Global is expected to have created its picture folder, and picked a file name of the
        // form image<digits>.png, by the time the application exists.
        assertTrue(new File(global.getFilePath()).isDirectory());
        assertTrue(global.getmImagename().matches("image\\d+\\.png"));

        Intent launch = global.getPackageManager().getLaunchIntentForPackage(global.getPackageName());
        // The launcher activity is resolved from the package's launch intent, so the test follows
        // the manifest rather than naming an activity class.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        SliderLayout slider = activity.findViewById(R.id.slider);
        assertEquals(6, slider.getPagerIndicator().getChildCount());
        assertEquals(com.daimajia.slider.library.R.id.default_center_bottom_indicator, slider.getPagerIndicator().getId());
        ImageView slide = activity.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_image);
        // Slide images arrive asynchronously: each round sleeps 50 ms of real time and advances
        // the looper 50 ms, and the wait gives up after 100 rounds, about 5 s.
        for (int i = 0; i < 100 && slide.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(slide.getDrawable());
        // A further 2 s of looper time lets posted work settle before the screen is drawn into the
        // bitmap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shareOffersTheStoreLinkAsText() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        activity.findViewById(R.id.im4).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real share intent sits in the chooser's EXTRA_INTENT; the subject only has to be
        // present, while the text must match the store link exactly.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertNotNull(share.getStringExtra(Intent.EXTRA_SUBJECT));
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

    /** Writes a JPEG photo, red in its top left quarter and blue elsewhere. */
    private static void writePhoto(File file, int width, int height) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Width and height are halved as floats, so for 1000x900 the red block covers 0 to 500
        // across and 0 to 450 down.
        new Canvas(photo).drawRect(0, 0, width / 2f, height / 2f, red);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    /** Idles the main looper until SelectedImageActivity is started, at most the given times. */
    private static boolean opened(FirstActivity activity, int tries) throws InterruptedException {
        for (int i = 0; i < tries; i++) {
            shadowOf(getMainLooper()).idle();
            // Drains every intent started in this round; intents without a component, such as
            // choosers, are skipped rather than ending the search.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(SelectedImageActivity.class.getName())) {
                    return true;
                }
            }
            // Real sleep between idles lets work on other threads make progress; with 400 tries
            // the wait lasts about 10 s.
            Thread.sleep(25);
        }
        return false;
    }

    @Test
    public void cameraPhotoIsRewrittenRotatedAndOpened() throws Exception {
        // Registering the provider before the activity is built makes authority "media" resolve to
        // the test's in-memory store.
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        File earlier = new File(((Global) activity.getApplication()).getFilePath(), "earlier.png");
        // A file already in the picture folder lets the test check that the camera click has the
        // folder rescanned for the gallery.
        writePhoto(earlier, 10, 10);
        activity.findViewById(R.id.camera_app).performClick();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(earlier.getAbsolutePath()));
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The first recorded path is where the activity asked the camera to write, passed in
        // through the provider's call method.
        File photo = new File(media.paths.get(0));
        // The test plays the camera here: it writes a 1000x900 JPEG tagged ROTATE_90 at that path
        // before the result is delivered.
        writePhoto(photo, 1000, 900);
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(opened(activity, 400));

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getAbsolutePath(), bounds);
        // The same path is expected to hold a 600x600 PNG now, so the activity rewrites the
        // camera's file in place.
        assertEquals("image/png", bounds.outMimeType);
        assertEquals(600, bounds.outWidth);
        assertEquals(600, bounds.outHeight);
        Global global = (Global) activity.getApplication();
        assertEquals(photo.getAbsolutePath(), global.getSelectedImage());
        Bitmap image = global.getImage();
        // Turning 90 degrees clockwise moves the red top-left quarter to the top right, so red is
        // sampled near the top-right corner and blue near the top-left.
        assertEquals(Color.RED, image.getPixel(image.getWidth() - 5, 5));
        assertEquals(Color.BLUE, image.getPixel(5, 5));
        // FirstActivity is expected to finish itself once it has opened the selected image.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPhotoOpensAfterTheScreenIsRecreated() throws Exception {
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        controller.get().findViewById(R.id.camera_app).performClick();
        Intent capture = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        File photo = new File(media.paths.get(0));
        writePhoto(photo, 300, 200);

        // The result reaches a recreated instance, so the output path requested before recreation
        // must survive it for the photo to be found.
        FirstActivity activity = controller.recreate().get();
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(opened(activity, 400));
        assertEquals(photo.getAbsolutePath(), ((Global) activity.getApplication()).getSelectedImage());
    }

    @Test
    public void galleryPickOpensThePickedPhoto() throws Exception {
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        File photo = new File(((Global) activity.getApplication()).getFilePath(), "picked.jpg");
        writePhoto(photo, 300, 200);
        activity.findViewById(R.id.gallery_app).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // media.add records the file and returns the provider's Uri for it, which the activity
        // resolves back to the picked path through query.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(media.add(photo.getAbsolutePath())));
        assertTrue(opened(activity, 400));
        Global global = (Global) activity.getApplication();
        assertEquals(photo.getAbsolutePath(), global.getSelectedImage());
        assertNotNull(global.getImage());
    }

    @Test
    public void cancelledCameraOpensNothing() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        activity.findViewById(R.id.camera_app).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        // Only 4 rounds, about 100 ms, are waited here, since nothing is expected to open.
        assertFalse(opened(activity, 4));
        assertFalse(activity.isFinishing());
    }
}
