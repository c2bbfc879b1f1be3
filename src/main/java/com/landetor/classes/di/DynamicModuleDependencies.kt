/*
 * Hilt entry point into the SingletonComponent. Code that cannot take @Inject calls
 * EntryPoints.get on the application with this interface, then calls one of these methods. Each
 * method returns the binding the component holds, so callers get the same objects the app itself
 * injects; GoProFragment gets InAppHelper this way.
 */
package com.landetor.classes.di

import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.video.RewardedVideoHelper
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.exoplayer.MusicService
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.usersettings.UserSettings
import com.landetor.core.utils.Utils
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The app's singletons, for the classes Hilt does not inject (fragments of feature modules).
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface DynamicModuleDependencies {
    fun inAppHelper(): InAppHelper
    fun ringtonesRepository(): RingtonesRepository
    fun musicService(): MusicService
    fun remoteConfigHelper(): RemoteConfigHelper
    fun userSettings(): UserSettings
    fun utils(): Utils
    fun rewardedVideoHelper(): RewardedVideoHelper
    fun adsManager(): AdsManager
    fun appEventsHelper(): AppEventsHelper
}
