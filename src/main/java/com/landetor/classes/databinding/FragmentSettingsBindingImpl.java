/*
 * Data binding implementation for the settings layout. It maps each view id to a slot in a
 * bindings array and passes the slots to the FragmentSettingsBinding constructor. A single
 * dirty-flag word decides whether a rebind is pending. Nothing is bound by expression, so
 * executeBindings only clears that word, and storing a variable never requests a rebind.
 * DataBinderMapperImpl creates it only after checking the root view's tag.
 */
package com.landetor.classes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landetor.classes.BR;
import com.landetor.classes.R;

/**
 * Binds fragment_settings. The layout uses neither variable in an expression, so setting them
 * only records the value; the views are all found by id (slots 1 to 40) and the fragment sets
 * their texts and listeners itself.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array; index 0 is never used here because it
     * belongs to the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.settings_title, 3);
        sViewsWithIds.put(R.id.settings_scroll, 4);
        sViewsWithIds.put(R.id.settings_wrap, 5);
        sViewsWithIds.put(R.id.textView6, 6);
        sViewsWithIds.put(R.id.notif_wrap, 7);
        sViewsWithIds.put(R.id.textView10, 8);
        sViewsWithIds.put(R.id.notif_switch, 9);
        sViewsWithIds.put(R.id.theme_wrap, 10);
        sViewsWithIds.put(R.id.textView11, 11);
        sViewsWithIds.put(R.id.theme_choice, 12);
        sViewsWithIds.put(R.id.language_wrap, 13);
        sViewsWithIds.put(R.id.language_name, 14);
        sViewsWithIds.put(R.id.language_choice, 15);
        sViewsWithIds.put(R.id.cl_cache_wrap, 16);
        sViewsWithIds.put(R.id.textView16, 17);
        sViewsWithIds.put(R.id.cl_cache_label, 18);
        sViewsWithIds.put(R.id.cs_settings, 19);
        sViewsWithIds.put(R.id.no_contact_wrap, 20);
        sViewsWithIds.put(R.id.cs_settings_no_contact_photo_label, 21);
        sViewsWithIds.put(R.id.cs_default_contact_photo_switch, 22);
        sViewsWithIds.put(R.id.imageView_divider, 23);
        sViewsWithIds.put(R.id.textView17, 24);
        sViewsWithIds.put(R.id.rate_wrap, 25);
        sViewsWithIds.put(R.id.textView18, 26);
        sViewsWithIds.put(R.id.share_wrap, 27);
        sViewsWithIds.put(R.id.textView20, 28);
        sViewsWithIds.put(R.id.more_apps_wrap, 29);
        sViewsWithIds.put(R.id.textView21, 30);
        sViewsWithIds.put(R.id.privacy_wrap, 31);
        sViewsWithIds.put(R.id.textView22, 32);
        sViewsWithIds.put(R.id.terms_of_use_wrap, 33);
        sViewsWithIds.put(R.id.textView23, 34);
        sViewsWithIds.put(R.id.manage_consent_wrap, 35);
        sViewsWithIds.put(R.id.manage_consent_txt, 36);
        sViewsWithIds.put(R.id.version_wrap, 37);
        sViewsWithIds.put(R.id.imageView, 38);
        sViewsWithIds.put(R.id.textView25, 39);
        sViewsWithIds.put(R.id.app_version, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is the array length: slot 0 for the root plus the 40 id slots. Any index put in
        // sViewsWithIds must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks. Each cast reads the slot
        // that sViewsWithIds gave its view, and the argument order follows the superclass fields,
        // not the slots; for example bindings[40] (app_version) is the second argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[40]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            );
        // Slot 0 is the root ConstraintLayout. Its layout tag was only needed to pick this binding
        // class, so it is cleared once the views are mapped.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Starts with a pending rebind, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use; setting it marks the whole binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flags; the word starts as
            // all ones, so it is also true before the constructor finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True only for the two known ids; false tells the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            // A value of another type fails this cast with ClassCastException.
            setFragment((com.landetor.classes.ui.fragment.SettingsFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.landetor.classes.ui.viewmodel.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.landetor.classes.ui.fragment.SettingsFragment Fragment) {
        // Only stored: no dirty bit is set and no rebind is requested, since no expression reads
        // it.
        this.mFragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable com.landetor.classes.ui.viewmodel.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever makes the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole batch; hasPendingBindings then returns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
