/*
 * Drives the var_2 watch-video button from two inputs. Each setter stores its value, marks its
 * dirty bit under the object lock and requests a rebind. executeBindings later takes and clears
 * all bits in one locked step, then writes only the root properties whose bits were set. A setter
 * that races a pass either lands in that pass or leaves its bit for the next one. The constructor
 * ends with invalidateAll, so the first pass writes both visibility and enabled state.
 */
package com.landetor.ringtones.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landetor.ringtones.BR;

/**
 * Binds view_watch_rewarded_video_var_2: its root shows only while viewState is Variant2, and is
 * enabled only while videoAvailable is true. Dirty bits: 0x1 viewState, 0x2 videoAvailable, 0x4
 * refresh everything.
 */
public class ViewWatchRewardedVideoVar2BindingImpl extends ViewWatchRewardedVideoVar2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewWatchRewardedVideoVar2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks for one bound view in root, with no included layouts and no views
        // bound by id only; the private constructor takes the result.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewWatchRewardedVideoVar2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // bindings[0] is the root ConstraintLayout, the one view executeBindings writes to.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the view; setRootTag then ties root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x4 lies in both masks 0x5 and 0x6, so any 0x1 and 0x2
                // bits dropped here are still covered.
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
        if (BR.viewState == variableId) {
            setViewState((com.landetor.ringtones.ui.viewstate.WatchVideoBtnViewState) variable);
        }
        else if (BR.videoAvailable == variableId) {
            setVideoAvailable((java.lang.Boolean) variable);
        }
        else {
            // Any other id is ignored and reported as false, so a caller can tell this layout has
            // no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(@Nullable com.landetor.ringtones.ui.viewstate.WatchVideoBtnViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change first; requestRebind then schedules
        // executeBindings, which reads the field stored above.
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    public void setVideoAvailable(@Nullable java.lang.Boolean VideoAvailable) {
        this.mVideoAvailable = VideoAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.videoAvailable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super was given 0 local fields, so there is no observed field for a change to come from.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landetor.ringtones.ui.viewstate.WatchVideoBtnViewState viewState = mViewState;
        java.lang.Boolean videoAvailable = mVideoAvailable;
        int viewStateVariant2ViewVISIBLEViewGONE = 0;
        boolean videoAvailableTrue = false;

        // Example: after setVideoAvailable alone the bits are 0x2; 0x2 & 0x5 is 0, so visibility
        // is left as it is and only enabled is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
                // read viewState == WatchVideoBtnViewState.Variant2 ? View.VISIBLE : View.GONE
                viewStateVariant2ViewVISIBLEViewGONE = ((viewState == com.landetor.ringtones.ui.viewstate.WatchVideoBtnViewState.Variant2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read safeUnbox(videoAvailable): null counts as false
                videoAvailableTrue = java.lang.Boolean.TRUE.equals(videoAvailable);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setVisibility(viewStateVariant2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setEnabled(videoAvailableTrue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewState
        flag 1 (0x2L): videoAvailable
        flag 2 (0x4L): null
    flag mapping end*/
}
