/*
 * Hilt module that builds the one application-wide NetworkService from the application context and
 * the injected repositories and helpers.
 */
package com.landetor.core.di.hilt.databases

import android.content.Context
import com.landetor.core.database.livewallpapers.repository.LiveWallpaperRepository
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.decryption.DecryptionHelper
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.network.NetworkService
import com.landetor.core.utils.Utils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class NetworkServiceModule {
    /**
     * Scoped to SingletonComponent, so Hilt calls this once and every injection point shares the
     * same NetworkService; each parameter is resolved from the graph before the call.
     */
    @Provides
    @Singleton
    fun provideNetworkService(
        @ApplicationContext context: Context,
        ringtonesRepository: RingtonesRepository,
        wallpapersRepository: WallpapersRepository,
        liveWallpaperRepository: LiveWallpaperRepository,
        utils: Utils,
        decryptionHelper: DecryptionHelper,
        appEventsHelper: AppEventsHelper,
        remoteConfigHelper: RemoteConfigHelper,
    ) : NetworkService {
        // Arguments are passed positionally, so their order must follow the NetworkService
        // constructor's parameter order.
        return NetworkService(context, ringtonesRepository, wallpapersRepository, liveWallpaperRepository, utils, decryptionHelper, appEventsHelper, remoteConfigHelper)
    }
}
