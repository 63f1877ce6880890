/*
 * Supplies the pager one new ImageFragment per IMAGE_VOWEL_03 entry, made on demand in getItem.
 */
package com.jalvoza.thaivowelspart1.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalvoza.thaivowelspart1.fragment.ImageFragment;

/**
 * Pages over IMAGE_VOWEL_03, owned by the hosting fragment through its child fragment manager.
 */
public class Vowel03_ImagePagerAdapter extends FragmentStatePagerAdapter {
    @SuppressWarnings("deprecation")
    public Vowel03_ImagePagerAdapter(Fragment fragment) {
        // Only the page on screen is resumed; the pages beside it stay started.
        super(fragment.getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return ImageData.IMAGE_VOWEL_03.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Called for positions 0 to getCount() minus 1, and creates a fresh fragment on each call.
        return ImageFragment.newInstance(ImageData.IMAGE_VOWEL_03[position]);
    }
}
