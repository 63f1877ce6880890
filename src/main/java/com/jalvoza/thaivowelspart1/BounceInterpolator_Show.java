package com.jalvoza.thaivowelspart1;

import android.view.animation.Interpolator;

/**
 * Damped bounce: the value overshoots 1 and swings around it, each swing smaller. A smaller
 * amplitude damps faster, and a higher frequency swings more often.
 */
public class BounceInterpolator_Show implements Interpolator {
    private final double amplitude;
    private final double frequency;

    public BounceInterpolator_Show(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
