/*
 * Implements a bottom bar with popular, explore, favourites and more-apps buttons. Tapping a tab
 * does nothing if the host says that tab is already active. Otherwise it logs a Firebase event,
 * rewinds all tab icons, plays the chosen tab's Lottie icon and calls the host through
 * FooterViewInterface. Opening explore stores a shared-preference flag that hides the
 * category-count badge. The popular wrapper's visibility follows remote config at creation and on
 * each local "REMOTE_CONFIG_PARAMS_CHANGED" broadcast, whose receiver the host attaches with
 * OnResume and detaches with OnPause.
 */
package com.landetor.ringtones.custom.views.footerview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.landetor.template.AppClass;
import com.landetor.template.MainActivity;
import com.landetor.template.R;
import com.landetor.template.fragments.RingtonesFragment;
import com.helper.remoteconfig.RemoteConfigHelper;
import com.helper.utils.Utils;

public class FooterView extends RelativeLayout {

    /**
     * The badge shows Utils.numOfCategories until explore has been opened once.
     */
    private TextView notif_on_explore_txt;

    Context context;

    private RelativeLayout most_popular_button;
    private LottieAnimationView most_popular_icon;

    private RelativeLayout explore_button;
    private LottieAnimationView explore_icon;

    private RelativeLayout favorites_button;
    private LottieAnimationView favorites_icon;

    private RelativeLayout more_apps_button;
    private TextView more_apps_txt;

    private RelativeLayout most_popular_wrapper;

    /**
     * ReturnActiveState lets each tab ignore taps on the tab that is already showing, and the
     * other methods report which button was chosen.
     */
    public interface FooterViewInterface
    {
        public void PopularClicked();
        public void ExploreClicked();
        public void FavoritesClicked();
        public void MoreAppsClicked();
        public RingtonesFragment.ACTIVE_MODE_ENUM ReturnActiveState();
    }

    FooterViewInterface footerViewInterface;

    /**
     *
     * Must have partition for making custom views
     */

    public void setFooterViewInterface(FooterViewInterface footerViewInterface) {
        // This must be set before the user can tap, because every click listener calls
        // footerViewInterface directly.
        this.footerViewInterface = footerViewInterface;
    }

    public FooterView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {

        // Passing this as the root attaches the footer layout as children of this view, so lookups
        // on this and on containerLayout find the same views.
        View containerLayout = inflate(context, R.layout.footer_layout, this);

        notif_on_explore_txt = findViewById(R.id.notif_on_explore_txt);

        most_popular_icon = containerLayout.findViewById(R.id.most_popular_icon_rngt);
        most_popular_button = containerLayout.findViewById(R.id.most_popular_button);

        explore_icon = containerLayout.findViewById(R.id.explore_icon_rngt);
        explore_button = containerLayout.findViewById(R.id.explore_button);

        favorites_icon = containerLayout.findViewById(R.id.favorites_icon_rngt);
        favorites_button = containerLayout.findViewById(R.id.favorites_button);

        more_apps_button = containerLayout.findViewById(R.id.more_button);
        more_apps_txt = containerLayout.findViewById(R.id.label_more);

        most_popular_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning early means re-tapping the current tab neither logs an event, nor
                // replays the animation, nor calls the host.
                if (footerViewInterface.ReturnActiveState() == RingtonesFragment.ACTIVE_MODE_ENUM.POPULAR_MODE) {
                    return;
                }

                AppClass.LogEventUsingFirebase(context, "btn_ringtones_popular");

                ActivatePopular();

                footerViewInterface.PopularClicked();
            }
        });

        explore_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerViewInterface.ReturnActiveState() == RingtonesFragment.ACTIVE_MODE_ENUM.EXPLORE_MODE) {
                    return;
                }

                AppClass.LogEventUsingFirebase(context, "btn_ringtones_explore");

                ActivateExplore();

                footerViewInterface.ExploreClicked();
            }
        });

        favorites_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (footerViewInterface.ReturnActiveState() == RingtonesFragment.ACTIVE_MODE_ENUM.FAVORITES_MODE) {
                    return;
                }

                AppClass.LogEventUsingFirebase(context, "btn_ringtones_favorites");

                ActivateFavorites();

                footerViewInterface.FavoritesClicked();
            }
        });

        // More apps has no active state, so every tap logs and forwards.
        more_apps_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                AppClass.LogEventUsingFirebase(context, "btn_ringtones_more_apps");

                footerViewInterface.MoreAppsClicked();
            }
        });

        // Popular is drawn as the selected tab when the view is created.
        ActivatePopular();

        most_popular_wrapper = containerLayout.findViewById(R.id.most_popular_wrapper);
        most_popular_wrapper.setVisibility(RemoteConfigHelper.isMostPopularScreenVisible() ? View.VISIBLE : View.GONE);
    }

    public void SetMoreAppsLabel(String newLabel) {
        more_apps_txt.setText(newLabel);
    }

    /**
     * Every tab icon is stopped and rewound to frame 0, so only the tab activated next plays its
     * animation.
     */
    private void resetButtonsState() {
        most_popular_button.setEnabled(true);
        most_popular_icon.cancelAnimation();
        most_popular_icon.setProgress(0);

        explore_button.setEnabled(true);
        explore_icon.cancelAnimation();
        explore_icon.setProgress(0);

        favorites_button.setEnabled(true);
        favorites_icon.cancelAnimation();
        favorites_icon.setProgress(0);
    }

    public void ActivatePopularOptionExternaly() {
        // Only the visual state changes here, with no event logged and no PopularClicked callback.
        ActivatePopular();
    }

    public void ActivateExploreOptionExternaly() {
        // Unlike the popular variant, this goes through performClick, so the active-state check,
        // event logging, badge flag and ExploreClicked callback all run.
        explore_button.performClick();
    }

    private void ActivatePopular() {
        resetButtonsState();

        // Sets the range to the full animation before playing it.
        most_popular_icon.setMinAndMaxProgress(0f, 1f);
        most_popular_icon.playAnimation();
    }

    private void ActivateExplore() {
        // The flag is written before SetupExploreNotifVisibility reads it, so the badge hides on
        // this same tap.
        AppClass.getSharedPreferences().edit().putBoolean("notif_on_explore_clicked", true).apply();

        SetupExploreNotifVisibility();

        resetButtonsState();

        explore_icon.setMinAndMaxProgress(0f, 1f);
        explore_icon.playAnimation();

    }

    private void ActivateFavorites() {
        resetButtonsState();

        favorites_icon.setMinAndMaxProgress(0f, 1f);
        favorites_icon.playAnimation();
    }

    public void SetupExploreNotifVisibility() {
        // The flag defaults to false, so a fresh install shows the badge.
        if (!AppClass.getSharedPreferences().getBoolean("notif_on_explore_clicked", false)) {

            notif_on_explore_txt.setText(Integer.toString(Utils.numOfCategories));
            notif_on_explore_txt.setVisibility(View.VISIBLE);
        } else {
            notif_on_explore_txt.setVisibility(View.GONE);
        }
    }

    /**
     * Re-reads the remote config value when the change broadcast arrives and shows or hides the
     * popular wrapper to match.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            most_popular_wrapper.setVisibility(RemoteConfigHelper.isMostPopularScreenVisible() ? View.VISIBLE : View.GONE);
        }
    };

    public void OnPause() {
        try {
            // Paired with OnResume, so the receiver is only attached while the host is resumed.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {

        }
    }

    public void OnResume()
    {
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, new IntentFilter("REMOTE_CONFIG_PARAMS_CHANGED"));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Returning false drops the touch before any child sees it while the main activity reports
        // that its pager scroll block is active.
        if (MainActivity.mainActivityInstance.blockOnViewPagerScrollActive())
        {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }
}
