/*
 * Fills a row from its UsedWeb. setItemData, or setVariable with id 2, stores the item, sets dirty
 * bit 0x1 and requests a rebind. executeBindings later copies the item's name and link into tvName
 * and tvLink. No views are mapped by id, so mapBindings places them by their binding tags: the
 * root at slot 0, tvName at 1 and tvLink at 2. Dirty flags are read and cleared under the object's
 * lock, so a change made after a pass has taken its flags stays pending for the next pass.
 */
package com.norbetia.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Generated binding that writes the UsedWeb name and link into the row's two texts.
 */
public class ItemUsedwebBindingImpl extends ItemUsedwebBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemUsedwebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root and the two text views found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemUsedwebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After mapping, the binding tags on all three views are cleared so those views' tags are
        // free.
        this.mboundView0.setTag(null);
        this.tvLink.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "invalidate everything" bit, separate from 0x1 for itemData.
                // executeBindings tests both through the 0x3 mask.
                mDirtyFlags = 0x2L;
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
        // 2 is the generated id of itemData; any other id returns false.
        boolean variableSet = true;
        if (2 == variableId) {
            // A variable that is not a UsedWeb makes this cast throw ClassCastException.
            setItemData((com.norbetia.mall.network.entity.UsedWeb) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable com.norbetia.mall.network.entity.UsedWeb ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // OR keeps any bit already pending, such as 0x2 from construction.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that itemData, id 2, changed, before the rebind is
        // requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a copy of the flags and zeroing them inside one lock means a setItemData arriving
        // during the pass sets 0x1 again and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataName = null;
        java.lang.String itemDataLink = null;
        // The field is read once, so name and link both come from the same item even if a new one
        // is set meanwhile.
        com.norbetia.mall.network.entity.UsedWeb itemData = mItemData;

        // Example: a new binding has 0x2; after setItemData before the first pass it has 0x3. Both
        // give a non-zero result under the 0x3 mask, so the texts are written.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves both strings null, so both views are set to null text and
                // show nothing.
                if (itemData != null) {
                    // read itemData.name
                    itemDataName = itemData.getName();
                    // read itemData.link
                    itemDataLink = itemData.getLink();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLink, itemDataLink);
            // TextViewBindingAdapter.setText skips the write when the view already shows the same
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemDataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
