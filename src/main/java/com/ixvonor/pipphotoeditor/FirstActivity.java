/*
 * Runs the start screen, which holds a scrolling banner of promotional images, an ad banner, share
 * and rate buttons, and two ways to pick a photo. On the camera route, the screen chooses a
 * timestamped file path under the shared storage folder and lets the camera app write there. It
 * then reads the EXIF orientation, decodes the file and rewrites it as a 600 by 600 PNG at the
 * same path, then loads it through Glide and rotates it. On the gallery route, the picked URI is
 * resolved to a file and loaded through Glide without rotation. Both routes store the file path
 * and bitmap in the shared Global object, open SelectedImageActivity and close this screen, with
 * path and mFile carrying the capture target across the camera round trip.
 */
package com.ixvonor.pipphotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;

public class FirstActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    private SliderLayout mSlider;
    String timestamp="";
    File mFile;
    /**
     * The two request codes only need to differ, so that onActivityResult can tell a camera result
     * from a gallery result.
     */
    protected static final int SELECT_FILE = 222;
    protected static final int REQUEST_CAMERA = 111;
    Uri uriSavedImage;
    Global mGlobal;
    private InterstitialAd interstitial;
	AdView adView;
	ImageView shareapp,rateus;
	/**
	 * Set in onCreate from the application context, and used to build the store link for both the
	 * share button and the rate button.
	 */
	public static String PACKAGE_NAME;
    String path;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("path") != null) {
            // The system may recreate this screen while the camera app is open.
            path = savedInstanceState.getString("path");
            mFile = new File(path);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.first_activity2);

        mSlider = findViewById(R.id.slider);

        // A HashMap does not keep insertion order, so the six slides appear in an order set by key
        // hashing rather than the order written here.
        HashMap<String,Integer> slideImages = new HashMap<String, Integer>();
        slideImages.put("More Frame", R.drawable.slider1);
        slideImages.put("Colorful", R.drawable.slider2);
        slideImages.put("Beautiful Frame", R.drawable.slider3);
        slideImages.put("Elegance", R.drawable.slider4);
        slideImages.put("Wonderful", R.drawable.slider5);
        slideImages.put("More Gallery", R.drawable.slider6);

        for(String name : slideImages.keySet()){
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView
                    .description(name)
                    .image(slideImages.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra",name);

            mSlider.addSlider(textSliderView);
        }


        mSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSlider.setCustomAnimation(new DescriptionAnimation());
        mSlider.setDuration(4000);
        mSlider.addOnPageChangeListener(this);


        mGlobal=(Global)getApplication();

        findViewById(R.id.camera_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // The current time in milliseconds gives each capture its own file name inside the
                // folder returned by Global.getFilePath.
                timestamp=String.valueOf(System.currentTimeMillis());
                path= mGlobal.getFilePath()+"/"+timestamp+".png";
                mFile=new File(path);
                FileUtils.refreshGallery(FirstActivity.this);
                // EXTRA_OUTPUT tells the camera app to write the full-size photo to this file, so
                // onActivityResult reads mFile rather than the result Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
                startActivityForResult(intent,REQUEST_CAMERA);
            }
        });

        findViewById(R.id.gallery_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                intent.setType("image/*");
                // The chooser lets the user pick which app supplies the image, and its result
                // still arrives with the SELECT_FILE code.
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);

            }
        });

		 adView=findViewById(R.id.ads);


		PACKAGE_NAME=getApplicationContext().getPackageName();
		AdRequest adRequest  = new AdRequest.Builder().build();


		// Any exception from loading the ad is swallowed, so a failed ad request leaves the banner
		// empty without stopping the screen.
		try {

			adView.loadAd(adRequest);
		}
		catch (Exception e)
		{

		}

		shareapp=findViewById(R.id.im4);
		rateus=findViewById(R.id.im5);

		shareapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent shareIntent  = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "PIP Photo Shap-Android Apps on Google Play");
				String storeLink = "https://play.google.com/store/apps/details?id="+PACKAGE_NAME;
				shareIntent.putExtra(Intent.EXTRA_TEXT, storeLink);
				startActivity(Intent.createChooser(shareIntent, "Share link!"));

			}
		});


		rateus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent i  = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("https://play.google.com/store/apps/details?id="+PACKAGE_NAME));
				startActivity(i);

			}
		});




    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // path is null until the camera button has been pressed, and onCreate checks for null
        // before restoring it.
        outState.putString("path", path);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Cancelled or failed results are ignored and this screen stays open. The Intent is built
        // once here and captured by both Glide callbacks, which start it only after the bitmap is
        // ready.
        if (resultCode == RESULT_OK) {
            final Intent i = new Intent(FirstActivity.this,SelectedImageActivity.class);
            if (requestCode == REQUEST_CAMERA) {

                try {
                    int rotate = 0;
                    Bitmap b=null;
                    try {
                        // Orientation is read before compressImage rewrites the file, because the
                        // rewritten PNG carries no EXIF tags. Any orientation other than the three
                        // rotations, flips included, leaves rotate at 0.
                        ExifInterface exif = new ExifInterface(mFile.getAbsolutePath());
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                rotate = 270;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                rotate = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                rotate = 90;
                                break;
                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The rotation is copied into a final local so that the anonymous Glide
                    // callback can use it.
                    final int finalRotate = rotate;

                    String picturePath = mFile.getAbsolutePath();

                    try {
                        // If the file cannot be read or decoded, b stays null, and compressImage
                        // then writes nothing and leaves the camera's file as it is.
                        b = getImageBitmap(picturePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    compressImage(b);
                    // mFile is replaced by whatever FileUtils.getFile returns for its own file
                    // URI, and that path is the one Global records.
                    mFile = FileUtils.getFile(FirstActivity.this, Uri.fromFile(mFile));

                    mGlobal.setSelectedImage(mFile.getAbsolutePath());
                    // Glide loads asynchronously and calls onResourceReady later on the main
                    // thread, so the next screen opens only once a bitmap exists. The target
                    // requests 512 by 512.
                    Glide.with(this)

                            .load(mFile)

                            .asBitmap()

                            .into(new SimpleTarget<Bitmap>(512, 512) {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {

                                    Matrix matrix = new Matrix();
                                    // For example, an EXIF ROTATE_90 tag gives a rotate value of
                                    // 90, and postRotate(90) turns the bitmap a quarter turn
                                    // clockwise. createBitmap with filter set to true smooths the
                                    // rotated pixels.
                                    matrix.postRotate(finalRotate);
                                    mGlobal.setImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
                                    startActivity(i);
                                    finish();

                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == SELECT_FILE) {

                // The chooser's result URI identifies the picked image, and FileUtils.getFile
                // turns it into a File whose path Global keeps.
                Uri selectedImageUri = data.getData();
                try {
                    File pickedFile = FileUtils.getFile(this, selectedImageUri);
                    mGlobal.setSelectedImage(pickedFile.getAbsolutePath());
                    Glide.with(this)

                            .load(pickedFile)

                            .asBitmap()

                            .into(new SimpleTarget<Bitmap>(512, 512) {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                    // Unlike the camera route, no EXIF rotation is applied here.
                                    mGlobal.setImage(bitmap);

                                    startActivity(i);
                                    finish();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Overwrites the file at path with b, scaled to exactly 600 by 600 pixels whatever its
     * original shape and saved as a PNG. It depends on path having been set by the camera button,
     * so it belongs to the camera route only. Nothing is written when b is null or when the file
     * cannot be opened.
     */
    public void compressImage(Bitmap b) {
        String filePath = path;
        if (b != null) {
            if (b.getHeight() <= 800 && b.getWidth() <= 800) {

                mFile = new File(filePath);

                FileOutputStream out = null;
                try {
                    Log.e("in try else", "try else");
                    Log.e("in try", "try else" + filePath);

                    out = new FileOutputStream(mFile);

                    Log.e("in try", "try after fout else");

                } catch (FileNotFoundException e) {
                    e.printStackTrace();

                }

                if (out != null) {
                    Log.e("in try", "try before bitmap else");
                    Bitmap b1 = Bitmap.createScaledBitmap(b, 600, 600, false);


                    Log.e("in try", "try before 100 else");
                    // PNG is lossless, so the quality argument of 80 has no effect on the output.
                    b1.compress(Bitmap.CompressFormat.PNG, 80, out);
                    Log.e("in try", "try after 100 else");
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }
            } else {

                mFile = new File(filePath);

                FileOutputStream out = null;
                try {
                    Log.e("in try", "try");
                    Log.e("in try", "try" + filePath);

                    out = new FileOutputStream(mFile);

                    Log.e("in try", "try after fout");

                } catch (FileNotFoundException e) {
                    e.printStackTrace();

                }


                if (out != null) {

                    Log.e("in try", "try before bitmap");
                    Bitmap b1 = Bitmap.createScaledBitmap(b, 600, 600, false);

                    Log.e("in try", "try before 100");
                    b1.compress(Bitmap.CompressFormat.PNG, 80, out);
                    Log.e("in try", "try after 100");
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }
            }
        }
    }

    /**
     * Reads the whole file into memory through a FileChannel and decodes it, returning null when
     * decoding fails. The size is cast to int, so the file's length must fit in an int. Mode "rws"
     * opens the file for writing as well as reading, and an IOException from opening or reading is
     * passed on to the caller.
     */
    public Bitmap getImageBitmap(String imgpath) throws IOException {

        Bitmap bmp = null;
        FileChannel channel = null;
        try {
            File origf = new File(imgpath);
            RandomAccessFile in = new RandomAccessFile(origf, "rws");
            channel = in.getChannel();
            int size = (int) channel.size();

            byte[] fileBytes = new byte[size];
            ByteBuffer buff = ByteBuffer.allocate(fileBytes.length);
            byte[] buffArray = buff.array();

            channel.position(0);
            channel.read(buff);
            ((Buffer) buff).flip();

            // flip set the buffer's limit to the number of bytes read. If that is fewer than the
            // array length, get throws BufferUnderflowException, which is caught below and leaves
            // bmp null.
            buff.get(fileBytes, 0, fileBytes.length);
            // Decodes the ByteBuffer's backing array, which already holds the file bytes;
            // fileBytes is only a copy of them.
            bmp = decodeBitmap(buffArray);


        } catch (BufferUnderflowException e) {
        } finally {
            // Closing the channel also closes the RandomAccessFile.
            if (channel != null) {
                channel.close();
            }
        }

        return bmp;
    }

    /**
     * Decodes at full resolution, since an inSampleSize of 1 means no downsampling. BitmapFactory
     * returns null when the bytes are not an image it can read.
     */
    public static Bitmap decodeBitmap(byte[] buffArray) {
        BitmapFactory.Options options = new BitmapFactory.Options();


        options.inDither = false;

        options.inPurgeable = true;
        options.inInputShareable = true;
        // This is a 32 KB scratch buffer that BitmapFactory uses while decoding.
        options.inTempStorage = new byte[32 * 1024];


        options.inSampleSize = 1;

        return BitmapFactory.decodeByteArray(buffArray, 0,
                buffArray.length, options);
    }

    /**
     * These four callbacks are required by the slider click and page change interfaces, and the
     * screen takes no action in any of them.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
