/*
 * Connects the bottom player layout to an image URL and a PlayerBottomViewModel. Setters store a
 * value, set a bit in mDirtyFlags and request a rebind, and executeBindings applies the pending
 * bits to the views. The play, pause and next buttons each get a click wrapper holding a source
 * id, and _internalCallbackOnClick turns that id into a view model call. The view model is never
 * pushed into a view; it is read only when a button is clicked.
 */
package com.landetor.classical_music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.landetor.classical_music.R;

/**
 * The binding is itself the listener target, so one method handles all three buttons.
 */
public class PlayerViewBottomBindingImpl extends PlayerViewBottomBinding implements com.landetor.classical_music.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root) and slots 1 to 4 (songImage, playBtn, pauseBtn, nextBtn) are found
        // through layout tags; the views listed here fill slots 5 to 12.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mpArtworkWrap, 5);
        sViewsWithIds.put(R.id.mpSongInfo, 6);
        sViewsWithIds.put(R.id.song_name, 7);
        sViewsWithIds.put(R.id.song_album, 8);
        sViewsWithIds.put(R.id.mpControlsWrap, 9);
        sViewsWithIds.put(R.id.mpPlayPauseWrap, 10);
        sViewsWithIds.put(R.id.progress_bar_loading, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
    }
    /**
     * Bit meanings: 0x1 is a new image URL, 0x2 a new view model and 0x4 a full invalidation. The
     * constructor's invalidateAll sets the field to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The click wrappers are created once in the constructor: mCallback4 carries id 1, mCallback5
     * id 2 and mCallback6 id 3.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    public PlayerViewBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, four tagged views and the eight views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PlayerViewBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.bottomPlayerWrapper.setTag(null);
        this.nextBtn.setTag(null);
        this.pauseBtn.setTag(null);
        this.playBtn.setTag(null);
        this.songImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.landetor.classical_music.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.landetor.classical_music.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.landetor.classical_music.generated.callback.OnClickListener(this, 1);
        // The wrappers are assigned before this call, so the first full pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Pending bits are replaced by 0x4, which both reattaches the listeners and
                // reloads the image.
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

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // One id is accepted per setter; any other id returns false.
        if (8192002 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (8192008 == variableId) {
            setViewModel((com.landetor.classical_music.ui.viewmodel.PlayerBottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8192002);
        super.requestRebind();
    }
    /**
     * The stored view model goes into no view. The click handlers read mViewModel when pressed, so
     * a new value takes effect on the next click.
     */
    @Override
    public void setViewModel(@Nullable com.landetor.classical_music.ui.viewmodel.PlayerBottomViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8192008);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;
        com.landetor.classical_music.ui.viewmodel.PlayerBottomViewModel viewModel = mViewModel;
        // Listeners are attached only on a full invalidation, because the wrappers never change
        // after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.nextBtn.setOnClickListener(mCallback6);
            this.pauseBtn.setOnClickListener(mCallback5);
            this.playBtn.setOnClickListener(mCallback4);
        }
        // For example, setImageUrl alone leaves 0x1. Then 0x1 & 0x4 = 0, so the listeners stay as
        // they are, while 0x1 & 0x5 is nonzero, so the image reloads with the placeholder.
        if ((dirtyFlags & 0x5L) != 0) {

            com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.songImage, imageUrl, com.landetor.core.R.drawable.category_animated_call_screen_placeholder, null, null, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Ids match the wrappers: 1 is playBtn, 2 is pauseBtn and 3 is nextBtn. Each case copies
        // mViewModel into a local before the null check, so the checked and the called object are
        // the same. With no view model, a click does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.landetor.classical_music.ui.viewmodel.PlayerBottomViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.pause();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.landetor.classical_music.ui.viewmodel.PlayerBottomViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.playNext();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.landetor.classical_music.ui.viewmodel.PlayerBottomViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.play();
                }
                break;
            }
        }
    }
}
