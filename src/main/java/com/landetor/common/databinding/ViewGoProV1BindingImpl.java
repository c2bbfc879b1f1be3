/*
 * Implements the go-pro layout binding. The public constructor maps the inflated view tree into a
 * 47-slot array, and the private one passes the typed views up, clears their tags and creates six
 * click callbacks numbered 1 to 6. It then marks everything dirty. When executeBindings runs after
 * a rebind request, it takes mDirtyFlags under a lock. Only the full-invalidate bit 0x2 sets the
 * string resources and attaches the click listeners, so that work happens once per invalidateAll.
 * Each click routes through _internalCallbackOnClick, which reads mFragment at that moment. A
 * later setFragment therefore changes behaviour without any rebinding work, and a null interface
 * turns every click into a no-op.
 */
package com.landetor.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landetor.common.BR;
import com.landetor.common.R;
import com.landetor.common.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so each numbered callback forwards its id back to
 * _internalCallbackOnClick.
 */
public class ViewGoProV1BindingImpl extends ViewGoProV1Binding implements OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. For example, R.id.offer_wrap maps to slot 19,
     * and bindings[19] is then passed as offerWrap. The mapped slots run from 19 to 46. Slots 0 to
     * 18 hold the root and the views that receive text or listeners, and the constructor clears
     * the tags on those views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offer_wrap, 19);
        sViewsWithIds.put(R.id.priceWrap, 20);
        sViewsWithIds.put(R.id.activeBg, 21);
        sViewsWithIds.put(R.id.monthly_price, 22);
        sViewsWithIds.put(R.id.yearly_price, 23);
        sViewsWithIds.put(R.id.premiumFeaturesWrap, 24);
        sViewsWithIds.put(R.id.scroll_child, 25);
        sViewsWithIds.put(R.id.feature1, 26);
        sViewsWithIds.put(R.id.imageView12, 27);
        sViewsWithIds.put(R.id.feature2, 28);
        sViewsWithIds.put(R.id.imageView13, 29);
        sViewsWithIds.put(R.id.feature3, 30);
        sViewsWithIds.put(R.id.imageView15, 31);
        sViewsWithIds.put(R.id.feature4, 32);
        sViewsWithIds.put(R.id.imageView20, 33);
        sViewsWithIds.put(R.id.feature5, 34);
        sViewsWithIds.put(R.id.imageView133, 35);
        sViewsWithIds.put(R.id.feature6, 36);
        sViewsWithIds.put(R.id.cm_icon_wrap, 37);
        sViewsWithIds.put(R.id.imageView_background_cm, 38);
        sViewsWithIds.put(R.id.imageView_icon_cm, 39);
        sViewsWithIds.put(R.id.feature7, 40);
        sViewsWithIds.put(R.id.imageView134, 41);
        sViewsWithIds.put(R.id.pageTitle, 42);
        sViewsWithIds.put(R.id.links, 43);
        sViewsWithIds.put(R.id.ctaButton, 44);
        sViewsWithIds.put(R.id.price_durable, 45);
        sViewsWithIds.put(R.id.back_button, 46);
    }
    /**
     * Bit 0x1 means the fragment changed and bit 0x2 means a full invalidate. Starting with every
     * bit set makes hasPendingBindings true from the first moment, and the constructor's
     * invalidateAll then narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root's view tree into an array of 47 entries, one for each slot from 0
     * to 46, using sViewsWithIds for views found by id.
     */
    public ViewGoProV1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count is 0 because the binding observes no fields, which is also why
     * onFieldChange never reports a change.
     */
    private ViewGoProV1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[46]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.TextView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (android.widget.TextView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            );
        // Clears the tags on the views in slots 0 to 18, the ones that receive text or listeners
        // in executeBindings.
        this.additionalSubsTxt.setTag(null);
        this.allCsNum.setTag(null);
        this.allLiveWllpNum.setTag(null);
        this.allRngtNum.setTag(null);
        this.allWllpNum.setTag(null);
        this.button.setTag(null);
        this.button6.setTag(null);
        this.inappDurableCta.setTag(null);
        this.listenMusicInBackground.setTag(null);
        // The root layout in slot 0 has no field in the base class, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.monthly.setTag(null);
        this.monthlyPeriod.setTag(null);
        this.periodDurable.setTag(null);
        this.selectedSubCta.setTag(null);
        this.textView13.setTag(null);
        this.textView193.setTag(null);
        this.textView194.setTag(null);
        this.yearly.setTag(null);
        this.yearlyPeriod.setTag(null);
        // Associates this binding with the root view, so later lookups of the binding from that
        // view find this instance.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 6);
        // Each callback carries the id that _internalCallbackOnClick switches on. Id 1 is monthly,
        // 2 yearly, 3 button, 4 button6, 5 selectedSubCta and 6 inappDurableCta. They are created
        // before invalidateAll so they exist when the pending rebind attaches them.
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        // Sets flags to 0x2 and requests a rebind, so the first executeBindings sets every text
        // and listener.
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing it in, which drops a pending 0x1 bit. executeBindings does not
     * act on 0x1 alone in any case.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. It turns false only after executeBindings has reset the
     * flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the fragment variable id. A value of another type throws ClassCastException in
     * the cast. Any other id leaves the binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.landetor.common.ui.interfaces.CommonInterfaces.GoProInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the interface, marks bit 0x1, notifies observers of the fragment property and
     * requests a rebind. With only 0x1 set, executeBindings changes no view, because clicks read
     * mFragment directly.
     */
    @Override
    public void setFragment(@Nullable com.landetor.common.ui.interfaces.CommonInterfaces.GoProInterface Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    /**
     * Nothing is observed, so no field change can ever require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so a setter that runs during binding
        // re-marks them for the next pass instead of losing its change.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay 0 unless the full-invalidate bit is set. They are only read under that same
        // condition.
        int fragmentGoVipWallpapersNumber = 0;
        int fragmentIn_app_monthly = 0;
        int fragmentSubbsAdditionalExplanation = 0;
        int fragmentIn_app_activate_premium = 0;
        int fragmentGo_vip_ringtone_number = 0;
        int fragmentIn_app_buy_full_app = 0;
        int fragmentGo_vip_cs_number = 0;
        int fragmentGo_vip_live_wallpapers_number = 0;
        int fragmentGo_vip_title = 0;
        int fragmentGo_vip_no_ads = 0;
        com.landetor.common.ui.interfaces.CommonInterfaces.GoProInterface fragment = mFragment;
        int fragmentPrivacy_policy = 0;
        int fragmentGo_vip_listen_music_in_background = 0;
        int fragmentTerms_of_use = 0;
        int fragmentGo_vip_all_features_free = 0;
        int fragmentIn_app_yearly = 0;

        // The ids are fixed resource constants and do not depend on the interface, which is why
        // only a full invalidate assigns them.
        if ((dirtyFlags & 0x2L) != 0) {
            fragmentGoVipWallpapersNumber = R.string.go_vip_wallpapers_number;
            fragmentIn_app_monthly = R.string.in_app_monthly;
            fragmentSubbsAdditionalExplanation = R.string.subbs_additional_explanation;
            fragmentIn_app_activate_premium = R.string.in_app_activate_premium;
            fragmentIn_app_yearly = R.string.in_app_yearly;
            fragmentIn_app_buy_full_app = R.string.in_app_buy_full_app;
            fragmentGo_vip_cs_number = R.string.go_vip_cs_number;
            fragmentGo_vip_live_wallpapers_number = R.string.go_vip_live_wallpapers_number;
            fragmentGo_vip_title = R.string.go_vip_title;
            fragmentGo_vip_no_ads = R.string.go_vip_no_ads;
            fragmentPrivacy_policy = R.string.privacy_policy;
            fragmentGo_vip_listen_music_in_background = R.string.go_vip_listen_music_in_background;
            fragmentTerms_of_use = R.string.terms_of_use;
            fragmentGo_vip_all_features_free = R.string.go_vip_all_features_free;
            fragmentGo_vip_ringtone_number = R.string.go_vip_ringtone_number;
        }
        // Worked example: after invalidateAll, dirtyFlags is 0x2, 0x2 & 0x2 is non-zero and every
        // text and listener is set. After setFragment alone, dirtyFlags is 0x1, 0x1 & 0x2 is 0 and
        // nothing here runs.
        if ((dirtyFlags & 0x2L) != 0) {
            this.additionalSubsTxt.setText(fragmentSubbsAdditionalExplanation);
            this.allCsNum.setText(fragmentGo_vip_cs_number);
            this.allLiveWllpNum.setText(fragmentGo_vip_live_wallpapers_number);
            this.allRngtNum.setText(fragmentGo_vip_ringtone_number);
            this.allWllpNum.setText(fragmentGoVipWallpapersNumber);
            this.button.setOnClickListener(mCallback3);
            this.button.setText(fragmentTerms_of_use);
            this.button6.setOnClickListener(mCallback4);
            this.button6.setText(fragmentPrivacy_policy);
            this.inappDurableCta.setOnClickListener(mCallback6);
            this.listenMusicInBackground.setText(fragmentGo_vip_listen_music_in_background);
            this.monthly.setOnClickListener(mCallback1);
            this.monthlyPeriod.setText(fragmentIn_app_monthly);
            this.periodDurable.setText(fragmentIn_app_buy_full_app);
            this.selectedSubCta.setOnClickListener(mCallback5);
            this.selectedSubCta.setText(fragmentIn_app_activate_premium);
            this.textView13.setText(fragmentGo_vip_title);
            this.textView193.setText(fragmentGo_vip_all_features_free);
            this.textView194.setText(fragmentGo_vip_no_ads);
            this.yearly.setOnClickListener(mCallback2);
            this.yearlyPeriod.setText(fragmentIn_app_yearly);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.landetor.common.ui.interfaces.CommonInterfaces.GoProInterface fragment = mFragment;
        // sourceId is the id given to each callback in the constructor, and the clicked view
        // argument is not used. Every case does nothing while the interface is null.
        switch (sourceId) {
            case 1:
                if (fragment != null) {
                    // Cases 1 and 2 only record a selection through setBuyFlowSelection. Neither
                    // one calls fireBuyFlow.
                    fragment.setBuyFlowSelection(com.landetor.common.ui.interfaces.CommonInterfaces.BuyFlow.MONTHLY_SUBSCRIPTION);
                }
                break;
            case 2:
                if (fragment != null) {
                    fragment.setBuyFlowSelection(com.landetor.common.ui.interfaces.CommonInterfaces.BuyFlow.YEARLY_SUBSCRIPTION);
                }
                break;
            case 3:
                if (fragment != null) {
                    fragment.openTermsOfUse();
                }
                break;
            case 4:
                if (fragment != null) {
                    fragment.openPrivacyPolicy();
                }
                break;
            case 5:
                if (fragment != null) {
                    // The call-to-action passes SELECTED_SUBSCRIPTION rather than a specific plan.
                    fragment.fireBuyFlow(com.landetor.common.ui.interfaces.CommonInterfaces.BuyFlow.SELECTED_SUBSCRIPTION);
                }
                break;
            case 6:
                if (fragment != null) {
                    // The durable in-app row starts its own buy flow directly, independent of any
                    // monthly or yearly selection.
                    fragment.fireBuyFlow(com.landetor.common.ui.interfaces.CommonInterfaces.BuyFlow.DURABLE_INAPP);
                }
                break;
            // Unknown ids are ignored.
            default:
                break;
        }
    }
}
