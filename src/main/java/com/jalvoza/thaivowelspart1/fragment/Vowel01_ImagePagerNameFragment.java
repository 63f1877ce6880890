/*
 * Shows an animated vowel picture for the position in Vowel01Activity.currentPosition, with that
 * vowel's name image beside it. onCreateView sets the first frame, plays a bounce, picks the
 * position's frame array and queues timed frame swaps on the handler. animationVowel swaps a frame
 * silently, while countVowel swaps it and replays the shared mAnim. onViewCreated fills the name
 * image, and onDestroyView drops any swaps still waiting.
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
import com.jalvoza.thaivowelspart1.data.Vowel01Activity;

public class Vowel01_ImagePagerNameFragment extends Fragment {

    private  ImageView mImageView;
    Animation mAnim;
    /**
     * Set in onCreateView for the current position; the queued steps read indices 0 to 2, so each
     * array assigned here needs at least three entries.
     */
    int[] COUNT_VOWEL;
    // The frame steps wait on this handler, so they can be dropped with the view.
    private final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_name,container,false);

        // Both the switch and the frame lookup below index by this same shared static position.
        int p = Vowel01Activity.currentPosition;
        mImageView = view.findViewById(R.id.imageView_Frame) ;
        mImageView.setBackgroundResource(ImageFrame.IMAGE_VOWEL_01[Vowel01Activity.currentPosition]);

            mAnim = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.bounce_show);
            mAnim.setInterpolator(new BounceInterpolator_Show(0.2,20));
            mImageView.startAnimation(mAnim);


        switch (p) {
        case 0:
            COUNT_VOWEL = ImageFrame.VOWEL_01;
            break;
        case 1:
            COUNT_VOWEL = ImageFrame.VOWEL_02;
            break;
        case 2:
            COUNT_VOWEL = ImageFrame.VOWEL_03;
            break;
        case 3:
            COUNT_VOWEL = ImageFrame.VOWEL_04;
            break;
        case 4:
            COUNT_VOWEL = ImageFrame.VOWEL_05;
            break;
        case 5:
            COUNT_VOWEL = ImageFrame.VOWEL_06;
            break;
        case 6:
            COUNT_VOWEL = ImageFrame.VOWEL_07;
            break;
        case 7:
            COUNT_VOWEL = ImageFrame.VOWEL_08;
            break;
        case 8:
            COUNT_VOWEL = ImageFrame.VOWEL_09;
            break;
        case 9:
            COUNT_VOWEL = ImageFrame.VOWEL_10;
            break;
        case 10:
            COUNT_VOWEL = ImageFrame.VOWEL_11;
            break;
        case 11:
            COUNT_VOWEL = ImageFrame.VOWEL_12;
            break;
        default:
            mAnim = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.bounce_show);
            countVowel(0, ImageFrame.VOWEL_01,3);
            animationVowel(1400, ImageFrame.VOWEL_01, 0);
            animationVowel(2400, ImageFrame.VOWEL_01, 1);
            animationVowel(3000, ImageFrame.VOWEL_01, 2);
            countVowel(4000, ImageFrame.VOWEL_01, 3 );
            break;

        }
        // A fresh Animation replaces the one already started, and the queued steps and the tap
        // listener share it. Timeline in ms: at 0, frame 2 with a count bounce; at 1400, frame 0;
        // at 2400, frame 1; at 3800, frame 2; at 4800, frame 2 again with a second bounce.
        mAnim = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.bounce_show);
        countVowel(0, COUNT_VOWEL,2);
        animationVowel(1400,COUNT_VOWEL,0);
        animationVowel(2400,COUNT_VOWEL,1);
        animationVowel(3800,COUNT_VOWEL,2);
        countVowel(4800, COUNT_VOWEL,2 );

        // A tap replays mAnim with whatever interpolator the last countVowel step installed.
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
     * Unlike animationVowel, this step also puts a new CountInterpolator on the shared mAnim and
     * restarts it on the frame view.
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
        // A null token matches every runnable posted to this handler, not just one.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This local is separate from the mImageView field; the name image comes from
        // ImageName.IMAGE_NAME_VOWEL01 at the same position as the frame.
        ImageView mImageView = view.findViewById(R.id.imageView_Name);
        mImageView.setBackgroundResource(ImageName.IMAGE_NAME_VOWEL01[Vowel01Activity.currentPosition]);

    }
}
