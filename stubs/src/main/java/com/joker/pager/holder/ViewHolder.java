// Stand-in for BannerPager's ViewHolder: a page view the app binds to its data.
package com.joker.pager.holder;

import android.view.View;

public abstract class ViewHolder<T> {
    public final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public abstract void onBindView(View itemView, T data, int position);
}
