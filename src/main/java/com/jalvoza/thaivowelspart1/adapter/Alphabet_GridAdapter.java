/*
 * Shows the alphabet drawables in ImageData.SHOW_ALPHABET as a RecyclerView grid of cards and
 * opens a pager screen when a card is tapped. Every view holder shares one Glide RequestManager
 * and one listener made by the adapter. Each bind loads the drawable with Glide and sets the
 * image's transition name to its resource id as text. When the image at
 * AlphabetActivity.currentPosition finishes loading or fails, the listener starts the fragment's
 * postponed enter transition, at most once per adapter. A tap stores its position in that static
 * field, plays a sound, bounces the image and opens Alphabet_ImagePagerFragment with the image as
 * shared element.
 */
package com.jalvoza.thaivowelspart1.adapter;

import android.graphics.drawable.Drawable;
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
import com.jalvoza.thaivowelspart1.data.AlphabetActivity;
import com.jalvoza.thaivowelspart1.fragment.Alphabet_ImagePagerFragment;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class Alphabet_GridAdapter extends RecyclerView.Adapter<Alphabet_GridAdapter.ImageViewHolder> {

    /**
     * Made by Glide.with(fragment), so loads follow that fragment's lifecycle; the same instance
     * is handed to every holder.
     */
    private final RequestManager requestManager;
    private final ViewHolderListener viewHolderListener;

    private static class ViewHolderListenerImpl implements ViewHolderListener {

        private final Fragment fragment;
        /**
         * Starts false. getAndSet(true) returns the previous value, so only the first matching
         * load goes on. It is never reset, so later rebinds of that position do nothing.
         */
        private final AtomicBoolean enterTransitionStarted;

        ViewHolderListenerImpl(Fragment fragment) {
            this.fragment = fragment;
            this.enterTransitionStarted = new AtomicBoolean();
        }

        @Override
        public void onLoadCompleted(ImageView view, int position) {
            // Only the card at the stored position gates the transition. Example: with
            // currentPosition 5, load callbacks for positions 0 to 4 return here and only holder 5
            // continues.
            if (AlphabetActivity.currentPosition != position) {
                return;
            }
            if (enterTransitionStarted.getAndSet(true)) {
                return;
            }
            fragment.startPostponedEnterTransition();
        }

        @Override
        public void onItemClicked(View view, int position) {

            // Set before the transaction is built, so code that reads the static field after the
            // replace sees the tapped index.
            AlphabetActivity.currentPosition = position;

            // Exclude the clicked card from the exit transition.
            Object exitTransition = fragment.getExitTransition();
            // Throws NullPointerException if the fragment has no exit transition, and the cast
            // that follows needs a TransitionSet. Excluding the tapped card keeps it out of the
            // exit animation while its image acts as the shared element.
            Objects.requireNonNull(exitTransition);
            ((TransitionSet) exitTransition).excludeTarget(view, true);

            // PLAY_NAME is indexed by grid position, so it needs at least SHOW_ALPHABET.length
            // entries.
            AlphabetActivity.playSound(fragment.getActivity(), AlphabetActivity.PLAY_NAME[position]);

            ImageView imageView = view.findViewById(R.id.card_image);

                Animation animation = AnimationUtils.loadAnimation(view.getContext(),
                        R.anim.bounce);
                animation.setInterpolator(new BounceInterpolator_Show(0.2, 20.0));
                imageView.startAnimation(animation);

            // requireActivity throws IllegalStateException when the fragment is detached.
            // Reordering is allowed so the shared element transition can run. The image is paired
            // with its transition name, and the back stack entry lets Back return to the grid.
            // commit schedules the work rather than running it at once.
            fragment.requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .addSharedElement(imageView, imageView.getTransitionName())
                    .replace(R.id.fragment_container_read, new Alphabet_ImagePagerFragment(), "Alphabet_ImagePagerFragment")
                    .addToBackStack(null)
                    .commit();
        }
    }

    public Alphabet_GridAdapter(Fragment fragment) {
        requestManager = Glide.with(fragment);
        viewHolderListener = new Alphabet_GridAdapter.ViewHolderListenerImpl(fragment);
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
        // The holder reads its own binding position instead of using the position argument.
        holder.onBind();
    }

    @Override
    public int getItemCount() {
        return ImageData.SHOW_ALPHABET.length;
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
            // Integer arithmetic sizes three columns. With SCREEN_WIDTH 1080, the width is 360 -
            // 20 = 340 and the height 360 + 68 = 428.
            image.getLayoutParams().width =  AlphabetActivity.SCREEN_WIDTH / 3 - 20;
            image.getLayoutParams().height =  AlphabetActivity.SCREEN_WIDTH / 3 + 68;
            this.requestManager = requestManager;
            this.viewHolderListener = viewHolderListener;
            // The listener is set on card_view, and onItemClicked searches that view for
            // card_image, so card_image must sit inside card_view.
            view.findViewById(R.id.card_view).setOnClickListener(this);
        }

        void onBind() {
            final int adapterPosition = getBindingAdapterPosition();
            setImage(adapterPosition);
            // Gives the resource id as decimal text. A destination view must carry the same name
            // to receive the shared element.
            image.setTransitionName(String.valueOf(ImageData.SHOW_ALPHABET[adapterPosition]));
        }

        /**
         * Both callbacks report completion, so a failed load still releases the postponed
         * transition. Returning false lets Glide put the resource, or its error result, into the
         * view as usual.
         */
        void setImage(final int adapterPosition) {
            requestManager
                    .load(ImageData.SHOW_ALPHABET[adapterPosition])
                    .listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(
                                        @Nullable GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource) {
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
            viewHolderListener.onItemClicked(view, getBindingAdapterPosition());
        }
    }

    private interface ViewHolderListener {

        void onLoadCompleted(ImageView view, int position);

        void onItemClicked(View view, int position);
    }
}
