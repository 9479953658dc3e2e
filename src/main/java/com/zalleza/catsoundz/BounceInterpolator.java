package com.zalleza.catsoundz;

import android.view.animation.Interpolator;

/**
 * Damped oscillation of the animation time: starts at 0 and settles at 1. The amplitude sets how
 * fast the swings die away, the frequency how fast they come.
 */
public class BounceInterpolator implements Interpolator {

    private double amplitude;
    private double frequency;

    public BounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At time 0 this is -1·1·cos 0 + 1 = 0. At time 1 it is 1 −
        // e^(−1/amplitude)·cos(frequency), so it nears 1 only when amplitude is small.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
