package com.jalvoza.thaivowelspart1.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvoza.thaivowelspart1.R;
import com.jalvoza.thaivowelspart1.adapter.Alphabet_ImagePagerAdapter;
import com.jalvoza.thaivowelspart1.data.AlphabetActivity;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Shows the selected letter picture on a pager with swiping disabled, and pops itself from the back
 * stack after 1500 ms.
 */
public class Alphabet_ImagePagerFragment extends Fragment {

    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = (ViewPager) inflater.inflate(R.layout.fragment_pager, container, false);
        viewPager.setAdapter(new Alphabet_ImagePagerAdapter(this));
        viewPager.setCurrentItem(AlphabetActivity.currentPosition);
        // Consuming every touch stops swiping, so the shown page is always currentPosition.
        viewPager.setOnTouchListener((v, event) -> true);
        prepareSharedElementTransition();

//  Postpone the enter transition only when there is no saved state.

        if (savedInstanceState == null) {
            // Something must later call startPostponedEnterTransition, or this screen stays
            // hidden.
            postponeEnterTransition();
        }

//  Leave this screen again after a short delay.
        new Handler().postDelayed( () -> {
            try {
                // The fragment may be detached after 1500 ms, so the null check keeps
                // requireActivity from throwing. The catch covers a pop after state has been
                // saved.
                if (getActivity() != null) requireActivity().getSupportFragmentManager().popBackStack();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }, 1500);

        return viewPager;
    }

//  Prepare shared element transition by setting custom transition animation
//  and defining shared elements between fragments.

    private void prepareSharedElementTransition() {
        Transition transition = TransitionInflater.from(getContext()).inflateTransition(R.transition.image_shared_element_transition);
        setSharedElementEnterTransition(transition);
//  The callback takes the Fragment of the selected position from the adapter,
//  finds its ImageView and maps it to the first shared element name.
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
//  Locate ImageView of currently visible image
                PagerAdapter adapter = viewPager.getAdapter();
                Objects.requireNonNull(adapter);
                // The page's view is null until that page fragment has created it, and in that
                // case nothing is mapped.
                Fragment currentFragment = (Fragment) adapter.instantiateItem(viewPager, AlphabetActivity.currentPosition);
                View view = currentFragment.getView();
                if (view == null) {
                    return;
                }
//  Map selected view to the shared element name
                sharedElements.put(names.get(0), view.findViewById(R.id.image));
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();

//  Remove this fragment from the back stack
        if (getActivity() != null) requireActivity().getSupportFragmentManager().popBackStack();
    }
}
