/*
 * Binds the full-screen player layout to three inputs: a favorite flag, an image URL and a player
 * view model. Setters store a value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the object lock, then updates only
 * the views whose inputs changed. Nine transport and mode buttons share one click handler that
 * dispatches on a numeric source id to the view model, which is read when the click fires rather
 * than when views are bound.
 */
package com.landetor.classical_music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landetor.classical_music.R;
import com.landetor.classical_music.generated.callback.OnClickListener;

public class FullscreenPlayerBindingImpl extends FullscreenPlayerBinding implements com.landetor.classical_music.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has nothing extra
     * to inflate for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views found by id. Slots 0 to 15 hold the
     * views the layout marks for binding and these entries fill 16 to 46, which is why mapBindings
     * is asked for 47 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_wrapper, 16);
        sViewsWithIds.put(R.id.root_scroll_view, 17);
        sViewsWithIds.put(R.id.scroll_child, 18);
        sViewsWithIds.put(R.id.current_song_background_gradient, 19);
        sViewsWithIds.put(R.id.content_child, 20);
        sViewsWithIds.put(R.id.artworkWrap, 21);
        sViewsWithIds.put(R.id.currentSongTitleWrap, 22);
        sViewsWithIds.put(R.id.current_song_name, 23);
        sViewsWithIds.put(R.id.current_song_compositor, 24);
        sViewsWithIds.put(R.id.current_song_progress_wrap, 25);
        sViewsWithIds.put(R.id.seekBar, 26);
        sViewsWithIds.put(R.id.current_song_progress, 27);
        sViewsWithIds.put(R.id.total_song_duration, 28);
        sViewsWithIds.put(R.id.mini_player_wrap, 29);
        sViewsWithIds.put(R.id.shuffleModeWrap, 30);
        sViewsWithIds.put(R.id.playStatesWrap, 31);
        sViewsWithIds.put(R.id.progress_bar_loading, 32);
        sViewsWithIds.put(R.id.repeatModeWrap, 33);
        sViewsWithIds.put(R.id.set_as_ringtone_wrap, 34);
        sViewsWithIds.put(R.id.download_progress_sat_as_rt, 35);
        sViewsWithIds.put(R.id.ringtone_icon, 36);
        sViewsWithIds.put(R.id.ringtone_check, 37);
        sViewsWithIds.put(R.id.more_options_wrap, 38);
        sViewsWithIds.put(R.id.more_options_icon, 39);
        sViewsWithIds.put(R.id.song_bio_view, 40);
        sViewsWithIds.put(R.id.backBtnOld, 41);
        sViewsWithIds.put(R.id.header_background, 42);
        sViewsWithIds.put(R.id.header_container, 43);
        sViewsWithIds.put(R.id.headerWrapLayout, 44);
        sViewsWithIds.put(R.id.backBtn, 45);
        sViewsWithIds.put(R.id.creditsBtn, 46);
    }
    /**
     * Dirty bits are 0x1 for the favorite flag, 0x2 for the image URL, 0x4 for the view model and
     * 0x8 for a full rebind. The field starts with every bit set, but invalidateAll in the
     * constructor narrows it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final OnClickListener mCallback15;
    /**
     * Each listener is built with a source id, from 1 for mCallback12 up to 9 for mCallback20, and
     * that id selects the case run in _internalCallbackOnClick.
     */
    private final OnClickListener mCallback19;
    private final OnClickListener mCallback16;
    private final OnClickListener mCallback12;
    private final OnClickListener mCallback17;
    private final OnClickListener mCallback13;
    private final OnClickListener mCallback20;
    private final OnClickListener mCallback14;
    private final OnClickListener mCallback18;

    /**
     * mapBindings walks root and fills a 47-slot array with the views it finds by tag or through
     * the id table; the private constructor then unpacks that array.
     */
    public FullscreenPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private FullscreenPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads a fixed slot set by the layout and sViewsWithIds, so changing a view's
        // type in the layout makes its cast here throw ClassCastException. The zero is the count
        // of observable fields, which matches onFieldChange tracking none.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.Button) bindings[45]
            , (android.widget.ImageView) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.Button) bindings[46]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ProgressBar) bindings[35]
            , (android.widget.ImageView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[32]
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[36]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.SeekBar) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.landetor.classical_music.ui.custom.SongBioView) bindings[40]
            , (android.widget.TextView) bindings[28]
            );
        // Clears the tag each bound view carried so that mapBindings could locate it; the
        // references are already held, so the tags are no longer needed.
        this.addToFavoritesBtn.setTag(null);
        this.currentSongBackground.setTag(null);
        this.currentSongGraphics.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreOptionsTv.setTag(null);
        this.nextBtn.setTag(null);
        this.noRepeatMode.setTag(null);
        this.noShuffleMode.setTag(null);
        this.pauseBtn.setTag(null);
        this.playBtn.setTag(null);
        this.previousBtn.setTag(null);
        this.removeToFavoritesBtn.setTag(null);
        this.repeatMode.setTag(null);
        this.repeatModeOne.setTag(null);
        this.setAsRingtoneTv.setTag(null);
        this.shuffleMode.setTag(null);
        // Links this binding to the root view so the binding can later be retrieved from it.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 4);
        mCallback19 = new OnClickListener(this, 8);
        mCallback16 = new OnClickListener(this, 5);
        mCallback12 = new OnClickListener(this, 1);
        mCallback17 = new OnClickListener(this, 6);
        mCallback13 = new OnClickListener(this, 2);
        mCallback20 = new OnClickListener(this, 9);
        mCallback14 = new OnClickListener(this, 3);
        mCallback18 = new OnClickListener(this, 7);
        // Sets the full-rebind bit and schedules the first executeBindings, which is the only pass
        // that attaches the click listeners and sets the two texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs because every bit test in executeBindings includes 0x8, so any
        // earlier bits would change nothing.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use, so a bit set on another
        // thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by variable id. Any id other than these three returns false, and a value of
     * the wrong type for a known id throws ClassCastException at its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8192003 == variableId) {
            setIsFavorite((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (8192008 == variableId) {
            setViewModel((com.landetor.classical_music.ui.viewmodel.FullScreenPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter runs the same steps in order: store the field, mark its dirty bit under the
     * lock, notify observers with the id setVariable uses, then request a rebind. Storing first
     * means the pass that sees the bit also sees the new value.
     */
    public void setIsFavorite(@Nullable java.lang.Boolean IsFavorite) {
        this.mIsFavorite = IsFavorite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8192003);
        super.requestRebind();
    }
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * executeBindings never tests bit 0x4, because the click handler looks up mViewModel on each
     * click. Setting the view model therefore changes no view by itself.
     */
    public void setViewModel(@Nullable com.landetor.classical_music.ui.viewmodel.FullScreenPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8192008);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears the bits in one locked step. A setter that runs while
        // views are being updated then marks bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies each field to a local once, so every view in this pass sees the same values.
        java.lang.Boolean isFavorite = mIsFavorite;
        java.lang.String imageUrl = mImageUrl;
        com.landetor.classical_music.ui.viewmodel.FullScreenPlayerViewModel viewModel = mViewModel;
        int addToFavoritesBtnVisibility = 0;
        int removeToFavoritesBtnVisibility = 0;
        // Runs when the favorite flag changed or on a full rebind (0x1 or 0x8). safeUnbox turns a
        // null flag into false, so with no flag set the add button shows and the remove button
        // stays hidden.
        if ((dirtyFlags & 0x9L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isFavorite)
                boolean androidxDatabindingViewDataBindingSafeUnboxIsFavorite = androidx.databinding.ViewDataBinding.safeUnbox(isFavorite);
                if((dirtyFlags & 0x9L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsFavorite) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }
                // the add button is hidden for favorites, the remove button only shown for them
                addToFavoritesBtnVisibility = androidxDatabindingViewDataBindingSafeUnboxIsFavorite ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                removeToFavoritesBtnVisibility = androidxDatabindingViewDataBindingSafeUnboxIsFavorite ? android.view.View.VISIBLE : android.view.View.INVISIBLE;

            if ((dirtyFlags & 0x9L) != 0) {
                // INVISIBLE rather than GONE keeps each button's space, so swapping the two
                // buttons does not shift the layout around them.
                this.addToFavoritesBtn.setVisibility(addToFavoritesBtnVisibility);
                this.removeToFavoritesBtn.setVisibility(removeToFavoritesBtnVisibility);
            }
        }
        // Runs when the URL changed or on a full rebind (0x2 or 0x8). Both images load the same
        // URL, but only the foreground artwork passes a placeholder drawable.
        if ((dirtyFlags & 0xaL) != 0) {
            com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.currentSongBackground, imageUrl, null, null, 8, 4);
            com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.currentSongGraphics, imageUrl, com.landetor.core.R.drawable.category_classical_music_placeholder, null, null, null);
        }
        // Only a full rebind reaches this block, so the listeners and texts are set once. The
        // listeners need no rebinding when the view model changes, because each click looks it up
        // afresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.moreOptionsTv.setText(com.landetor.core.R.string.more_options);
            this.nextBtn.setOnClickListener(mCallback17);
            // Each repeat icon's listener moves to another mode: no-repeat activates repeat-one
            // (id 7), repeat deactivates repeat (id 8), and repeat-one activates repeat (id 9).
            this.noRepeatMode.setOnClickListener(mCallback18);
            // The no-shuffle icon turns shuffle on (id 1), and the shuffle icon, wired below,
            // turns it off (id 2).
            this.noShuffleMode.setOnClickListener(mCallback12);
            this.pauseBtn.setOnClickListener(mCallback16);
            this.playBtn.setOnClickListener(mCallback15);
            this.previousBtn.setOnClickListener(mCallback14);
            this.repeatMode.setOnClickListener(mCallback19);
            this.repeatModeOne.setOnClickListener(mCallback20);
            this.setAsRingtoneTv.setText(com.landetor.core.R.string.set_as_ringtone);
            this.shuffleMode.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the id each listener was built with. Every case copies mViewModel to a
        // local once and skips the call if it is null, so a click before setViewModel, or after it
        // is set to null, does nothing. An id outside 1 to 9 matches no case and is ignored.
        switch(sourceId) {
            // Id 4 comes from the play button.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.landetor.classical_music.ui.viewmodel.FullScreenPlayerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.play();
                }
                break;
            }
            // Id 8 comes from the repeat icon and turns repeat off.
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.landetor.classical_music.ui.viewmodel.FullScreenPlayerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.deactivateRepeatMode();
                }
                break;
            }
            // Id 5 comes from the pause button.
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.landetor.classical_music.ui.viewmodel.FullScreenPlayerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.pause();
                }
                break;
            }
            // Id 1 comes from the no-shuffle icon.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.landetor.classical_music.ui.viewmodel.FullScreenPlayerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.activateShuffleMode();
                }
                break;
            }
            // Id 6 comes from the next button.
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.landetor.classical_music.ui.viewmodel.FullScreenPlayerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.playNext();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.landetor.classical_music.ui.viewmodel.FullScreenPlayerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.deactivateShuffleMode();
                }
                break;
            }
            // Id 9 comes from the repeat-one icon and switches to plain repeat.
            case 9: {
                // localize variables for thread safety
                // viewModel
                com.landetor.classical_music.ui.viewmodel.FullScreenPlayerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.activateRepeatMode();
                }
                break;
            }
            // Id 3 comes from the previous button.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.landetor.classical_music.ui.viewmodel.FullScreenPlayerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.playPrevious();
                }
                break;
            }
            // Id 7 comes from the no-repeat icon and switches to repeat-one.
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.landetor.classical_music.ui.viewmodel.FullScreenPlayerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.activateRepeatModeOne();
                }
                break;
            }
        }
    }

    /**
     * The super constructor received a count of zero observable fields, so no field change is ever
     * registered and false is always returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
