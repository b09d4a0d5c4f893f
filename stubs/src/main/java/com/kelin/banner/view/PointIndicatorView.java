// Stand-in for kelin Banner's PointIndicatorView: one dot per page, the current one highlighted; driven by a BannerView beside it.
package com.kelin.banner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PointIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 3 * getResources().getDisplayMetrics().density;
    private int count;
    private int current;

    public PointIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void update(int count, int current) {
        if (count != this.count) requestLayout();
        this.count = count;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int step = (int) Math.ceil(radius * 4);
        setMeasuredDimension(resolveSize(getPaddingLeft() + getPaddingRight() + step * Math.max(count, 1), widthMeasureSpec),
                resolveSize(getPaddingTop() + getPaddingBottom() + step, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius * 4;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x66FFFFFF);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
