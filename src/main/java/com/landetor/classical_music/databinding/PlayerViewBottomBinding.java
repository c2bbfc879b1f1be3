/*
 * Declares the views and bindable variables of the bottom player layout and the static entry
 * points that create its binding. Callers inflate player_view_bottom or bind an existing view,
 * then supply an image URL and a PlayerBottomViewModel through the abstract setters that the
 * concrete binding implements. The getters return whatever was last set.
 */
package com.landetor.classical_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.classical_music.R;
import com.landetor.classical_music.ui.viewmodel.PlayerBottomViewModel;

/**
 * Each public field holds one view from the layout, assigned once in the constructor.
 */
public abstract class PlayerViewBottomBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomPlayerWrapper;

    @NonNull
    public final CardView mpArtworkWrap;

    @NonNull
    public final ConstraintLayout mpControlsWrap;

    @NonNull
    public final ConstraintLayout mpPlayPauseWrap;

    @NonNull
    public final ConstraintLayout mpSongInfo;

    @NonNull
    public final ImageView nextBtn;

    @NonNull
    public final ImageButton pauseBtn;

    @NonNull
    public final ImageView playBtn;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBar progressBarLoading;

    @NonNull
    public final TextView songAlbum;

    @NonNull
    public final ImageView songImage;

    @NonNull
    public final TextView songName;

    /**
     * Holds the last value passed to setImageUrl; the concrete binding loads it into songImage.
     */
    @Bindable
    protected String mImageUrl;

    /**
     * Holds the last view model set; the button click handlers read it at the moment of the click.
     */
    @Bindable
    protected PlayerBottomViewModel mViewModel;

    /**
     * Receives the views that the concrete binding took from its mapped array. _localFieldCount is
     * the number of observable fields it tracks, and that count is 0 for this layout.
     */
    protected PlayerViewBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout bottomPlayerWrapper, CardView mpArtworkWrap,
        ConstraintLayout mpControlsWrap, ConstraintLayout mpPlayPauseWrap,
        ConstraintLayout mpSongInfo, ImageView nextBtn, ImageButton pauseBtn, ImageView playBtn,
        ProgressBar progressBar, ProgressBar progressBarLoading, TextView songAlbum,
        ImageView songImage, TextView songName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomPlayerWrapper = bottomPlayerWrapper;
        this.mpArtworkWrap = mpArtworkWrap;
        this.mpControlsWrap = mpControlsWrap;
        this.mpPlayPauseWrap = mpPlayPauseWrap;
        this.mpSongInfo = mpSongInfo;
        this.nextBtn = nextBtn;
        this.pauseBtn = pauseBtn;
        this.playBtn = playBtn;
        this.progressBar = progressBar;
        this.progressBarLoading = progressBarLoading;
        this.songAlbum = songAlbum;
        this.songImage = songImage;
        this.songName = songName;
    }

    @NonNull
    public static PlayerViewBottomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends in inflateInternal with player_view_bottom; root and
     * attachToRoot have their LayoutInflater meaning.
     */
    @NonNull
    @Deprecated
    public static PlayerViewBottomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PlayerViewBottomBinding>inflateInternal(inflater, R.layout.player_view_bottom, root, attachToRoot, component);
    }

    @NonNull
    public static PlayerViewBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlayerViewBottomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent given, the layout is inflated detached, using a null root and
        // attachToRoot false.
        return ViewDataBinding.<PlayerViewBottomBinding>inflateInternal(inflater, R.layout.player_view_bottom, null, false, component);
    }

    public static PlayerViewBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayerViewBottomBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated from player_view_bottom.
        return (PlayerViewBottomBinding)bind(component, view, R.layout.player_view_bottom);
    }

    /**
     * The implementation stores the value, sets a dirty bit and schedules a rebind.
     */
    public abstract void setImageUrl(@Nullable String imageUrl);

    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    public abstract void setViewModel(@Nullable PlayerBottomViewModel viewModel);

    @Nullable
    public PlayerBottomViewModel getViewModel() {
        return mViewModel;
    }
}
