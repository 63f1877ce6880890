/*
 * Builds the Vowel01 image screen. It inflates fragment_vowel2 as a ViewPager, starts the
 * bounce_show animation with a damped bounce, and shows the page at
 * Vowel01Activity.currentPosition. The pager swallows every touch. It declares a shared-element
 * enter transition whose callback maps the first transition name to the image view on the page for
 * the current position.
 */
package com.jalvoza.thaivowelspart1.fragment;

import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvoza.thaivowelspart1.BounceInterpolator_Show;
import com.jalvoza.thaivowelspart1.R;
import com.jalvoza.thaivowelspart1.adapter.Vowel01_ImagePagerAdapter;
import com.jalvoza.thaivowelspart1.data.Vowel01Activity;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Shows the selected Vowel01 image on a pager that bounces in and has swiping disabled. Unlike the
 * Vowel02 screen, it never pops itself.
 */
public class Vowel01_ImagePagerFragment extends Fragment {

    private ViewPager viewPager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewPager = (ViewPager) inflater.inflate(R.layout.fragment_vowel2, container, false);

        Animation mAnim = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.bounce_show);
        mAnim.setInterpolator(new BounceInterpolator_Show(0.2,20));
        viewPager.startAnimation(mAnim);
        viewPager.setAdapter(new Vowel01_ImagePagerAdapter(this));
        // This is called after setAdapter, so the pager has pages to choose from when it opens on
        // the shared position.
        viewPager.setCurrentItem(Vowel01Activity.currentPosition);
        // Returning true consumes every touch, so the user cannot swipe and pages change only
        // through code.
        viewPager.setOnTouchListener((v, event) -> true);
        prepareSharedElementTransition();
        // The enter transition is postponed only on first creation; a restored fragment does not
        // postpone it.
        if (savedInstanceState == null) {
            postponeEnterTransition();
        }
        return viewPager;
    }

    private void prepareSharedElementTransition() {
        Transition transition = TransitionInflater.from(getContext())
                .inflateTransition(R.transition.image_shared_element_transition);
        setSharedElementEnterTransition(transition);
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                PagerAdapter adapter = viewPager.getAdapter();
                Objects.requireNonNull(adapter);
                // The cast holds only if the adapter's instantiateItem returns a Fragment for this
                // position.
                Fragment currentFragment = (Fragment) adapter.instantiateItem(viewPager, Vowel01Activity.currentPosition);
                View view = currentFragment.getView();
                // If that page has no view yet, nothing is mapped and the transition runs without
                // a shared element.
                if (view == null) {
                    return;
                }
                // This guard keeps names.get(0) from running on a null or empty list.
                if (names != null && names.size() >= 1) {
                    sharedElements.put(names.get(0), view.findViewById(R.id.image));
                }
            }
        });
    }
}
