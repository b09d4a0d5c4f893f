/*
 * Concrete binding for fragment_msrp_can_withdrawal; it has no variables of its own and mostly
 * passes work on to its two included bindings. The static tables tell mapBindings where each view
 * lands in a seven-slot array, and the constructor reads the fields out of those slots. Dirty
 * state is a bit set: bit 0 and bit 1 record a whole-object change reported by the list include
 * (local field 0) or the withdrawal include (local field 1), and bit 2 records a full
 * invalidation. executeBindings clears every bit and then runs pending bindings on both includes,
 * list include first.
 */
package com.norbetia.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbetia.mall.BR;
import com.norbetia.mall.R;

public class FragmentMsrpCanWithdrawalBindingImpl extends FragmentMsrpCanWithdrawalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root refresh layout, 1 the LinearLayout holding both includes, 2
        // and 3 the include_withdrawal_list and include_withdrawal bindings, and 4 to 6 the views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"include_withdrawal_list", "include_withdrawal"},
            new int[] {2, 3},
            new int[] {com.norbetia.mall.R.layout.include_withdrawal_list,
                com.norbetia.mall.R.layout.include_withdrawal});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take slots 4, 5 and 6; the constructor reads title from 4, tvMsrpMoney
        // from 5 and tvChange from 6.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.tvMsrpMoney, 5);
        sViewsWithIds.put(R.id.tvChange, 6);
    }
    /**
     * The slot-1 container of both includes, kept so its mapping tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentMsrpCanWithdrawalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the seven-slot array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMsrpCanWithdrawalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, matching the two ids handled in onFieldChange; slot 3 goes
        // to withdrawalLayout and slot 2 to withdrawalListLayout, following the order in
        // sIncludes.
        super(bindingComponent, root, 2
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.norbetia.mall.databinding.IncludeWithdrawalBinding) bindings[3]
            , (com.norbetia.mall.databinding.IncludeWithdrawalListBinding) bindings[2]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Tags used during mapping are cleared, and the root instead gets the tag that ties it to
        // this binding.
        this.mboundView1.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings has work to do.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any per-include bits with just the invalidate-all bit (0x4), then
                // invalidates both includes before scheduling a rebind.
                mDirtyFlags = 0x4L;
        }
        withdrawalListLayout.invalidateAll();
        withdrawalLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Dirty bits on this binding, or pending work in either include, count as pending; the
            // includes are checked only when no bit is set here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (withdrawalListLayout.hasPendingBindings()) {
            return true;
        }
        if (withdrawalLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted and nothing is stored; the method always returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both includes get the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        withdrawalListLayout.setLifecycleOwner(lifecycleOwner);
        withdrawalLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the list include and 1 the withdrawal include; any other id returns
        // false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeWithdrawalListLayout((com.norbetia.mall.databinding.IncludeWithdrawalListBinding) object, fieldId);
            case 1 :
                return onChangeWithdrawalLayout((com.norbetia.mall.databinding.IncludeWithdrawalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWithdrawalListLayout(com.norbetia.mall.databinding.IncludeWithdrawalListBinding WithdrawalListLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0; a change to a single property of the
        // include returns false and is ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWithdrawalLayout(com.norbetia.mall.databinding.IncludeWithdrawalBinding WithdrawalLayout, int fieldId) {
        // As for the list include, only BR._all counts, and it sets bit 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change raised while they execute
            // leaves its bit set for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings now, the list include first and then the withdrawal
        // include.
        executeBindingsOn(withdrawalListLayout);
        executeBindingsOn(withdrawalLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): withdrawalListLayout
        flag 1 (0x2L): withdrawalLayout
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
