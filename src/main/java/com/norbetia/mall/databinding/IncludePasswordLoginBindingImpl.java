/*
 * Implements the password-login binding for a layout with no variables or expressions. The public
 * constructor has mapBindings collect the views into an array, and the private one casts each slot
 * into the base fields. After that, a single dirty flag only records whether a rebind is pending.
 * executeBindings has nothing to write to the views and just clears the flag.
 */
package com.norbetia.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbetia.mall.R;

public class IncludePasswordLoginBindingImpl extends IncludePasswordLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which is why
        // these start at 1 and why the array length passed below is 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etPassword, 1);
        sViewsWithIds.put(R.id.imgPwdVisible, 2);
        sViewsWithIds.put(R.id.etCheckCode, 3);
        sViewsWithIds.put(R.id.imageCode, 4);
        sViewsWithIds.put(R.id.tvForgetPwd, 5);
        sViewsWithIds.put(R.id.tvCheckCodeLogin, 6);
    }

    public IncludePasswordLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IncludePasswordLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot mapped above. For example, etCheckCode is mapped to 3, so
        // bindings[3] is passed as the first view argument.
        super(bindingComponent, root, 0
            , (com.norbetia.mall.widget.ClearEditText) bindings[3]
            , (com.norbetia.mall.widget.ClearEditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag on the root that mapBindings read, then setRootTag records this binding
        // on the root view.
        this.layout.setTag(null);
        setRootTag(root);
        // invalidateAll runs after the field initializer, so the all-ones starting value of
        // mDirtyFlags is replaced by 0x1 before the binding is returned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, so hasPendingBindings turns false after it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
