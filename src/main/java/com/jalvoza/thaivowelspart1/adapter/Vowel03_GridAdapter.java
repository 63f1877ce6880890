/*
 * Shows the SHOW_VOWEL_03 images as half-width cards and, on a tap, opens the pager screens for
 * the tapped vowel. As in the other grids, Glide loads each card, and one listener shared by all
 * holders starts the fragment's postponed enter transition once the card at
 * Vowel03Activity.currentPosition has loaded. A tap stores that position before anything else. The
 * tap also sets CHECK_STATUS, schedules the clip 600 ms later and commits three fragment
 * transactions in a row on the parent fragment manager.
 */
package com.jalvoza.thaivowelspart1.adapter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalvoza.thaivowelspart1.BounceInterpolator_Show;
import com.jalvoza.thaivowelspart1.R;
import com.jalvoza.thaivowelspart1.data.Vowel03Activity;
import com.jalvoza.thaivowelspart1.fragment.ImagePager2Fragment;
import com.jalvoza.thaivowelspart1.fragment.Vowel03_ImagePagerFragment;
import com.jalvoza.thaivowelspart1.fragment.Vowel03_ImagePagerNameFragment;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Same pattern as the alphabet grid, but over SHOW_VOWEL_03 and Vowel03Activity's shared position,
 * with wider cards and a delayed sound.
 */
public class Vowel03_GridAdapter extends RecyclerView.Adapter<Vowel03_GridAdapter.ImageViewHolder> {

    private final RequestManager requestManager;
    private final ViewHolderListener viewHolderListener;

    private static class ViewHolderListenerImpl implements ViewHolderListener {

        private final Fragment fragment;
        /**
         * One flag for every holder of this adapter, so the enter transition is started at most
         * once per adapter.
         */
        private final AtomicBoolean enterTransitionStarted;

        ViewHolderListenerImpl(Fragment fragment) {
            this.fragment = fragment;
            this.enterTransitionStarted = new AtomicBoolean();
        }

        @Override
        public void onLoadCompleted(ImageView view, int position) {
            // Loads of other cards are ignored, so the transition waits for the tapped card's
            // picture.
            if (Vowel03Activity.currentPosition != position) {
                return;
            }
            // getAndSet returns the earlier value: only the first matching load, success or
            // failure, starts the transition.
            if (enterTransitionStarted.getAndSet(true)) {
                return;
            }
            fragment.startPostponedEnterTransition();
        }

        @Override
        public void onItemClicked(View view, int position) {

            // Stored first so that, when the grid comes back, onLoadCompleted matches this card.
            Vowel03Activity.currentPosition = position;
            Vowel03Activity.CHECK_STATUS = true;

            // Exclude the clicked card from the exit transition.
            Object exitTransition = fragment.getExitTransition();
            // Throws NullPointerException when the fragment has no exit transition, and the cast
            // on the next line needs a TransitionSet.
            Objects.requireNonNull(exitTransition);
            ((TransitionSet) exitTransition).excludeTarget(view, true);

            ImageView imageView = view.findViewById(R.id.card_image);
            // Bounces the card picture with a quickly damped swing; the same picture is the shared
            // element in the transactions below.
            Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(),
                    R.anim.bounce);
            animation.setInterpolator(new BounceInterpolator_Show(0.2, 20.0));
            imageView.startAnimation(animation);

            // The no-argument Handler uses the looper of the clicking thread. The sound plays 600
            // ms after the tap, and PLAY_VOWEL_03 must hold at least SHOW_VOWEL_03.length entries.
            // It is skipped if the screen has closed by then.
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (fragment.getActivity() != null) Vowel03Activity.playSound(fragment.getActivity(), Vowel03Activity.PLAY_VOWEL_03[position]);
            }, 600);

            // Three transactions follow in order on the same manager, each added to the back
            // stack, so Back undoes them one at a time, newest first. This first one replaces
            // fragment_container_grid with ImagePager2Fragment, carrying the picture as a shared
            // element under its transition name.
            fragment.getParentFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .addSharedElement(imageView, imageView.getTransitionName())
                    .replace(R.id.fragment_container_grid, new ImagePager2Fragment(), "ImagePager2Fragment")
                    .addToBackStack(null)
                    .commit();

            // The second puts Vowel03_ImagePagerFragment into fragment_container with the same
            // shared element; setReorderingAllowed lets the manager postpone and merge these steps
            // for the transition.
            fragment.getParentFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .addSharedElement(imageView, imageView.getTransitionName())
                    .replace(R.id.fragment_container, new Vowel03_ImagePagerFragment(), "Vowel03_ImagePagerFragment")
                    .addToBackStack(null)
                    .commit();

            // The third replaces fragment_container again, now with Vowel03_ImagePagerNameFragment
            // and with no shared element or reordering flag, so after all three commits that
            // container holds the name pager.
            fragment.getParentFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, new Vowel03_ImagePagerNameFragment(), "Vowel03_ImagePagerNameFragment")
                    .addToBackStack(null)
                    .commit();
        }
    }

    public Vowel03_GridAdapter(Fragment fragment) {
        // Glide loads made through this manager follow the fragment's lifecycle.
        requestManager = Glide.with(fragment);
        viewHolderListener = new Vowel03_GridAdapter.ViewHolderListenerImpl(fragment);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.image_card, parent, false);
        return new ImageViewHolder(view, requestManager, viewHolderListener);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Ignores the position argument; the holder reads its own position.
        holder.onBind();
    }

    @Override
    public int getItemCount() {
        // The card count is the image array's length, and every other per-card lookup uses the
        // same position.
        return ImageData.SHOW_VOWEL_03.length;
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private final ImageView image;
        private final RequestManager requestManager;
        private final ViewHolderListener viewHolderListener;

        ImageViewHolder(
                View view,
                RequestManager requestManager,
                ViewHolderListener viewHolderListener) {
            super(view);
            image = view.findViewById(R.id.card_image);
            // Card pictures are half the screen width less 20 pixels wide and 88 pixels taller
            // than wide; with SCREEN_WIDTH 1080 that is 520 by 608.
            image.getLayoutParams().width =  Vowel03Activity.SCREEN_WIDTH / 2 - 20;
            image.getLayoutParams().height =  Vowel03Activity.SCREEN_WIDTH / 2 + 68;
            this.requestManager = requestManager;
            this.viewHolderListener = viewHolderListener;
            view.findViewById(R.id.card_view).setOnClickListener(this);
        }

        void onBind() {
            // getAdapterPosition gives this holder's position in the adapter; it indexes both the
            // image and its transition name.
            final int adapterPosition = getAdapterPosition();
            setImage(adapterPosition);
            // The drawable id as text is the transition name that the shared element in
            // onItemClicked is keyed by.
            image.setTransitionName(String.valueOf(ImageData.SHOW_VOWEL_03[adapterPosition]));
        }

        void setImage(final int adapterPosition) {
            requestManager
                    .load(ImageData.SHOW_VOWEL_03[adapterPosition])
                    .listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(
                                        @Nullable GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource) {
                                    // Failure reports as well, so a missing picture does not leave
                                    // the transition postponed; false lets Glide handle the target
                                    // as usual.
                                    viewHolderListener.onLoadCompleted(image, adapterPosition);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(
                                        Drawable resource,
                                        Object model,
                                        Target<Drawable> target,
                                        DataSource dataSource,
                                        boolean isFirstResource) {
                                    viewHolderListener.onLoadCompleted(image, adapterPosition);
                                    return false;
                                }
                            }).into(image);
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked card view, not the picture; onItemClicked finds the picture
            // inside it.
            viewHolderListener.onItemClicked(view, getAdapterPosition());
        }
    }

    private interface ViewHolderListener {

        void onLoadCompleted(ImageView view, int position);

        void onItemClicked(View view, int position);
    }
}
