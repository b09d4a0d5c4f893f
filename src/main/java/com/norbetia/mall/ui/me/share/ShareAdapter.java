/*
 * Shows share cards in a RecyclerView, one per BannerAvBean. Each card's background image is
 * loaded from the item's URL with Glide. Every card carries the same invite code text and code
 * image, taken from a static UserInfo when the holder is created. After layout, the code image and
 * info block are sized in proportion to the background's measured height. The info block is made
 * visible once the background has loaded.
 */
package com.norbetia.mall.ui.me.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norbetia.mall.R;
import com.norbetia.mall.network.entity.BannerAvBean;
import com.norbetia.mall.network.entity.UserInfo;
import com.norbetia.mall.utils.BitmapStringUtils;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.SimpleViewHolder> {

    private final Context mContext;
    private final List<BannerAvBean> mItems;
    private final RecyclerView mRecyclerView;
    private int mCurrentItemId = 0;
    private static final int DEFAULT_ITEM_COUNT = 100;
    /**
     * Static, so all adapters and holders share one value; each constructor call replaces it for
     * every holder created afterwards.
     */
    private static UserInfo userInfo;

    public class SimpleViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageBg;
        public final TextView tvInviteCode;
        public final ImageView background;
        public final ImageView imgInviteCode;
        public final LinearLayout shareInfoLayout;
        public final RelativeLayout activeLayout;

        public SimpleViewHolder(View view) {
            super(view);
            shareInfoLayout = view.findViewById(R.id.shareInfoLayout);
            imgInviteCode = view.findViewById(R.id.imgInviteCode);
            imageBg = view.findViewById(R.id.imageBg);
            tvInviteCode = view.findViewById(R.id.tvInviteCode);
            background = view.findViewById(R.id.background);
            activeLayout = view.findViewById(R.id.activeLayout);
            // Holders created while userInfo is null keep the layout's default text and image.
            if(userInfo!=null) {
                tvInviteCode.setText(userInfo.getInviteCode());
                // The new thread only posts a task to the UI thread; stringToBitmap and
                // setImageBitmap both run there.
                new Thread(() -> {

                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imgInviteCode.setImageBitmap(BitmapStringUtils.stringToBitmap(userInfo.getInviteCodeBase64()));
                        }
                    });
                }).start();
            }


            // post defers sizing until imageBg has been laid out and getHeight returns a real
            // value; a height of 0 makes both sizes and the margin 0.
            imageBg.post(() -> {

                LinearLayout.LayoutParams imgCodeParams = (LinearLayout.LayoutParams) imgInviteCode.getLayoutParams();
                // The margin is 60/856 of the background height: an 856-pixel background gives 60,
                // a 428-pixel one gives 30. Multiplying before dividing keeps integer precision.
                int infoLayoutBottomMargin =imageBg.getHeight()*60/856;
                // The code image is kept square with side height / 5.35, truncated to int: an
                // 856-pixel background gives 160 by 160.
                imgCodeParams.height = (int)(imageBg.getHeight() / 5.35) ;
                imgCodeParams.width = (int)(imageBg.getHeight() / 5.35) ;
                imgInviteCode.setLayoutParams( imgCodeParams);


                RelativeLayout.LayoutParams infoLayoutParams = (RelativeLayout.LayoutParams) shareInfoLayout.getLayoutParams();
                infoLayoutParams.bottomMargin = infoLayoutBottomMargin;
                shareInfoLayout.setLayoutParams( infoLayoutParams);
            });
        }
    }

    public ShareAdapter(Context context, RecyclerView recyclerView, List<BannerAvBean> data, UserInfo infoUser) {
        mContext = context;
        mItems = data;
        mRecyclerView = recyclerView;
        userInfo = infoUser;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share_layout, parent, false);
        return new SimpleViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, int position) {
        // Binding only loads the background; invite text, code image and sizing were already set
        // when the holder was constructed.
        Glide.with(mContext).load(mItems.get(position).getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)

                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The info block appears only after a background has loaded; if the load
                        // fails it keeps the visibility the layout declares, and a recycled holder
                        // stays visible.
                        holder.shareInfoLayout.setVisibility(View.VISIBLE);
                        return false;
                    }
                })

                .into(holder.imageBg);
    }

    @Override
    public int getItemCount() {
        // The card count follows the list size directly.
        return mItems.size();
    }
}
