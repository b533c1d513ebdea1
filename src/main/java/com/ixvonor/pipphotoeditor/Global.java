/*
 * Serves as the Application object shared by the activities of the process, acting as a hand-off
 * point between them. FirstActivity stores the chosen image's path and bitmap here and reads from
 * here the folder where camera shots go. At process start it initializes the Adobe Creative SDK,
 * creates a PIPIMAGE folder on external storage and forms a default image name from the current
 * time. It also supplies the SDK's client credentials through IAviaryClientCredentials.
 */
package com.ixvonor.pipphotoeditor;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import com.adobe.creativesdk.foundation.AdobeCSDKFoundation;
import com.adobe.creativesdk.foundation.internal.auth.AdobeAuthIMSEnvironment;
import com.aviary.android.feather.sdk.IAviaryClientCredentials;

import java.io.File;
import java.util.Calendar;

public class Global extends Application implements IAviaryClientCredentials {
    /**
     * The bitmap is kept only in memory, so it does not survive the process being killed.
     */
    Bitmap image;
    String selectedImage="";
    Bitmap bitmap_forground;

    public String getSelectedImage() {
        return selectedImage;
    }

    public void setSelectedImage(String selectedImage) {
        this.selectedImage = selectedImage;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    private static final String CREATIVE_SDK_CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CREATIVE_SDK_CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    File filepath;
    Calendar cal;
    File dir;
    String mImagename="";

    public Global()
    {

    }


    @Override
    public void onCreate() {
        // Application.onCreate runs before any activity is created, so dir is ready by the time
        // FirstActivity calls getFilePath.
        super.onCreate();
        AdobeCSDKFoundation.initializeCSDKFoundation(getApplicationContext(), AdobeAuthIMSEnvironment.AdobeAuthIMSEnvironmentProductionUS);

        filepath= Environment.getExternalStorageDirectory();
        cal=Calendar.getInstance();
        dir=new File(filepath.getAbsolutePath()+"/PIPIMAGE/");
        // mkdirs creates any missing parent folders and does nothing when the folder already
        // exists.
        dir.mkdirs();

        // The name is set once per process start as "image" followed by the millisecond time and
        // ".png", and setmImagename can replace it.
        mImagename="image"+cal.getTimeInMillis()+".png";


    }


    public void setmImagename(String m)
    {
        mImagename=m;

    }

    public String getFilePath()
    {
        return dir.getAbsolutePath();
    }

    public String getmImagename()
    {

        return mImagename;
    }

    @Override
    public String getClientID() {
        return CREATIVE_SDK_CLIENT_ID;
    }

    @Override
    public String getClientSecret() {
        return CREATIVE_SDK_CLIENT_SECRET;
    }

    @Override
    public String getBillingKey() {
        return "";
    }
}
