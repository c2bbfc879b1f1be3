/*
 * Implements the favorites binding by mapping the inflated layout into five slots and keeping the
 * empty-list include as a contained child binding. The child is fed the current favorites view
 * state taken from the view model's LiveData. A setViewModel call or a LiveData change sets a
 * dirty bit and requests a rebind. executeBindings then copies and clears the bits under the lock,
 * re-reads the state, registers the LiveData and passes its value to the child, and finally runs
 * the child's own pending bindings. The title text is written only on a full invalidation.
 */
package com.landetor.classical_music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landetor.classical_music.R;
import com.landetor.classical_music.ui.viewmodel.FavoritesViewModel;

public class FragmentFavoritesCmBindingImpl extends FragmentFavoritesCmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 holds one include, view_favorite_list_empty_cm, placed in slot 3. Slot 1 is
        // the title text view, while slots 2 and 4 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_favorite_list_empty_cm"},
            new int[] {3},
            new int[] {com.landetor.classical_music.R.layout.view_favorite_list_empty_cm});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_songs_list, 2);
        sViewsWithIds.put(R.id.view, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public FragmentFavoritesCmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFavoritesCmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.landetor.classical_music.databinding.ViewFavoriteListEmptyCmBinding) bindings[3]
            , (bindings[2] != null) ? com.landetor.classical_music.databinding.ViewSongsListBinding.bind((android.view.View) bindings[2]) : null
            , (android.view.View) bindings[4]
            );
        // Registers the include as a child, so its changes reach onFieldChange as local field 1.
        setContainedBinding(this.includeListFavoritesEmpty);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set. It forces the title text and, because 0xd contains it, the
                // state read as well; the child is invalidated too.
                mDirtyFlags = 0x8L;
        }
        includeListFavoritesEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings runs the
        // child's bindings.
        if (includeListFavoritesEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted; any other id leaves the binding unchanged and returns false.
        if (8192008 == variableId) {
            setViewModel((FavoritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FavoritesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the view model itself as changed, so the next rebind re-reads its
            // state LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8192008);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the child observe its LiveData under the same lifecycle.
        includeListFavoritesEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.landetor.common.ui.viewstate.FavoritesViewState>) object, fieldId);
            case 1 :
                return onChangeIncludeListFavoritesEmpty((com.landetor.classical_music.databinding.ViewFavoriteListEmptyCmBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.landetor.common.ui.viewstate.FavoritesViewState> ViewModelState, int fieldId) {
        // Only field id 0 counts as a change; any other id leaves the flags alone and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeListFavoritesEmpty(com.landetor.classical_music.databinding.ViewFavoriteListEmptyCmBinding IncludeListFavoritesEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then zeroing under the lock means changes that arrive during the rebind
            // set fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.landetor.classical_music.ui.viewmodel.FavoritesViewModel viewModel = mViewModel;
        // viewModel.state
        androidx.lifecycle.LiveData<com.landetor.common.ui.viewstate.FavoritesViewState> viewModelState = null;
        // viewModel.state.getValue()
        com.landetor.common.ui.viewstate.FavoritesViewState viewModelStateGetValue = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // 0xd is 0x1|0x4|0x8: the state changed, the view model was replaced, or a full
        // invalidation happened. Example: after setViewModel the bits are 0x4, so the state is
        // re-read but the 0x8 title step is skipped. Bit 0x2 alone re-reads nothing.
        if ((dirtyFlags & 0xdL) != 0) {

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelState = viewModel.getState();
            }
            // Registering even a null LiveData replaces the earlier registration in slot 0, so a
            // replaced or null view model no longer marks this binding dirty.
            updateLiveDataRegistration(0, viewModelState);


            if (viewModelState != null) {
                // read viewModel.state.getValue()
                viewModelStateGetValue = viewModelState.getValue();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null view model, a null LiveData or an unset value, the child receives null.
            this.includeListFavoritesEmpty.setViewState(viewModelStateGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setText(com.landetor.core.R.string.favorites_txt);
        }
        // Runs the child's pending bindings after its view state was set above, so the new value
        // is rendered in the same pass.
        executeBindingsOn(includeListFavoritesEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): includeListFavoritesEmpty
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
