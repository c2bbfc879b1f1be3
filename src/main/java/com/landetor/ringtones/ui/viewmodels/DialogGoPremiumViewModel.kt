/*
 * Holds the state behind a go-premium dialog: the caller injects helpers through initDependencies,
 * which also fixes the watch-video button variant from remote config and derives videoAvailable
 * from the rewarded ad state. Reading videoAvailable, watchVideoVariantState or any helper before
 * that call throws, since they are lateinit. The unlock labels start empty and are filled by
 * template substitution on request.
 */
package com.landetor.ringtones.ui.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.landetor.core.ads.video.RewardedVideoHelper
import com.landetor.core.ads.video.RewardedVideoUIStates
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.usersettings.UserSettings
import com.landetor.ringtones.ui.viewstate.WatchVideoBtnViewState
import timber.log.Timber

class DialogGoPremiumViewModel : ViewModel(){

    init { Timber.tag("DialogGoPremiumViewModel") }

    lateinit var userSettings: UserSettings
    lateinit var rewardedVideoHelper: RewardedVideoHelper
    lateinit var remoteConfigHelper: RemoteConfigHelper
    lateinit var context: Context
    lateinit var videoAvailable :LiveData<Boolean>
    lateinit var watchVideoVariantState:WatchVideoBtnViewState
    var categoryUnlockLabel:String = ""
    var ringtoneUnlockLabel:String = ""
    var categoryImageUrl:String = ""


    /**
     * Must run before any other member is used, because every lateinit property here is assigned
     * only in this method.
     */
    fun initDependencies(uS: UserSettings, rVH: RewardedVideoHelper, rCF: RemoteConfigHelper, cTX: Context){

        userSettings = uS
        rewardedVideoHelper = rVH
        remoteConfigHelper = rCF
        context = cTX

        // Remote config picks the design of the watch video button
        when(remoteConfigHelper.rewardedVideoDesignBtn){
            1 -> {
                watchVideoVariantState = WatchVideoBtnViewState.Variant1
            }
            2 -> {
                watchVideoVariantState = WatchVideoBtnViewState.Variant2
            }
            else -> {
                // Any value other than 1 or 2, for example 0 or 5, falls back to Variant3.
                watchVideoVariantState = WatchVideoBtnViewState.Variant3
            }
        }

        // True only when the ad reports Loaded and the helper allows rewarded video. The allowance
        // is read only when videoAdState emits, so a change in allowance alone does not update
        // this value.
        videoAvailable = Transformations.map(rewardedVideoHelper.videoAdState){
            it == RewardedVideoUIStates.Loaded && rewardedVideoHelper.isRewardedVideoAllowed()
        }
    }


    fun isNoInAppActive(): Boolean {
        return remoteConfigHelper.getInAppType() == RemoteConfigHelper.InAppType.NO_INAPP
    }

    fun WatchRewardedVideo(){
        Timber.i("WatchRewardedVideo fired")
        rewardedVideoHelper.showRewardedVideoAd(false)
    }

    fun setupCategoryUnlockLabel(context:Context, catName:String, itemNum:String){
        // Every occurrence of each placeholder is replaced; a placeholder absent from the resource
        // string leaves it unchanged.
        categoryUnlockLabel = context.resources.getString(com.landetor.core.R.string.unlock_all_ringtones_label).replace("{CATEGORY_NAME}", catName).replace("{ITEM_NUMBER}",itemNum)
    }
    fun setupRingtoneUnlockLabel(context:Context, ringtoneName:String){
        ringtoneUnlockLabel = context.resources.getString(com.landetor.core.R.string.unlock_ringtone_label).replace("{RINGTONE_NAME}", ringtoneName)
    }


}
