/*
 * Lets the user choose a clock background from paged fragments under tabs, and remove the stored
 * wallpaper image whose URI is kept under "imageUri" in the "digitalClock" preferences. Back
 * handling is layered: an open image grid in GalleryFragment, tracked by its static viewMode, goes
 * back to the folder grid first. Otherwise back moves to the previous page, and only from the
 * first page does it leave the screen. A banner ad is loaded into the small placeholder.
 */
package com.example.smartclock4.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.BannerAdLoader;
import app.adapter.ClockPagerAdapter;
import app.wallpaper.GalleryFragment;

import com.enhance.digitalclock.widget.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public class ClockBackgroundActivity extends AppCompatActivity {

    public ViewPager pager;
    public String imageUri;
    public TabLayout tabs;
    public ImageView backgroundImageView;
    public MaterialButton removeButton;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Set in onCreate to the live screen.
     */
    public static ClockBackgroundActivity instance;


    @Override
    public void onBackPressed() {
        // viewMode 1 means the image grid is showing; back then returns to the folder grid and
        // stays on this screen. GalleryFragment's static grids must already exist when this runs.
        if (GalleryFragment.viewMode == 1) {
            GalleryFragment.imageGrid.setVisibility(View.GONE);
            GalleryFragment.folderGrid.setVisibility(View.VISIBLE);
            GalleryFragment.viewMode = 0;
        } else {
            // For example, on page 2 one back press shows page 1, the next shows page 0, and the
            // third leaves the screen.
            final int currentItem = pager.getCurrentItem();
            if (currentItem != 0) {
                pager.setCurrentItem(currentItem - 1, true);
            } else {
                getOnBackPressedDispatcher().onBackPressed();
                finish();
            }
        }
   }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_background);
        instance = this;
        // Reset so that a 1 left over from an earlier visit does not make the first back press act
        // on the gallery grids.
        GalleryFragment.viewMode = 0;
        FrameLayout frameBanner = findViewById(R.id.fl_adplaceholdersmall);
        BannerAdLoader.loadBanner(this, frameBanner);
        // The reader and the editor both use the same "digitalClock" file, so a removal made here
        // is seen by later reads of "imageUri".
        prefs = getSharedPreferences("digitalClock", Context.MODE_PRIVATE); // 0 - for private mode
        prefsEditor = getSharedPreferences("digitalClock", Context.MODE_PRIVATE).edit();
        imageUri = prefs.getString("imageUri", null);
        removeButton = findViewById(R.id.mBtn_RemoveBack);
        backgroundImageView = findViewById(R.id.mIv_ClockBack);
        pager = findViewById(R.id.mVpWallpaper);
        final ClockPagerAdapter adapter = new ClockPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabs = findViewById(R.id.mTbWallpaper);
        tabs.setupWithViewPager(pager);
        pager.setCurrentItem(0);



        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at each press, so a removal or a picked image since the screen opened counts.
                imageUri = prefs.getString("imageUri", null);
                if (imageUri != null) {
                    // Putting null for a key in SharedPreferences.Editor removes it, so the next
                    // read of "imageUri" falls back to its null default.
                    prefsEditor.putString("imageUri", null);
                    prefsEditor.apply();
                    Toast.makeText(ClockBackgroundActivity.this, "Image Remove Successfully", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(ClockBackgroundActivity.this, "No any image wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Tapping the background preview acts the same as pressing back.
        backgroundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

}
