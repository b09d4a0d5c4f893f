// Stand-in for Skeleton's shimmer wrapping: puts a skeleton layout inside a running ShimmerLayout.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Shimmer always runs here, since this always wraps the layout in a started ShimmerLayout;
 * Skeleton's shimmer(false) shows the bare layout instead.
 */
final class ShimmerViews {
    static View inflate(ViewGroup parent, int layoutId, int colorRes, int duration, int angle) {
        ShimmerLayout shimmer = new ShimmerLayout(parent.getContext());
        shimmer.setShimmerColor(ContextCompat.getColor(parent.getContext(), colorRes));
        shimmer.setShimmerAnimationDuration(duration);
        shimmer.setShimmerAngle(angle);
        LayoutInflater.from(parent.getContext()).inflate(layoutId, shimmer, true);
        shimmer.startShimmerAnimation();
        return shimmer;
    }
}
