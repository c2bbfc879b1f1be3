/*
 * Declares the views and bindable variables of the fragment_ringtones layout, plus the static
 * entry points that create a binding for it. The subclass constructor hands over each view once,
 * and the public final fields keep them for the life of the binding; the list include is held as a
 * ViewRingtonesListBinding. The three protected fields store headerColor, imageUrl and the view
 * model. The getters return them as stored, while the abstract setters leave it to the
 * implementation how a change reaches the views.
 */
package com.landetor.ringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.viewmodels.RingtonesViewModel;

/**
 * Base type for fragment_ringtones. The inflate and bind factories return the concrete binding
 * the library maps to that layout id, cast to this type.
 */
public abstract class FragmentRingtonesBinding extends ViewDataBinding {
    @NonNull
    public final TextView adLabelForUnlockBtn;
    @NonNull
    public final ImageView categoryImage;
    @NonNull
    public final TextView categoryInfoCategoryName;
    @NonNull
    public final TextView categoryInfoNumberOfItems;
    @NonNull
    public final TextView headerCategoryName;
    @NonNull
    public final ViewRingtonesListBinding includeRingonesList;
    @NonNull
    public final View mlHeader;
    @NonNull
    public final View mlHeaderColor;
    @NonNull
    public final Button mlUnlockButton;
    @NonNull
    public final MotionLayout motionLayout;
    /**
     * Kept as a string. FragmentRingtonesBindingImpl parses it into a color when it binds and uses
     * color 0 when it is null.
     */
    @Bindable
    protected String mHeaderColor;
    /**
     * Passed unchanged, null included, to the image loader for categoryImage whenever the
     * implementation rebinds the image.
     */
    @Bindable
    protected String mImageUrl;
    /**
     * Held for callers of getViewModel. The implementation's setter stores it without setting a
     * dirty bit or requesting a rebind.
     */
    @Bindable
    protected RingtonesViewModel mViewModel;

    /**
     * _localFieldCount sizes the base class's slots for observed fields.
     * FragmentRingtonesBindingImpl passes 0 because it observes none.
     */
    protected FragmentRingtonesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView adLabelForUnlockBtn
        , ImageView categoryImage
        , TextView categoryInfoCategoryName
        , TextView categoryInfoNumberOfItems
        , TextView headerCategoryName
        , ViewRingtonesListBinding includeRingonesList
        , View mlHeader
        , View mlHeaderColor
        , Button mlUnlockButton
        , MotionLayout motionLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLabelForUnlockBtn = adLabelForUnlockBtn;
        this.categoryImage = categoryImage;
        this.categoryInfoCategoryName = categoryInfoCategoryName;
        this.categoryInfoNumberOfItems = categoryInfoNumberOfItems;
        this.headerCategoryName = headerCategoryName;
        this.includeRingonesList = includeRingonesList;
        this.mlHeader = mlHeader;
        this.mlHeaderColor = mlHeaderColor;
        this.mlUnlockButton = mlUnlockButton;
        this.motionLayout = motionLayout;
    }

    public abstract void setHeaderColor(@Nullable String headerColor);

    @Nullable
    public String getHeaderColor() {
        return mHeaderColor;
    }

    public abstract void setImageUrl(@Nullable String imageUrl);

    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    public abstract void setViewModel(@Nullable RingtonesViewModel viewModel);

    @Nullable
    public RingtonesViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the deprecated overload with the default component. With attachToRoot true and
     * a non-null root, LayoutInflater adds the inflated view to root.
     */
    @NonNull
    public static FragmentRingtonesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRingtonesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRingtonesBinding>inflateInternal(inflater, R.layout.fragment_ringtones, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRingtonesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRingtonesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because DataBinderMapperImpl maps this layout id to
        // FragmentRingtonesBindingImpl, after checking the root's tag.
        return (FragmentRingtonesBinding)bind(component, view, R.layout.fragment_ringtones);
    }
}
