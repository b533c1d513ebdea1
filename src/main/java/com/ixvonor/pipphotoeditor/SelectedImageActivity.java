/*
 * Displays the bitmap held by the Global application object. It reads that bitmap once, in
 * onCreate, so a later change in Global shows only after the activity is recreated.
 */
package com.ixvonor.pipphotoeditor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the image that FirstActivity stored in Global.
 */
public class SelectedImageActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_image);
        ((ImageView) findViewById(R.id.image)).setImageBitmap(((Global) getApplication()).getImage());
    }
}
