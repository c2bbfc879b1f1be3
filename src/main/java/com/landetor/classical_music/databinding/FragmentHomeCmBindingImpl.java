/*
 * Implements the home binding by mapping the inflated layout into thirteen slots. It drives the
 * visibility of the back and credits buttons from two Boolean LiveData values on the view model
 * and sets the no-internet label text. setViewModel or a LiveData change sets a dirty bit and
 * requests a rebind. executeBindings copies and clears the bits under the lock and re-reads only
 * the LiveData whose own bit or the view-model bit is set. It re-registers each one it reads and
 * applies the resulting visibility, and a full invalidation refreshes everything, including the
 * label.
 */
package com.landetor.classical_music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landetor.classical_music.R;

public class FragmentHomeCmBindingImpl extends FragmentHomeCmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 12 are found by id. Slots 0 to 3 (root coordinator, back arrow, credits
        // button and no-internet label) are the expression-bound views and have no id entries
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_wrapper, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.nav_host_container, 6);
        sViewsWithIds.put(R.id.fixed_bottom_wrapper, 7);
        sViewsWithIds.put(R.id.player_view, 8);
        sViewsWithIds.put(R.id.ad_divider, 9);
        sViewsWithIds.put(R.id.bottom_navigation_cm, 10);
        sViewsWithIds.put(R.id.no_internet_notif, 11);
        sViewsWithIds.put(R.id.blur_projection, 12);
    }

    public FragmentHomeCmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHomeCmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.landetor.classical_music.ui.custom.PlayerView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // The tags on the expression-bound views are cleared once they are mapped, and setRootTag
        // stores this binding on the root.
        this.backArrow.setTag(null);
        this.creditsButton.setTag(null);
        this.noInternetLabel.setTag(null);
        this.rootCoordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone triggers all three steps, since it lies in both 0xd and 0xe and is
                // also tested for the label.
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
        // Only this id is accepted; any other id returns false without changing anything.
        if (8192008 == variableId) {
            setViewModel((com.landetor.classical_music.ui.viewmodel.HomeViewModelCM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.landetor.classical_music.ui.viewmodel.HomeViewModelCM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both masks, so a new view model re-reads both LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8192008);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is creditsBtnVisible and field 1 is backBtnVisible, matching the slots
        // passed to updateLiveDataRegistration below.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCreditsBtnVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBackBtnVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCreditsBtnVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCreditsBtnVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackBtnVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBackBtnVisible, int fieldId) {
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
            // Copying and then zeroing under the lock means changes that arrive during the rebind
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.landetor.classical_music.ui.viewmodel.HomeViewModelCM viewModel = mViewModel;
        // viewModel.creditsBtnVisible
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCreditsBtnVisible = null;
        // viewModel.backBtnVisible
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBackBtnVisible = null;
        // viewModel.backBtnVisible.getValue()
        java.lang.Boolean viewModelBackBtnVisibleGetValue = null;
        // viewModel.creditsBtnVisible.getValue()
        java.lang.Boolean viewModelCreditsBtnVisibleGetValue = null;
        // viewModel.backBtnVisible.getValue() ? View.VISIBLE : View.INVISIBLE
        int viewModelBackBtnVisibleGetValueViewVISIBLEViewINVISIBLE = 0;
        // viewModel.backBtnVisible.getValue()
        boolean viewModelBackBtnVisibleGetValue1 = false;
        // viewModel.creditsBtnVisible.getValue()
        boolean viewModelCreditsBtnVisibleGetValue1 = false;
        // viewModel.creditsBtnVisible.getValue() ? View.VISIBLE : View.INVISIBLE
        int viewModelCreditsBtnVisibleGetValueViewVISIBLEViewINVISIBLE = 0;

        // 0xf covers any of the four low bits. Inside, 0xd (0x1|0x4|0x8) guards the credits button
        // and 0xe (0x2|0x4|0x8) guards the back arrow. Example: a creditsBtnVisible change gives
        // 0x1, so 0x1&0xd=0x1 re-reads credits while 0x1&0xe=0 leaves the back arrow alone.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelCreditsBtnVisible = viewModel.getCreditsBtnVisible();
                }
                // Registers the current LiveData in slot 0, or null when there is no view model,
                // replacing any earlier registration.
                updateLiveDataRegistration(0, viewModelCreditsBtnVisible);


                if (viewModelCreditsBtnVisible != null) {
                    // read viewModel.creditsBtnVisible.getValue()
                    viewModelCreditsBtnVisibleGetValue = viewModelCreditsBtnVisible.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value hides the button.
                viewModelCreditsBtnVisibleGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCreditsBtnVisibleGetValue);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelCreditsBtnVisibleGetValue1) {
                            // Bits 0x80 and 0x40 only record the chosen branch on the local copy;
                            // the checks below test the low bits alone.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // The button is set to INVISIBLE rather than GONE, so it still occupies its layout
                // space while hidden.
                viewModelCreditsBtnVisibleGetValueViewVISIBLEViewINVISIBLE = ((viewModelCreditsBtnVisibleGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    viewModelBackBtnVisible = viewModel.getBackBtnVisible();
                }
                // Same registration as above, but in slot 1 for the back-arrow LiveData.
                updateLiveDataRegistration(1, viewModelBackBtnVisible);


                if (viewModelBackBtnVisible != null) {
                    // read viewModel.backBtnVisible.getValue()
                    viewModelBackBtnVisibleGetValue = viewModelBackBtnVisible.getValue();
                }
                viewModelBackBtnVisibleGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBackBtnVisibleGetValue);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelBackBtnVisibleGetValue1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                viewModelBackBtnVisibleGetValueViewVISIBLEViewINVISIBLE = ((viewModelBackBtnVisibleGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Applied only when 0xe matched, so a credits-only change leaves the back arrow's
            // visibility untouched.
            this.backArrow.setVisibility(viewModelBackBtnVisibleGetValueViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.creditsButton.setVisibility(viewModelCreditsBtnVisibleGetValueViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The text comes from a fixed string resource, so only a full invalidation (0x8)
            // writes it.
            this.noInternetLabel.setText(com.landetor.core.R.string.no_internet_label);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.creditsBtnVisible
        flag 1 (0x2L): viewModel.backBtnVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.backBtnVisible.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): viewModel.backBtnVisible.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): viewModel.creditsBtnVisible.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): viewModel.creditsBtnVisible.getValue() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
