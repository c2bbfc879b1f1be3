/*
 * Builds the concrete fragment_ringtones binding from the view tree and keeps the category image
 * in step with the headerColor and imageUrl variables. The constructor maps ten view slots once,
 * casts them into the base fields, clears the tags the mapping used and schedules a full bind.
 * Each setter records a dirty bit under the object's lock, notifies listeners and requests a
 * rebind. executeBindings later takes and clears those bits together and touches only the views
 * whose inputs changed.
 */
package com.landetor.ringtones.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.viewmodels.RingtonesViewModel;

/**
 * Binds the category image (slot 1) to imageUrl, on a background of headerColor. The other views
 * are found by id; the list include is a plain view binding.
 */
public class FragmentRingtonesBindingImpl extends FragmentRingtonesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers index the bindings array. Slots 0 and 1, the root and categoryImage,
        // are absent from this table, and the constructor clears the tags of exactly those two
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ml_header_color, 2);
        sViewsWithIds.put(R.id.ml_header, 3);
        sViewsWithIds.put(R.id.header_category_name, 4);
        sViewsWithIds.put(R.id.category_info_category_name, 5);
        sViewsWithIds.put(R.id.category_info_number_of_items, 6);
        sViewsWithIds.put(R.id.ml_unlock_button, 7);
        sViewsWithIds.put(R.id.ad_label_for_unlock_btn, 8);
        sViewsWithIds.put(R.id.include_ringones_list, 9);
    }

    public FragmentRingtonesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 through 9: the root, the category image and the eight views
        // listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentRingtonesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is 0 because no observable fields are tracked, which matches
        // onFieldChange returning false. The include at slot 9 is bound only if its view was
        // found; otherwise includeRingonesList is null.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (bindings[9] != null) ? ViewRingtonesListBinding.bind((View) bindings[9]) : null
                , (View) bindings[3]
                , (View) bindings[2]
                , (Button) bindings[7]
                , (MotionLayout) bindings[0]
        );
        // These two views were located through their tags during mapping. Once they are held in
        // fields, those tags are cleared.
        this.categoryImage.setTag(null);
        this.motionLayout.setTag(null);
        setRootTag(root);
        // Starting from the full-refresh bit makes the first executeBindings apply both
        // headerColor and imageUrl, even if neither setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: any pending single bits are replaced by 0x8, which
            // both masks in executeBindings include.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These literals equal BR.headerColor, BR.imageUrl and BR.viewModel. BR.ringtone or any
        // other id returns false without touching state.
        if (8257540 == variableId) {
            setHeaderColor((java.lang.String) variable);
        } else if (8257541 == variableId) {
            setImageUrl((java.lang.String) variable);
        } else if (8257545 == variableId) {
            setViewModel((RingtonesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeaderColor(@Nullable String HeaderColor) {
        this.mHeaderColor = HeaderColor;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257540);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257541);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable RingtonesViewModel ViewModel) {
        // No expression of the layout reads viewModel, so setting it dirties no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so every call reports that nothing changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed under the lock. A setter that runs after this point sets
        // a fresh bit for a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerColor = mHeaderColor;
        java.lang.String imageUrl = mImageUrl;
        // headerColor == null ? 0 : Color.parseColor(headerColor)
        int headerColorJavaLangObjectNullInt0AndroidGraphicsColorParseColorHeaderColor = 0;

        // 0x9 is headerColor (0x1) or full refresh (0x8). For example, after only setImageUrl the
        // flags are 0x2: 0x2 & 0x9 is 0, so the background is left alone, while 0x2 & 0xa is 2, so
        // the image reloads.
        if ((dirtyFlags & 0x9L) != 0) {
            // headerColor == null
            boolean headerColorJavaLangObjectNull = (headerColor) == (null);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so an
            // unparsable headerColor makes the bind fail.
            headerColorJavaLangObjectNullInt0AndroidGraphicsColorParseColorHeaderColor = ((headerColorJavaLangObjectNull) ? (0) : (android.graphics.Color.parseColor(headerColor)));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.categoryImage.setBackgroundColor(headerColorJavaLangObjectNullInt0AndroidGraphicsColorParseColorHeaderColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // 0xa is imageUrl (0x2) or full refresh (0x8). The same placeholder drawable is passed
            // on every call, null imageUrl included.
            com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.categoryImage, imageUrl, com.landetor.core.R.drawable.category_ringtones_placeholder, null, null, null);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerColor
        flag 1 (0x2L): imageUrl
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
