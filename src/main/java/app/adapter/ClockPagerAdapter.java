/*
 * Supplies the three background tabs, creating a new fragment each time the pager asks for one.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.wallpaper.BackgroundColorFragment;
import app.wallpaper.DefaultImageFragment;
import app.wallpaper.GalleryFragment;

/**
 * The background screen's three tabs, left to right: colours, built-in images, gallery. Back
 * walks them from right to left.
 */
public class ClockPagerAdapter extends FragmentStatePagerAdapter {
    public String[] titles = {"Color", "Images", "Gallery"};

    public ClockPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 falls through to the gallery tab.
        if (position == 0) {
            return new BackgroundColorFragment();
        } else if (position == 1) {
            return new DefaultImageFragment();
        }
        return new GalleryFragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same order as getItem; a position outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
