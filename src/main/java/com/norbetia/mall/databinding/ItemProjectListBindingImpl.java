/*
 * Fills the five views of item_project_list from an article bean and sends root clicks to the item
 * listener. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears the bits, and it touches only the views tied to the bits
 * that were set. The click listener is attached on the first pass only, and it reads the current
 * listener and bean when a click happens, so a new listener takes effect without a rebind. All
 * reads and writes of the dirty bits happen while holding this object's lock.
 */
package com.norbetia.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemProjectListBindingImpl extends ItemProjectListBinding implements com.norbetia.mall.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: no included layouts and no extra id-only views, so mapBindings has only the
     * layout's own bound views to collect.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // callbacks
    private final android.view.View.OnClickListener mCallback1;

    public ItemProjectListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects six views into an array indexed as follows: 0 is the root ConstraintLayout, 1
        // the type text, 2 the icon, 3 the title, 4 the time and 5 the author.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemProjectListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags used while mapping, then setRootTag stores this binding on the root, so
        // a later bind on the same view can find it.
        this.ivProjectListAtticleIc.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProjectListAtticleAuther.setTag(null);
        this.tvProjectListAtticleTime.setTag(null);
        this.tvProjectListAtticleTitle.setTag(null);
        this.tvProjectListAtticleType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.norbetia.mall.generated.callback.OnClickListener(this, 1);
        // Queues the first full pass, so the click listener is attached and the views are filled
        // even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x4 alone. That bit passes both the 0x6 test and the 0x4
                // test in executeBindings, so all views are updated.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 and 1 are the ids the setters below pass to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type throws ClassCastException in the cast.
        if (3 == variableId) {
            setListenner((com.norbetia.mall.ui.navigation.NavigationViewModel.OnItemClickListener) variable);
        }
        else if (1 == variableId) {
            setItemBean((com.norbetia.mall.network.entity.ArticlesBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListenner(@Nullable com.norbetia.mall.ui.navigation.NavigationViewModel.OnItemClickListener Listenner) {
        this.mListenner = Listenner;
        synchronized(this) {
            // No branch in executeBindings tests bit 0x1. The listener is read only at click time,
            // so this rebind changes no views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setItemBean(@Nullable com.norbetia.mall.network.entity.ArticlesBean ItemBean) {
        this.mItemBean = ItemBean;
        synchronized(this) {
            // Bit 0x2 selects the text-and-image branch of executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding watches no observable fields (it passes 0 to super), so there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter that runs during this pass
        // sets its bit again and gets a new pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemBeanChapterName = null;
        com.norbetia.mall.ui.navigation.NavigationViewModel.OnItemClickListener listenner = mListenner;
        java.lang.String itemBeanAuthor = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemBeanEnvelopePic = null;
        com.norbetia.mall.network.entity.ArticlesBean itemBean = mItemBean;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemBeanNiceDate = null;
        java.lang.String itemBeanTitle = null;

        // Runs for bit 0x2 (a new bean) or 0x4 (the first pass). For example, after only
        // setListenner, dirtyFlags is 0x1, and 0x1 & 0x6 is 0, so nothing below runs. A null bean
        // leaves every local null, and null is then pushed to every view.
        if ((dirtyFlags & 0x6L) != 0) {



                if (itemBean != null) {
                    // read itemBean.chapterName
                    itemBeanChapterName = itemBean.getChapterName();
                    // read itemBean.author
                    itemBeanAuthor = itemBean.getAuthor();
                    // read itemBean.envelopePic
                    androidxDatabindingViewDataBindingSafeUnboxItemBeanEnvelopePic = itemBean.getEnvelopePic();
                    // read itemBean.niceDate
                    androidxDatabindingViewDataBindingSafeUnboxItemBeanNiceDate = itemBean.getNiceDate();
                    // read itemBean.title
                    itemBeanTitle = itemBean.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Passes the bean's envelopePic string to ImageAdapter.setImageUrl, with 0 as the
            // third argument.
            com.dravevel.mvvm.binding.ImageAdapter.setImageUrl(this.ivProjectListAtticleIc, androidxDatabindingViewDataBindingSafeUnboxItemBeanEnvelopePic, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProjectListAtticleAuther, itemBeanAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProjectListAtticleTime, androidxDatabindingViewDataBindingSafeUnboxItemBeanNiceDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProjectListAtticleTitle, itemBeanTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProjectListAtticleType, itemBeanChapterName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a pass that carries bit 0x4. Later passes leave the same callback
            // attached.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listenner != null
        boolean listennerJavaLangObjectNull = false;
        // listenner
        com.norbetia.mall.ui.navigation.NavigationViewModel.OnItemClickListener listenner = mListenner;
        // itemBean
        com.norbetia.mall.network.entity.ArticlesBean itemBean = mItemBean;



        // The fields were copied into locals first, so the listener cannot become null between
        // this test and the call. sourceId is not checked because 1 is the only callback. The bean
        // is passed as it is, even when null.
        listennerJavaLangObjectNull = (listenner) != (null);
        if (listennerJavaLangObjectNull) {



            listenner.onItemClick(itemBean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listenner
        flag 1 (0x2L): itemBean
        flag 2 (0x4L): null
    flag mapping end*/
}
