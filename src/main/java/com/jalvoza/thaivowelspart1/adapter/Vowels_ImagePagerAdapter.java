/*
 * Turns each pager position into an ImageFragment for the matching IMAGE_VOWELS entry, and reports
 * that array's length as the page count.
 */
package com.jalvoza.thaivowelspart1.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalvoza.thaivowelspart1.fragment.ImageFragment;

/**
 * Pages over IMAGE_VOWELS, owned by the hosting fragment through its child fragment manager.
 */
public class Vowels_ImagePagerAdapter extends FragmentStatePagerAdapter {
    @SuppressWarnings("deprecation")
    public Vowels_ImagePagerAdapter(Fragment fragment) {
        // Only the page on screen is resumed, and neighbouring pages stay merely started.
        super(fragment.getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return ImageData.IMAGE_VOWELS.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount, so the index stays in range.
        return ImageFragment.newInstance(ImageData.IMAGE_VOWELS[position]);
    }
}
