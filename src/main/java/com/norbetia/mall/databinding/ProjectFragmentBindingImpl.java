/*
 * Keeps the project fragment's views in step with its view model by tracking changed inputs in a
 * bit set. setViewModel and list-change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, rereads only the affected view model values,
 * and pushes them into the TabLayout and RecyclerView. Registrations 0 and 1 keep it listening to
 * the current title and item lists, so edits to either list trigger further rebinds.
 */
package com.norbetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ProjectFragmentBindingImpl extends ProjectFragmentBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	// views
	@NonNull
	private final LinearLayout mboundView0;

	public ProjectFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings collects three views from the root: index 0 is the root LinearLayout, 1 the
		// TabLayout and 2 the RecyclerView, matching the casts below.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ProjectFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 2
				, (RecyclerView) bindings[2]
				, (com.google.android.material.tabs.TabLayout) bindings[1]
		);
		this.mboundView0 = (LinearLayout) bindings[0];
		// Clears the tags that mapBindings used to locate each bound view.
		this.mboundView0.setTag(null);
		this.rvProject.setTag(null);
		this.tbProject.setTag(null);
		setRootTag(root);
		// Marks everything dirty, so the first pass binds all views even before a view model is
		// set.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigns rather than ORs: bit 0x8 alone falls inside every mask tested in
			// executeBindings, so other bits would add nothing.
			mDirtyFlags = 0x8L;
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
		// 4 is the binding id of the viewModel variable
		if (4 == variableId) {
			setViewModel((com.norbetia.mall.ui.navigation.NavigationViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable com.norbetia.mall.ui.navigation.NavigationViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// Bit 0x4 falls in every mask checked in executeBindings, so a new model rebinds the
			// titles, the listener and the list.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(4);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field ids match the updateRegistration indexes: 0 for the title list and 1 for the
		// item list.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelNavTitle((androidx.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
			case 1 :
				return onChangeViewModelItems((androidx.databinding.ObservableArrayList<com.norbetia.mall.network.entity.ArticlesBean>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelNavTitle(androidx.databinding.ObservableArrayList<java.lang.String> ViewModelNavTitle, int fieldId) {
		switch (fieldId) {
			// Only field id 0 marks the titles dirty; any other id returns false and leaves the
			// flags unchanged.
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeViewModelItems(androidx.databinding.ObservableArrayList<com.norbetia.mall.network.entity.ArticlesBean> ViewModelItems, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Flags are copied and cleared under the lock, so changes that arrive during this pass set
		// fresh bits for the next one.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		androidx.databinding.ObservableArrayList<java.lang.String> androidxDatabindingObservableListJavaLangStringJavaLangObjectViewModelNavTitle = null;
		com.google.android.material.tabs.TabLayout.OnTabSelectedListener tabLayoutGetTabListener = null;
		androidx.databinding.ObservableArrayList<com.norbetia.mall.network.entity.ArticlesBean> viewModelItems = null;
		me.tatarka.bindingcollectionadapter2.ItemBinding<com.norbetia.mall.network.entity.ArticlesBean> viewModelItemBinding = null;
		com.norbetia.mall.ui.navigation.NavigationViewModel viewModel = mViewModel;

		if ((dirtyFlags & 0xfL) != 0) {
			// Mask 0xd covers titles, view model or a full refresh. Example: only the item list
			// changed, so dirty is 0x2; 0x2 & 0xd is 0 and the titles are skipped, while 0x2 & 0xe
			// is nonzero, so only the adapter is refreshed.
			if ((dirtyFlags & 0xdL) != 0) {
				// read viewModel != null ? viewModel.getNavTitle() : null
				androidxDatabindingObservableListJavaLangStringJavaLangObjectViewModelNavTitle = ((viewModel) != null) ? viewModel.getNavTitle() : null;

				// Re-registering slot 0 moves the change listener to the current title list; a
				// null list ends tracking.
				updateRegistration(0, androidxDatabindingObservableListJavaLangStringJavaLangObjectViewModelNavTitle);
			}
			if ((dirtyFlags & 0xcL) != 0) {
				// read viewModel != null ? viewModel.getTabOnClickListener() : null
				tabLayoutGetTabListener = ((viewModel) != null) ? viewModel.getTabOnClickListener() : null;
			}
			if ((dirtyFlags & 0xeL) != 0) {
				if (viewModel != null) {
					// read viewModel.getItemBinding()
					viewModelItemBinding = viewModel.getItemBinding();
					// read viewModel.getItems()
					viewModelItems = viewModel.getItems();
				}
				// Runs even when viewModel is null, passing null items so the old list stops being
				// observed.
				updateRegistration(1, viewModelItems);
			}
		}
		if ((dirtyFlags & 0xeL) != 0) {
			me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvProject, viewModelItemBinding, viewModelItems, null, null, null, null);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			com.dravevel.mvvm.binding.TabLayoutAdapter.setTabText(this.tbProject, androidxDatabindingObservableListJavaLangStringJavaLangObjectViewModelNavTitle);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			com.dravevel.mvvm.binding.TabLayoutAdapter.tabItemClick(this.tbProject, tabLayoutGetTabListener);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): viewModel.navTitle
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
