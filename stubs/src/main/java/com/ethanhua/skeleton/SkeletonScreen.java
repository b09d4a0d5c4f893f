// Stand-in for Skeleton's SkeletonScreen (a shown skeleton that can be hidden).
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
