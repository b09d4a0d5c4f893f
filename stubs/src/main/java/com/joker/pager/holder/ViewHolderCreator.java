// Stand-in for BannerPager's ViewHolderCreator (makes a holder per page).
package com.joker.pager.holder;

public interface ViewHolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
