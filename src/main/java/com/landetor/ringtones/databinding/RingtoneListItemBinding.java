/*
 * Declares the abstract binding for the ringtone list row: final references to the row's views,
 * two bindable variables read through getters, and static factories that inflate or bind that
 * layout. The setters are left to a concrete subclass, which stores the values into mRingtone and
 * mRingtoneListItem so the getters return them.
 */
package com.landetor.ringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landetor.core.database.ringtones.relations.RingtoneFullData;
import com.landetor.ringtones.ui.interfaces.RingtoneInterfaces;

/**
 * Extends ViewDataBinding, whose constructor takes the component, the root view and the number of
 * locally observed fields.
 */
public abstract class RingtoneListItemBinding extends ViewDataBinding {
    /**
     * Every view field is final and set once in the constructor, so a binding always refers to the
     * views it was built with.
     */
    @NonNull
    public final ImageView arrowRight;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LottieAnimationView equalizer;
    @NonNull
    public final LottieAnimationView equalizerOut;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final TextView itemNumber;
    @NonNull
    public final ProgressBar progressBarListItem;
    @NonNull
    public final TextView ringtoneCompositor;
    @NonNull
    public final TextView ringtoneDuration;
    @NonNull
    public final ImageView ringtoneImage;
    @NonNull
    public final ImageView ringtoneImagePlayMask;
    @NonNull
    public final ConstraintLayout ringtoneItemWrapper;
    @NonNull
    public final TextView ringtoneName;
    @NonNull
    public final ImageView updateFavorite;
    /**
     * Protected so the subclass setter can assign it; getRingtone returns whatever was last stored
     * here, and null until then.
     */
    @Bindable
    protected RingtoneFullData mRingtone;
    /**
     * The row's callback target, also null until the subclass setter assigns it.
     */
    @Bindable
    protected RingtoneInterfaces.RingtoneListItem mRingtoneListItem;

    /**
     * The subclass passes views already located in the inflated tree, in this parameter order;
     * _localFieldCount is the number of fields the subclass observes.
     */
    protected RingtoneListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrowRight
        , CardView cardView
        , LottieAnimationView equalizer
        , LottieAnimationView equalizerOut
        , Guideline guideline3
        , TextView itemNumber
        , ProgressBar progressBarListItem
        , TextView ringtoneCompositor
        , TextView ringtoneDuration
        , ImageView ringtoneImage
        , ImageView ringtoneImagePlayMask
        , ConstraintLayout ringtoneItemWrapper
        , TextView ringtoneName
        , ImageView updateFavorite
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowRight = arrowRight;
        this.cardView = cardView;
        this.equalizer = equalizer;
        this.equalizerOut = equalizerOut;
        this.guideline3 = guideline3;
        this.itemNumber = itemNumber;
        this.progressBarListItem = progressBarListItem;
        this.ringtoneCompositor = ringtoneCompositor;
        this.ringtoneDuration = ringtoneDuration;
        this.ringtoneImage = ringtoneImage;
        this.ringtoneImagePlayMask = ringtoneImagePlayMask;
        this.ringtoneItemWrapper = ringtoneItemWrapper;
        this.ringtoneName = ringtoneName;
        this.updateFavorite = updateFavorite;
    }

    /**
     * Implementations store the value and schedule a rebind; the views change only when the
     * bindings run, not inside this call.
     */
    public abstract void setRingtone(@Nullable com.landetor.core.database.ringtones.relations.RingtoneFullData Ringtone);

    @Nullable
    public com.landetor.core.database.ringtones.relations.RingtoneFullData getRingtone() {
        return mRingtone;
    }

    public abstract void setRingtoneListItem(@Nullable com.landetor.ringtones.ui.interfaces.RingtoneInterfaces.RingtoneListItem RingtoneListItem);

    @Nullable
    public com.landetor.ringtones.ui.interfaces.RingtoneInterfaces.RingtoneListItem getRingtoneListItem() {
        return mRingtoneListItem;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot true the new row is added to root;
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static RingtoneListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RingtoneListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the ringtone_list_item layout and returns its binding typed as this class.
        return ViewDataBinding.<RingtoneListItemBinding>inflateInternal(inflater, com.landetor.ringtones.R.layout.ringtone_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static RingtoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RingtoneListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RingtoneListItemBinding>inflateInternal(inflater, com.landetor.ringtones.R.layout.ringtone_list_item, null, false, component);
    }
    /**
     * For a view already inflated from ringtone_list_item, returns its binding using the default
     * component.
     */
    @Nullable
    public static RingtoneListItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static RingtoneListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views of the ringtone_list_item layout, whose id is passed as
        // the expected layout.
        return (RingtoneListItemBinding)bind(component, view, com.landetor.ringtones.R.layout.ringtone_list_item);
    }
}
