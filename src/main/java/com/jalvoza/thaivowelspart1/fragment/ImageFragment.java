/*
 * Builds one pager page from a drawable resource id carried in the fragment arguments. newInstance
 * packs the id, and onCreateView reads it back, sets it as the image view's transition name and
 * hands it to Glide. The Glide callbacks reach the parent through requireParentFragment, so the
 * page must be added through a fragment's child fragment manager, as Vowels_ImagePagerAdapter
 * does.
 */
package com.jalvoza.thaivowelspart1.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalvoza.thaivowelspart1.R;

/**
 * One pager page: a single picture loaded with Glide. Loaded or failed, it releases the parent
 * pager's postponed enter transition, so the pager always shows.
 */
public class ImageFragment extends Fragment {

    /**
     * newInstance and onCreateView must share this key, or getInt reads back its default of 0.
     */
    private static final String KEY_IMAGE_RES = "com.jalvoza.thaivowelspart1.key.imageRes";

    public static ImageFragment newInstance(@DrawableRes int drawableRes) {
        ImageFragment fragment = new ImageFragment();
        Bundle argument = new Bundle();
        // Arguments survive the system re-creating the fragment, which plain fields would not.
        argument.putInt(KEY_IMAGE_RES, drawableRes);
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        // requireArguments throws if the fragment was made without newInstance.
        int imageRes = requireArguments().getInt(KEY_IMAGE_RES);
        // The shared element transition needs a name on the view it maps the grid card to.
        view.findViewById(R.id.image).setTransitionName(String.valueOf(imageRes));

        Glide.with(this)
                .load(imageRes)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        requireParentFragment().startPostponedEnterTransition();
                        // Returning false lets Glide still run its own failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        requireParentFragment().startPostponedEnterTransition();
                        // Returning false lets Glide set the drawable into the ImageView, while
                        // true would leave that step to this listener.
                        return false;
                    }
                })
                .into((ImageView) view.findViewById(R.id.image));
        return view;
    }
}
