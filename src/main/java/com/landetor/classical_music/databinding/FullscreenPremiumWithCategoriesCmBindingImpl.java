/*
 * Binds the fullscreen premium layout to a DialogGoPremiumViewModel. It maps the inflated views
 * and three included watch-video layouts into one binding array and records each pending change as
 * a bit in mDirtyFlags. executeBindings then pushes the view model's image URL, lock label,
 * premium-button visibility and watch-video state into the views. The videoAvailable LiveData is
 * observed through local field slot 3, so its updates set a bit and trigger a rebind without a new
 * setViewModel call. The included bindings are contained by this one, share its lifecycle owner,
 * are invalidated with it and run at the end of every pass.
 */
package com.landetor.classical_music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.landetor.classical_music.R;

public class FullscreenPremiumWithCategoriesCmBindingImpl extends FullscreenPremiumWithCategoriesCmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 19 slots. Slot 0 is the root, the three includes fill slots 6 to 8 under
        // the view in slot 3, and the ids below fill slots 9 to 18.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(3, 
            new String[] {"cm_view_watch_rewarded_video_var_1", "cm_view_watch_rewarded_video_var_2", "cm_view_watch_rewarded_video_var_3"},
            new int[] {6, 7, 8},
            new int[] {R.layout.cm_view_watch_rewarded_video_var_1,
                R.layout.cm_view_watch_rewarded_video_var_2,
                R.layout.cm_view_watch_rewarded_video_var_3});
        // These views are found by resource id rather than by layout tag, each at a fixed slot
        // that the private constructor casts back out of the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout_group, 9);
        sViewsWithIds.put(R.id.watch_ad_background, 10);
        sViewsWithIds.put(R.id.imageView7, 11);
        sViewsWithIds.put(R.id.constraintLayout3, 12);
        sViewsWithIds.put(R.id.bottom_layout_group, 13);
        sViewsWithIds.put(R.id.unlock_all_premium_label, 14);
        sViewsWithIds.put(R.id.goPremiumBtn, 15);
        sViewsWithIds.put(R.id.period_durable, 16);
        sViewsWithIds.put(R.id.price_durable, 17);
        sViewsWithIds.put(R.id.back_btn, 18);
    }
    /**
     * Bit meanings: 0x1, 0x2 and 0x4 are changes reported by the second, first and third included
     * binding, 0x8 is a new videoAvailable value, 0x10 is a new view model and 0x20 is a full
     * invalidation. The field starts with every bit set, but the constructor's invalidateAll
     * replaces that with 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FullscreenPremiumWithCategoriesCmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must cover the highest slot used in sViewsWithIds (18), which is why it
        // is 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FullscreenPremiumWithCategoriesCmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching slots 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.Button) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (com.landetor.classical_music.databinding.CmViewWatchRewardedVideoVar1Binding) bindings[6]
            , (com.landetor.classical_music.databinding.CmViewWatchRewardedVideoVar2Binding) bindings[7]
            , (com.landetor.classical_music.databinding.CmViewWatchRewardedVideoVar3Binding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        this.adButtonsWrap.setTag(null);
        this.imageView10.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orLabel.setTag(null);
        this.premiumButton.setTag(null);
        this.unlockAllLabel.setTag(null);
        // Registering the included bindings as contained routes their rebind requests through this
        // binding; they then run inside executeBindings via executeBindingsOn.
        setContainedBinding(this.viewWatchRVVar1);
        setContainedBinding(this.viewWatchRVVar2);
        setContainedBinding(this.viewWatchRVVar3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by 0x20, and 0x20
                // passes every test in executeBindings.
                mDirtyFlags = 0x20L;
        }
        // The included bindings keep their own flags, so they are invalidated separately.
        viewWatchRVVar1.invalidateAll();
        viewWatchRVVar2.invalidateAll();
        viewWatchRVVar3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any bit set or if any of the three included
        // bindings has pending work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewWatchRVVar1.hasPendingBindings()) {
            return true;
        }
        if (viewWatchRVVar2.hasPendingBindings()) {
            return true;
        }
        if (viewWatchRVVar3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model id is accepted; any other id returns false, signalling that the
        // variable does not belong to this layout.
        if (8192008 == variableId) {
            setViewModel((com.landetor.classical_music.ui.viewmodel.DialogGoPremiumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is allowed. On the next pass isNoInAppActive stays false, so the premium
     * button becomes VISIBLE, and the label, image URL and view state are all set to null.
     */
    @Override
    public void setViewModel(@Nullable com.landetor.classical_music.ui.viewmodel.DialogGoPremiumViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8192008);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so any LiveData they observe follows this
        // binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        viewWatchRVVar1.setLifecycleOwner(lifecycleOwner);
        viewWatchRVVar2.setLifecycleOwner(lifecycleOwner);
        viewWatchRVVar3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slots 0 to 2 are the included bindings and slot 3 is the LiveData registered in
     * executeBindings. Any unknown slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewWatchRVVar2((com.landetor.classical_music.databinding.CmViewWatchRewardedVideoVar2Binding) object, fieldId);
            case 1 :
                return onChangeViewWatchRVVar1((com.landetor.classical_music.databinding.CmViewWatchRewardedVideoVar1Binding) object, fieldId);
            case 2 :
                return onChangeViewWatchRVVar3((com.landetor.classical_music.databinding.CmViewWatchRewardedVideoVar3Binding) object, fieldId);
            case 3 :
                return onChangeViewModelVideoAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts. It sets 0x1 and returns true so the base binding schedules a rebind;
     * any other field id is ignored.
     */
    private boolean onChangeViewWatchRVVar2(com.landetor.classical_music.databinding.CmViewWatchRewardedVideoVar2Binding ViewWatchRVVar2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewWatchRVVar1(com.landetor.classical_music.databinding.CmViewWatchRewardedVideoVar1Binding ViewWatchRVVar1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewWatchRVVar3(com.landetor.classical_music.databinding.CmViewWatchRewardedVideoVar3Binding ViewWatchRVVar3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, so the next pass re-reads only the LiveData value and not the other view model
     * getters.
     */
    private boolean onChangeViewModelVideoAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVideoAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and cleared under the lock, so changes that arrive while the views are
     * being updated set fresh bits for the next pass. The locals default to null, false and 0,
     * which gives defined view values when there is no view model.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelVideoAvailableGetValue = null;
        com.landetor.classical_music.ui.viewstate.WatchVideoBtnViewState viewModelWatchVideoVariantState = null;
        boolean viewModelIsNoInAppActive = false;
        com.landetor.classical_music.ui.viewmodel.DialogGoPremiumViewModel viewModel = mViewModel;
        java.lang.String viewModelSonglockLabel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVideoAvailable = null;
        java.lang.String viewModelCategoryImageUrl = null;
        int viewModelIsNoInAppActiveViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x38L) != 0) {

            // Only a new view model or a full invalidation re-reads the plain getters. For
            // example, flags of 0x8 give 0x8 & 0x30 = 0, so the image, label and state are left
            // unchanged.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.categoryImageUrl
                    viewModelCategoryImageUrl = viewModel.getCategoryImageUrl();
                    // read viewModel.songlockLabel
                    viewModelSonglockLabel = viewModel.getSonglockLabel();
                    // read viewModel.noInAppActive
                    viewModelIsNoInAppActive = viewModel.isNoInAppActive();
                    // read viewModel.watchVideoVariantState
                    viewModelWatchVideoVariantState = viewModel.getWatchVideoVariantState();
                }
                if((dirtyFlags & 0x30L) != 0) {
                    if(viewModelIsNoInAppActive) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read viewModel.isNoInAppActive ? View.GONE : View.VISIBLE
                    viewModelIsNoInAppActiveViewGONEViewVISIBLE = ((viewModelIsNoInAppActive) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                if (viewModel != null) {
                    // read viewModel.videoAvailable
                    viewModelVideoAvailable = viewModel.getVideoAvailable();
                }
                // Moves the slot-3 observer onto this LiveData, whose changes come back through
                // onFieldChange as 0x8. Passing null leaves nothing observed.
                updateLiveDataRegistration(3, viewModelVideoAvailable);


                // The value may still be null before the LiveData holds one, and null is then
                // passed on to all three variants.
                if (viewModelVideoAvailable != null) {
                    // read viewModel.videoAvailable.getValue()
                    viewModelVideoAvailableGetValue = viewModelVideoAvailable.getValue();
                }
        }
        // For example, isNoInAppActive() returning true hides the premium button with View.GONE.
        // The same view state object goes to all three included variants.
        if ((dirtyFlags & 0x30L) != 0) {
            com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.imageView10, viewModelCategoryImageUrl, com.landetor.core.R.drawable.category_animated_call_screen_placeholder, null, null, null);

            this.premiumButton.setVisibility(viewModelIsNoInAppActiveViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unlockAllLabel, viewModelSonglockLabel);
            this.viewWatchRVVar1.setViewState(viewModelWatchVideoVariantState);
            this.viewWatchRVVar2.setViewState(viewModelWatchVideoVariantState);
            this.viewWatchRVVar3.setViewState(viewModelWatchVideoVariantState);
        }
        // The or label is a fixed string resource, so it is set only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            this.orLabel.setText(com.landetor.core.R.string.or_label);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.viewWatchRVVar1.setVideoAvailable(viewModelVideoAvailableGetValue);
            this.viewWatchRVVar2.setVideoAvailable(viewModelVideoAvailableGetValue);
            this.viewWatchRVVar3.setVideoAvailable(viewModelVideoAvailableGetValue);
        }
        // This runs after the inputs above are set, so the included bindings apply them in the
        // same pass.
        executeBindingsOn(viewWatchRVVar1);
        executeBindingsOn(viewWatchRVVar2);
        executeBindingsOn(viewWatchRVVar3);
    }
}
