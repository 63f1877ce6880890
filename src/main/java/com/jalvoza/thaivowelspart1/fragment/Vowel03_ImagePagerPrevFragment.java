/*
 * Builds a Vowel03 pager from fragment_vowel2 that plays the slide-out-right animation as it is
 * created. It opens on Vowel03Activity.currentPosition and swallows every touch. It sets up no
 * shared-element transition or delayed pop.
 */
package com.jalvoza.thaivowelspart1.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvoza.thaivowelspart1.R;
import com.jalvoza.thaivowelspart1.adapter.Vowel03_ImagePagerAdapter;
import com.jalvoza.thaivowelspart1.data.Vowel03Activity;

/**
 * Vowel03 pager page that slides out to the right and opens on currentPosition.
 */
public class Vowel03_ImagePagerPrevFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager mViewPager = (ViewPager) inflater.inflate(R.layout.fragment_vowel2, container, false);
        Animation slideOut = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.anim_slide_out_right);
        mViewPager.startAnimation(slideOut);
        mViewPager.setAdapter(new Vowel03_ImagePagerAdapter(this));
        mViewPager.setCurrentItem(Vowel03Activity.currentPosition);
        // Returning true consumes all touch events, so the user cannot swipe to another vowel.
        mViewPager.setOnTouchListener((v, event) -> true);
        return mViewPager;
    }
}
