/*
 * Rejects picked GIFs whose pixel size is below the minimums or whose byte size is above the
 * maximum. Only the image header is read to get the dimensions. The filter returns a cause to
 * reject the item, or null to accept it.
 */
package com.norbetia.mall.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.InputStream;
import java.util.EnumSet;
import java.util.Set;

/**
 * Picker rule for GIFs: at least minWidth x minHeight pixels and at most maxSize bytes. Other
 * pictures always pass.
 */
public class GifSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!MimeType.GIF.toString().equals(item.mimeType)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception ignored) {
        }
        // If opening or decoding failed, the sizes stay unset and zero or less, so the GIF is
        // rejected whenever a minimum is positive.
        if (options.outWidth < minWidth || options.outHeight < minHeight || item.size > maxSize) {
            // Dividing twice by K with integer division gives whole megabytes; with K = 1024,
            // 5,000,000 bytes shows as 4M.
            return new IncapableCause("GIF至少" + minWidth + "x" + minHeight + "像素，且不超过" + maxSize / Filter.K / Filter.K + "M");
        }
        return null;
    }
}
