/*
 * Feeds a banner that mixes image slides and ad slides. Each BannerAvBean's item type picks a
 * holder and layout. Image slides load their URL with Glide into the holder's ImageView. Ad slides
 * place one shared ad View, settable after construction, into the slot's FrameLayout. Types and
 * bound data both follow the real data position, so a slide's layout and content agree.
 */
package com.norbetia.mall.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norbetia.mall.R;
import com.norbetia.mall.network.entity.BannerAvBean;
import com.norbetia.mall.ui.home.holder.AdHolder;
import com.norbetia.mall.ui.home.holder.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * Description: 多布局适配器
 */
public class BannerMultipleAdapter extends BannerAdapter<BannerAvBean, RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Not final: setAdView can swap it, and the next bind of an ad slot attaches the new view.
     */
    private View adView;

    public BannerMultipleAdapter(Context context, List<BannerAvBean> datas, View adview) {
        super(datas);
        this.context = context;
        this.adView = adview;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    //此方法用于在RecyclerView创建ViewHolder时,加载相应的布局资源
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the image layout and 1 the ad layout; any other value falls back to the
        // image layout, so an unknown type still renders as an image slide.
        switch (viewType) {
            case 0:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
            case 1:
                return new AdHolder(BannerUtils.getView(parent, R.layout.banner_ad));
            default:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The adapter position is converted to a data index before reading the item type, so the
        // type matches the bean that onBindView will receive.
        return getData(getRealPosition(position)).getItemType();
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerAvBean data, int position, int size) {
        switch (holder.getItemViewType()) {
            case 0:
                //此处要类型强转
                ImageHolder imageHolder = (ImageHolder) holder;
                // The same placeholder drawable covers both loading and failure;
                // DiskCacheStrategy.ALL caches the source data as well as the decoded result.
                Glide.with(context)
                        .load(data.getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.icon_home_banner_placeholder)
                        .dontAnimate()
                        .dontTransform()
                        .error(R.drawable.icon_home_banner_placeholder)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide go on and show the error drawable
                                // itself.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The scale type becomes FIT_CENTER only once a real image
                                // arrives, so the placeholder keeps the layout's own scale type;
                                // returning false lets Glide still set the drawable.
                                imageHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                return false;
                            }
                        })
                        .into(imageHolder.imageView);
                break;
            case 1:
                //此处要类型强转
                AdHolder AdHolder = (AdHolder) holder;
                FrameLayout frameLayout = AdHolder.itemView.findViewById(R.id.ll_container);
                // Clears whatever this recycled container held before, so one slot never shows
                // stale or doubled content; with a null adView the slot is left empty.
                frameLayout.removeAllViews();
                if (null != adView) {
                    // Padding is in pixels: 5 left and right, 10 top, 0 bottom.
                    adView.setPadding(5, 10, 5, 0);
                    try {
                        // A view can have only one parent; if adView is still attached to another
                        // slot, addView throws, and the catch lets binding finish with this slot
                        // empty.
                        frameLayout.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            default:
                break;
        }

    }
}
