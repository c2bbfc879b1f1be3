/*
 * Binds a fullscreen premium screen to a DialogGoPremiumViewModel and to three nested
 * rewarded-video bindings. The constructors map the inflated view tree into an 18-slot array, hand
 * the views to the superclass and call invalidateAll. Changes arrive three ways: through
 * setViewModel, through the videoAvailable LiveData and through the nested bindings. Each one sets
 * a bit in mDirtyFlags under a lock and requests a rebind. executeBindings then takes the flags,
 * clears them, and updates only the views whose bits are set. It finishes by running the nested
 * bindings' own pending work.
 */
package com.landetor.classical_music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landetor.classical_music.R;

public class FullscreenPremiumCmBindingImpl extends FullscreenPremiumCmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The view in slot 4 holds three included layouts, which land in slots 9, 10 and 11 in the
        // order of the name and layout arrays. The slot count of 18 must match the count passed to
        // mapBindings.
        sIncludes.setIncludes(4, 
            new String[] {"cm_view_watch_rewarded_video_var_1", "cm_view_watch_rewarded_video_var_2", "cm_view_watch_rewarded_video_var_3"},
            new int[] {9, 10, 11},
            new int[] {com.landetor.classical_music.R.layout.cm_view_watch_rewarded_video_var_1,
                com.landetor.classical_music.R.layout.cm_view_watch_rewarded_video_var_2,
                com.landetor.classical_music.R.layout.cm_view_watch_rewarded_video_var_3});
        // Views that have an id but no binding expression are found by id and placed in slots 12
        // to 17, where the constructor casts them to their view types.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout5, 12);
        sViewsWithIds.put(R.id.imageView7, 13);
        sViewsWithIds.put(R.id.category_content, 14);
        sViewsWithIds.put(R.id.wtch_ad_label_wrap, 15);
        sViewsWithIds.put(R.id.constraintLayout3, 16);
        sViewsWithIds.put(R.id.back_btn, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and fills the 18-slot array, which the private constructor then
     * unpacks.
     */
    public FullscreenPremiumCmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FullscreenPremiumCmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable fields and matches the four cases, 0 to 3, in
        // onFieldChange. The slot indices must stay in step with sIncludes and sViewsWithIds.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.landetor.classical_music.databinding.CmViewWatchRewardedVideoVar1Binding) bindings[9]
            , (com.landetor.classical_music.databinding.CmViewWatchRewardedVideoVar2Binding) bindings[10]
            , (com.landetor.classical_music.databinding.CmViewWatchRewardedVideoVar3Binding) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        // Tags that marked views for mapping are cleared once mapping is done; slot 0 is the root
        // ConstraintLayout.
        this.adButtonsWrap.setTag(null);
        this.goPremiumBtn.setTag(null);
        this.imageView10.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orWrapper.setTag(null);
        this.premiumButton.setTag(null);
        this.textView4.setTag(null);
        this.unlockAllLabel.setTag(null);
        // Registering the included bindings lets their changes reach onFieldChange and lets this
        // binding drive their rebinding.
        setContainedBinding(this.viewWatchRVVar1);
        setContainedBinding(this.viewWatchRVVar2);
        setContainedBinding(this.viewWatchRVVar3);
        this.watchAShortAdLabel.setTag(null);
        setRootTag(root);
        // Starts with a full bind, so the static texts and the view-model views are set on the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 replaces the all-ones start value with the full-bind bit. That
                // bit is tested for the static texts and also falls inside the 0x30 and 0x38
                // masks, so every branch of executeBindings runs.
                mDirtyFlags = 0x20L;
        }
        // Nested bindings keep their own dirty state, so each is invalidated separately.
        viewWatchRVVar1.invalidateAll();
        viewWatchRVVar2.invalidateAll();
        viewWatchRVVar3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work counts as pending if this binding has any dirty bit or any nested binding reports
        // pending work, so a caller sees the whole tree.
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
        // Only this one variable id is accepted; any other id returns false and changes nothing.
        if (8192008 == variableId) {
            setViewModel((com.landetor.classical_music.ui.viewmodel.DialogGoPremiumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landetor.classical_music.ui.viewmodel.DialogGoPremiumViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 falls inside both the 0x30 and 0x38 masks. The next pass therefore re-reads
            // every view-model property and re-subscribes to videoAvailable.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8192008);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the nested bindings observe LiveData with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        viewWatchRVVar1.setLifecycleOwner(lifecycleOwner);
        viewWatchRVVar2.setLifecycleOwner(lifecycleOwner);
        viewWatchRVVar3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was registered under: 0 to 2 are the nested
        // bindings and 3 is videoAvailable. Returning true asks for a rebind.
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
     * Each handler below sets its own bit only when fieldId is 0 and otherwise returns false, so
     * no rebind follows. Bits 0x1, 0x2 and 0x4 lie outside every mask tested in executeBindings;
     * the nested bindings are refreshed by executeBindingsOn at its end.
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
     * Bit 0x8 lies only in the 0x38 mask. A LiveData update alone (dirty flags 0x8) therefore
     * reruns just the setVideoAvailable calls, not the view-model reads.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes that arrive during the pass set
        // fresh bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when viewModel or its state is null. The URL and label stay null,
        // isNoInAppActive false makes orWrapper and premiumButton VISIBLE, and isVariant2 false
        // makes watchAShortAdLabel INVISIBLE.
        java.lang.String viewModelCategoryImageUrl = null;
        boolean viewModelIsNoInAppActive = false;
        java.lang.Boolean viewModelVideoAvailableGetValue = null;
        int viewModelWatchVideoVariantState2VisibleInvisibleG = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVideoAvailable = null;
        com.landetor.classical_music.ui.viewstate.WatchVideoBtnViewState viewModelWatchVideoVariantState = null;
        int viewModelVideoAvailableViewAdButtonsVisibility2 = 0;
        java.lang.String viewModelCategoryUnlockLabel = null;
        boolean viewModelWatchVideoVariantState2 = false;
        com.landetor.classical_music.ui.viewmodel.DialogGoPremiumViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x38L) != 0) {


            // View-model properties are read only when the model was replaced (0x10) or everything
            // was invalidated (0x20).
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.categoryImageUrl
                        viewModelCategoryImageUrl = viewModel.getCategoryImageUrl();
                        // read viewModel.categoryUnlockLabel
                        viewModelCategoryUnlockLabel = viewModel.getCategoryUnlockLabel();
                        // read viewModel.isNoInAppActive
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
                viewModelVideoAvailableViewAdButtonsVisibility2 = ((viewModelIsNoInAppActive) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if(viewModelWatchVideoVariantState != null) {
                // read viewModel.watchVideoVariantState.isVariant2
                viewModelWatchVideoVariantState2 = viewModelWatchVideoVariantState.isVariant2();
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(viewModelWatchVideoVariantState2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read viewModel.watchVideoVariantState.isVariant2 ? View.VISIBLE : View.INVISIBLE
            viewModelWatchVideoVariantState2VisibleInvisibleG = ((viewModelWatchVideoVariantState2) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }


            // videoAvailable is re-read for any of 0x8, 0x10 or 0x20, since a new view model may
            // expose a different LiveData.
            if (viewModel != null) {
                // read viewModel.videoAvailable
                viewModelVideoAvailable = viewModel.getVideoAvailable();
            }
        // Ties local field 3 to the current LiveData, so its later changes come back through
        // onFieldChange case 3. This runs with null as well when viewModel is null.
        updateLiveDataRegistration(3, viewModelVideoAvailable);

                // getValue can be null before the LiveData holds a value, and that null Boolean is
                // passed to the nested bindings as is.
                if (viewModelVideoAvailable != null) {
                    // read viewModel.videoAvailable.getValue()
                    viewModelVideoAvailableGetValue = viewModelVideoAvailable.getValue();
                }
        }
        // The static string resources are set only on a full invalidate, since no observed value
        // feeds them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.goPremiumBtn.setText(com.landetor.core.R.string.rv_watch_go_premium);
            this.textView4.setText(com.landetor.core.R.string.or_label);
            this.watchAShortAdLabel.setText(com.landetor.core.R.string.rv_watch_short_ad);
        }
        // For example, isNoInAppActive true hides both orWrapper and premiumButton with GONE, and
        // false shows them.
        if ((dirtyFlags & 0x30L) != 0) {

            com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.imageView10, viewModelCategoryImageUrl, com.landetor.core.R.drawable.category_live_wallpapers_placeholder, null, null, null);
            this.orWrapper.setVisibility(viewModelVideoAvailableViewAdButtonsVisibility2);
            this.premiumButton.setVisibility(viewModelVideoAvailableViewAdButtonsVisibility2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unlockAllLabel, viewModelCategoryUnlockLabel);
            // All three variant bindings receive the same view state here and the same video flag
            // below.
            this.viewWatchRVVar1.setViewState(viewModelWatchVideoVariantState);
            this.viewWatchRVVar2.setViewState(viewModelWatchVideoVariantState);
            this.viewWatchRVVar3.setViewState(viewModelWatchVideoVariantState);
            this.watchAShortAdLabel.setVisibility(viewModelWatchVideoVariantState2VisibleInvisibleG);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                this.viewWatchRVVar1.setVideoAvailable(viewModelVideoAvailableGetValue);
                this.viewWatchRVVar2.setVideoAvailable(viewModelVideoAvailableGetValue);
                this.viewWatchRVVar3.setVideoAvailable(viewModelVideoAvailableGetValue);
        }
        // Nested bindings execute last, after their variables were set above, so they bind the new
        // values in this same pass.
        executeBindingsOn(viewWatchRVVar1);
        executeBindingsOn(viewWatchRVVar2);
        executeBindingsOn(viewWatchRVVar3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
