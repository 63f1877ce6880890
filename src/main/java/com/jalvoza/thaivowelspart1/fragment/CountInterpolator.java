package com.jalvoza.thaivowelspart1.fragment;

import com.jalvoza.thaivowelspart1.BounceInterpolator_Show;

/**
 * The damped bounce that the name pages replay on each counted frame.
 */
public class CountInterpolator extends BounceInterpolator_Show {
    public CountInterpolator(double amplitude, double frequency) {
        super(amplitude, frequency);
    }
}
