/*
 * A title bar that inflates its own layout and shows a back icon, a title, an option icon and an
 * option text. The two-argument constructor copies styled attributes into fields first, and
 * initView then applies those fields to the child views. The other two constructors go straight to
 * initView with the field defaults. Setters change the children afterwards, and the visibility
 * setters take the class's own 0/1/2 codes.
 */
package com.norbetia.mall.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbetia.mall.R;

public class TitleView extends RelativeLayout {

    private ImageView back;
    private ImageView option;
    private TextView tv_title;
    private TextView tv_option;
    private RelativeLayout rootLayout;

    /**
     * A color int of 0 is fully transparent, so the bar has no visible background unless the
     * attribute sets one.
     */
    private int mColor         = 0;
    private int mTextColor     = Color.parseColor("#373737");
    private int mOptionTextColor = Color.BLACK;
    private String mTitleText   = "";
    private String mOptionText   = "";
    private int back_src;
    private int option_src;
    /**
     * These hold the class's VISIBLE/INVISIBLE/GONE codes, not View constants.
     */
    private int back_visible;
    private int option_visible;
    private int tv_option_visible;

    /** 可见性属性的取值（不是 View 的可见性常量） */
    public static int VISIBLE   = 0;
    /**
     * Every mapping in this class compares only against VISIBLE, so INVISIBLE, like GONE, becomes
     * View.GONE and frees the space.
     */
    public static int INVISIBLE = 1;
    public static int GONE      = 2;

    public TitleView(Context context) {
        super(context);
        initView(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The numbers passed to the getters below are positions in the generated styleable array,
        // so changing the declared attributes can shift which value each read gets.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TitleView);

        mColor = attributes.getColor(7,
                    mColor);
        mTextColor = attributes.getColor(8,
                    mTextColor);
        mOptionTextColor = attributes.getColor(4,
                    mOptionTextColor);

        // getString returns null when the attribute is absent; setText(null) then shows empty
        // text.
        mTitleText = attributes.getString(6);
        mOptionText = attributes.getString(3);

        back_src = attributes.getResourceId(0,
                    R.drawable.icon_navbar_back_dark);
        option_src = attributes.getResourceId(2,
                R.drawable.icon_login_close);

        back_visible = attributes.getInt(1, VISIBLE);
        option_visible = attributes.getInt(5, GONE);
        tv_option_visible = attributes.getInt(9, GONE);

        // The values are already copied into fields, so the array can be recycled before initView
        // uses them.
        attributes.recycle();
        initView(context);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        // With this view as the root, the layout is attached to it and the returned view is this
        // view, so the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_title, this);
        this.back = (ImageView) view.findViewById(R.id.iv_back);
        this.option = (ImageView) view.findViewById(R.id.iv_option);
        this.tv_title = (TextView) view.findViewById(R.id.tv_title);
        this.tv_option = (TextView) view.findViewById(R.id.tv_option);
        this.rootLayout = (RelativeLayout)view.findViewById(R.id.layout_title_bar_root);

        this.rootLayout.setBackgroundColor(mColor);
        this.tv_title.setTextColor(mTextColor);
        this.tv_title.setText(mTitleText);
        this.back.setImageResource(back_src);
        this.option.setImageResource(option_src);

        this.tv_option.setTextColor(mOptionTextColor);
        this.tv_option.setText(mOptionText);

        // Only VISIBLE shows the icon; any other code, for example 1 or 2, hides it with
        // View.GONE.
        this.back.setVisibility(back_visible == VISIBLE ? View.VISIBLE : View.GONE);
        this.option.setVisibility(option_visible == VISIBLE ? View.VISIBLE : View.GONE);
        this.tv_option.setVisibility(tv_option_visible == VISIBLE ? View.VISIBLE : View.GONE);

        // The context must be an Activity; the cast is checked only when the back icon is clicked.
        this.back.setOnClickListener((View v) -> ((Activity)context).finish());
    }

    /** 设置标题 */
    public void setTitle(String title) {
        // Null or empty titles are ignored, so this method cannot clear the title.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }
    /** 设置选项图标 */
    public void setOptionIcon(int icon) {
        // Takes a drawable resource id; the overload below takes a Drawable object.
        option.setImageResource(icon);
    }

    public void setOptionIcon(Drawable icon) {
        option.setImageDrawable(icon);
    }

    /** 设置选项文本 */
    public void setTvOptionText(String text) {
        // As with setTitle, null or empty text leaves the current text in place.
        if (!TextUtils.isEmpty(text)) {
            tv_option.setText(text);
        }
    }

    /** 设置返回点击事件 */
    public void setBackClick(OnClickListener onClickListener) {
        // Replaces the default listener, so the Activity is no longer finished unless the new
        // listener does it.
        back.setOnClickListener(onClickListener);
    }

    /** 设置选项图标点击事件 */
    public void setOptionClick(OnClickListener onClickListener) {
        option.setOnClickListener(onClickListener);
    }
    /** 设置选项文本点击事件 */
    public void setTvOptionClick(OnClickListener onClickListener) {
        tv_option.setOnClickListener(onClickListener);
    }
    /** 设置是否显示返回 */
    public void setBackVisibility(int visibility) {
        // The stored code is kept in step with what is shown.
        this.back_visible = visibility;
        back.setVisibility(visibility == VISIBLE ? View.VISIBLE : View.GONE);
    }
    /** 设置是否显示选项图标 */
    public void setOptionVisibility(int visibility) {
        this.option_visible = visibility;
        option.setVisibility(visibility == VISIBLE ? View.VISIBLE : View.GONE);
    }

    /** 设置是否显示选项文本 */
    public void setTvOptionVisibility(int visibility) {
        this.tv_option_visible = visibility;
        tv_option.setVisibility(visibility == VISIBLE ? View.VISIBLE : View.GONE);
    }


}
