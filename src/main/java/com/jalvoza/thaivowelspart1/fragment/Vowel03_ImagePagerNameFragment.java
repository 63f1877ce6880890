/*
 * Shows an animated mixed-vowel picture for the position in Vowel03Activity.currentPosition.
 * onCreateView sets the first frame from IMAGE_VOWEL_03, plays a bounce, picks the position's
 * VOWEL_MIX array and queues timed frame swaps on the handler. animationVowel swaps a frame
 * silently, while countVowel swaps it and replays the shared mAnim. onDestroyView drops any swaps
 * still waiting, and a tap on the frame replays mAnim.
 */
package com.jalvoza.thaivowelspart1.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jalvoza.thaivowelspart1.BounceInterpolator_Show;
import com.jalvoza.thaivowelspart1.R;
import com.jalvoza.thaivowelspart1.data.Vowel03Activity;

public class Vowel03_ImagePagerNameFragment extends Fragment {
    private  ImageView mImageView;
    Animation mAnim;
    /**
     * Set in onCreateView for the current position; the steps read indices 0 and 1, so each array
     * assigned here needs at least two entries.
     */
    int[] COUNT_VOWEL;
    // The frame steps wait on this handler, so they can be dropped with the view.
    private final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mix,container,false);

        // The switch and the first-frame lookup both index by this shared static position.
        int p = Vowel03Activity.currentPosition;
        mImageView = view.findViewById(R.id.imageView_Frame_Mix) ;
        mImageView.setBackgroundResource(ImageFrame.IMAGE_VOWEL_03[Vowel03Activity.currentPosition]);

        mAnim = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.bounce_show);
        mAnim.setInterpolator(new BounceInterpolator_Show(0.2,20));
        mImageView.startAnimation(mAnim);


        switch (p) {
            case 0:
                COUNT_VOWEL = ImageFrame.VOWEL_MIX_01;
                break;
            case 1:
                COUNT_VOWEL = ImageFrame.VOWEL_MIX_02;
                break;
            case 2:
                COUNT_VOWEL = ImageFrame.VOWEL_MIX_03;
                break;
            case 3:
                COUNT_VOWEL = ImageFrame.VOWEL_MIX_04;
                break;
            case 4:
                COUNT_VOWEL = ImageFrame.VOWEL_MIX_05;
                break;
            case 5:
                COUNT_VOWEL = ImageFrame.VOWEL_MIX_06;
                break;
            case 6:
                COUNT_VOWEL = ImageFrame.VOWEL_MIX_07;
                break;
            case 7:
                COUNT_VOWEL = ImageFrame.VOWEL_MIX_08;
                break;
            case 8:
                COUNT_VOWEL = ImageFrame.VOWEL_MIX_09;
                break;
            case 9:
                COUNT_VOWEL = ImageFrame.VOWEL_MIX_10;
                break;
            case 10:
                COUNT_VOWEL = ImageFrame.VOWEL_MIX_11;
                break;
            case 11:
                COUNT_VOWEL = ImageFrame.VOWEL_MIX_12;
                break;
            default:
                mAnim = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.bounce_show);
                countVowel(0, ImageFrame.VOWEL_MIX_02,1);
                animationVowel(1200, ImageFrame.VOWEL_MIX_02, 0);
                animationVowel(2200, ImageFrame.VOWEL_MIX_02, 1);
                countVowel(3000, ImageFrame.VOWEL_MIX_02, 1 );
                break;

        }
        // A fresh Animation replaces the one already started, and the steps and the tap listener
        // share it. Timeline in ms: at 0, frame 1 with a count bounce; at 1200, frame 0; at 2000,
        // frame 1; at 3000, frame 1 again with a second bounce.
        mAnim = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.bounce_show);
        countVowel(0, COUNT_VOWEL,1);
        animationVowel(1200,COUNT_VOWEL,0);
        animationVowel(2000,COUNT_VOWEL,1);
        countVowel(3000, COUNT_VOWEL,1 );

        // A tap replays mAnim with the interpolator set by the last countVowel step that ran.
        mImageView.setOnClickListener((v) -> {
            mImageView.startAnimation(mAnim);
        });

        return view;
    }

    /**
     * Posts a background swap to the fragment's handler, delay ms from now, with no
     * animation.
     */
    private void animationVowel(int delay, int[] VOWEL,int position) {
        handler.postDelayed(() -> {
            mImageView.setBackgroundResource(VOWEL[position]);
        }, delay);
    }

    /**
     * Besides the swap, this puts a new CountInterpolator on the shared mAnim and restarts it, so
     * later taps replay with that interpolator.
     */
    private void countVowel(int delay, int[] VOWEL,int position) {
        handler.postDelayed(() -> {
            mImageView.setBackgroundResource(VOWEL[position]);
            mAnim.setInterpolator(new CountInterpolator(0.2,20));
            mImageView.startAnimation(mAnim);
        }, delay);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every runnable still posted to this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
