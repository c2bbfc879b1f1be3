/*
 * Binds a full-screen premium screen to a DialogGoPremiumViewModel: a category image, an unlock
 * label, and a premium button whose visibility follows the no-in-app flag. It also passes one
 * shared view state and a video-available value into three included rewarded-video layouts.
 * Setters, LiveData changes and child changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and reapplies only the groups they select.
 * The three child bindings are invalidated, given the lifecycle owner and executed together with
 * this one, so the whole screen updates in one pass.
 */
package com.landetor.ringtones.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FullscreenPremiumWithCategoriesRtBindingImpl extends FullscreenPremiumWithCategoriesRtBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Describes 19 binding slots. The three include tags sit inside the view at slot 3, and
        // their bindings are stored at slots 6, 7 and 8, which the constructor casts to the three
        // included binding types.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(3, 
            new String[] {"view_watch_rewarded_video_var_1", "view_watch_rewarded_video_var_2", "view_watch_rewarded_video_var_3"},
            new int[] {6, 7, 8},
            new int[] {com.landetor.ringtones.R.layout.view_watch_rewarded_video_var_1, com.landetor.ringtones.R.layout.view_watch_rewarded_video_var_2, com.landetor.ringtones.R.layout.view_watch_rewarded_video_var_3});
        // Views found by resource id fill slots 9 to 18; slots 0 to 5 are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.landetor.ringtones.R.id.top_layout_group, 9);
        sViewsWithIds.put(com.landetor.ringtones.R.id.watch_ad_background, 10);
        sViewsWithIds.put(com.landetor.ringtones.R.id.imageView7, 11);
        sViewsWithIds.put(com.landetor.ringtones.R.id.constraintLayout3, 12);
        sViewsWithIds.put(com.landetor.ringtones.R.id.bottom_layout_group, 13);
        sViewsWithIds.put(com.landetor.ringtones.R.id.unlock_all_premium_label, 14);
        sViewsWithIds.put(com.landetor.ringtones.R.id.goPremiumBtn, 15);
        sViewsWithIds.put(com.landetor.ringtones.R.id.period_durable, 16);
        sViewsWithIds.put(com.landetor.ringtones.R.id.price_durable, 17);
        sViewsWithIds.put(com.landetor.ringtones.R.id.back_btn, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FullscreenPremiumWithCategoriesRtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 19 views and included
        // bindings, indexed by the slot numbers in sIncludes and sViewsWithIds; the private
        // constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FullscreenPremiumWithCategoriesRtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching the cases 0 to 3 handled by
        // onFieldChange.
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
            , (com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar1Binding) bindings[6]
            , (com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar2Binding) bindings[7]
            , (com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar3Binding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        this.adButtonsWrap.setTag(null);
        this.imageView10.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orLabel.setTag(null);
        this.premiumButton.setTag(null);
        this.unlockAllLabel.setTag(null);
        // Links each included binding to this one; their pending state and rebinding are also
        // driven explicitly by invalidateAll, hasPendingBindings and executeBindings below.
        setContainedBinding(this.viewWatchRVVar1);
        setContainedBinding(this.viewWatchRVVar2);
        setContainedBinding(this.viewWatchRVVar3);
        setRootTag(root);
        // Called last so that every view field is assigned before the first bind is scheduled; the
        // full-refresh bit it sets makes the first executeBindings fill all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x20 alone is enough. Every group in
                // executeBindings tests a mask that includes it (0x30, 0x20, 0x38), so any bits
                // pending before are covered.
                mDirtyFlags = 32L;
        }
        // Children are invalidated too, so their own views are refilled in the same pass that
        // executeBindingsOn triggers at the end of executeBindings.
        viewWatchRVVar1.invalidateAll();
        viewWatchRVVar2.invalidateAll();
        viewWatchRVVar3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first under the lock. After that, pending work in any of the
            // three included bindings also counts, so the screen reports pending if any of the
            // four bindings is dirty.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view-model id is accepted, the same id setViewModel notifies with; any other id
        // returns false and leaves state unchanged.
        if (8257545 == variableId) {
            setViewModel((com.landetor.ringtones.ui.viewmodels.DialogGoPremiumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landetor.ringtones.ui.viewmodels.DialogGoPremiumViewModel ViewModel) {
        // The view model is stored at once, but its values are read only in the next
        // executeBindings. There, bit 0x10 selects the image, label, button visibility, view state
        // and LiveData groups.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8257545);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner. Registered LiveData, such as videoAvailable
        // at local field 3, is observed through this owner, so without one its changes would not
        // lead to a rebind.
        super.setLifecycleOwner(lifecycleOwner);
        viewWatchRVVar1.setLifecycleOwner(lifecycleOwner);
        viewWatchRVVar2.setLifecycleOwner(lifecycleOwner);
        viewWatchRVVar3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the watched object: 0 to 2 are the included bindings and 3 is the
        // videoAvailable LiveData. Each handler marks its own dirty bit and returns true only for
        // fieldId 0; any other fieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewWatchRVVar2((com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar2Binding) object, fieldId);
            case 1 :
                return onChangeViewWatchRVVar1((com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar1Binding) object, fieldId);
            case 2 :
                return onChangeViewWatchRVVar3((com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar3Binding) object, fieldId);
            case 3 :
                return onChangeViewModelVideoAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewWatchRVVar2(com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar2Binding ViewWatchRVVar2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewWatchRVVar1(com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar1Binding ViewWatchRVVar1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewWatchRVVar3(com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar3Binding ViewWatchRVVar3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideoAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVideoAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only bit 0x8 is set, so the next executeBindings reruns the LiveData group
                    // but leaves the image, label and button visibility as they are.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared in one locked step. A change that arrives while views
            // are being updated sets new bits and is applied on the following pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCategoryImageUrl = null;
        java.lang.Boolean viewModelVideoAvailable = null;
        boolean viewModelNoInApp = false;
        com.landetor.ringtones.ui.viewstate.WatchVideoBtnViewState viewModelWatchVideoVariantState = null;
        java.lang.String viewModelRingtoneUnlockLabel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVideoAvailable1 = null;
        int viewModelGetVideoVariantAdsGone = 0;
        com.landetor.ringtones.ui.viewmodels.DialogGoPremiumViewModel viewModel = mViewModel;

        // 0x38 covers view model, videoAvailable or full refresh; 0x30 leaves out videoAvailable,
        // so a LiveData-only change (0x8) skips the view-model getters. Example: after
        // setViewModel the bits are 0x10, so both blocks run.
        if ((dirtyFlags & 0x38L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {

                // With a null view model the locals keep their defaults: null image URL, label and
                // view state, and noInApp false, which leaves the premium button visible.
                if (viewModel != null) {
                    // read viewModel.categoryImageUrl
                    viewModelCategoryImageUrl = viewModel.getCategoryImageUrl();
                    // read viewModel.noInAppActive
                    viewModelNoInApp = viewModel.isNoInAppActive();
                    // read viewModel.ringtoneUnlockLabel
                    viewModelRingtoneUnlockLabel = viewModel.getRingtoneUnlockLabel();
                    // read viewModel.watchVideoVariantState
                    viewModelWatchVideoVariantState = viewModel.getWatchVideoVariantState();
                }
                // Example: isNoInAppActive() returning true gives View.GONE for the premium button
                // below; false gives View.VISIBLE.
                if(viewModelNoInApp) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }


                // premium button is hidden while no-in-app mode is active
                viewModelGetVideoVariantAdsGone = ((viewModelNoInApp) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Always true here since it repeats the enclosing test, so the LiveData is fetched
            // anew on view-model, full-refresh or 0x8 changes.
            if ((dirtyFlags & 0x38L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.videoAvailable
                        viewModelVideoAvailable1 = viewModel.getVideoAvailable();
                    }
                    // Registers whatever LiveData the view model returns at local field 3,
                    // replacing any earlier one; with a null view model null is registered, so the
                    // previous LiveData stops being observed.
                    updateLiveDataRegistration(3, viewModelVideoAvailable1);


                // The LiveData's current value may itself be null, and that null is then handed to
                // the included layouts.
                if (viewModelVideoAvailable1 != null) {
                    // read viewModel.videoAvailable.getValue()
                    viewModelVideoAvailable = viewModelVideoAvailable1.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Loads the category image into imageView10 with the category placeholder drawable; a
            // null URL from a missing view model is passed through as is.
            com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.imageView10, viewModelCategoryImageUrl, com.landetor.core.R.drawable.category_animated_call_screen_placeholder, null, null, null);
            this.premiumButton.setVisibility(viewModelGetVideoVariantAdsGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unlockAllLabel, viewModelRingtoneUnlockLabel);
            // All three included layouts receive the same view state object.
            this.viewWatchRVVar1.setViewState(viewModelWatchVideoVariantState);
            this.viewWatchRVVar2.setViewState(viewModelWatchVideoVariantState);
            this.viewWatchRVVar3.setViewState(viewModelWatchVideoVariantState);
        }
        // Bit 0x20 is set only by invalidateAll, so the or_label text is applied on the first bind
        // and on full refreshes, never on view-model changes alone.
        if ((dirtyFlags & 0x20L) != 0) {

            this.orLabel.setText(com.landetor.core.R.string.or_label);
        }
        // Runs for view-model, LiveData or full-refresh changes, handing the same Boolean,
        // possibly null, to all three included layouts.
        if ((dirtyFlags & 0x38L) != 0) {

            this.viewWatchRVVar1.setVideoAvailable(viewModelVideoAvailable);
            this.viewWatchRVVar2.setVideoAvailable(viewModelVideoAvailable);
            this.viewWatchRVVar3.setVideoAvailable(viewModelVideoAvailable);
        }
        // The included bindings run after their variables were set above, so they render the new
        // view state and video flag in this same pass.
        executeBindingsOn(viewWatchRVVar1);
        executeBindingsOn(viewWatchRVVar2);
        executeBindingsOn(viewWatchRVVar3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewWatchRVVar2
        flag 1 (0x2L): viewWatchRVVar1
        flag 2 (0x4L): viewWatchRVVar3
        flag 3 (0x8L): viewModel.videoAvailable
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.noInAppActive false
        flag 7 (0x80L): viewModel.noInAppActive true
    flag mapping end*/
}
