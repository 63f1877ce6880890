/*
 * Supplies a ViewPager with one ImageFragment per entry of ImageData.IMAGE_VOWEL_01, and the pages
 * are kept in the given fragment's child fragment manager.
 */
package com.jalvoza.thaivowelspart1.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalvoza.thaivowelspart1.fragment.ImageFragment;

public class Vowel01_ImagePagerAdapter extends FragmentStatePagerAdapter {
    @SuppressWarnings("deprecation")
    public Vowel01_ImagePagerAdapter(Fragment fragment) {
        // Only the page on screen is resumed; the other pages are held at most at STARTED.
        super(fragment.getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return ImageData.IMAGE_VOWEL_01.length;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(ImageData.IMAGE_VOWEL_01[position]);
    }
}
