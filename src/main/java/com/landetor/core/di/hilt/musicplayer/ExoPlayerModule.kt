/*
 * Hilt module supplying two app-wide ExoPlayer instances, qualified as audio and video, that
 * stream over HTTP through an on-disk cache. Each player gets its own load control, its own 100 MB
 * least-recently-used cache in a separate directory under filesDir, and a media source factory
 * that reads through that cache. The two methods match except for the cache directory, so a change
 * to one is not applied to the other.
 */
package com.landetor.core.di.hilt.musicplayer

import android.content.Context
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ExoPlayerModule {
    @Provides
    @Singleton
    @Named("audio")
    fun provideExoPlayer(@ApplicationContext context: Context): SimpleExoPlayer {

        // Arguments are minimum buffer 1024 ms, maximum 10240 ms, and 1 ms of buffered media
        // needed to start or to resume after a rebuffer, so playback begins almost as soon as data
        // arrives; the builder requires those last two not to exceed the minimum.
        val customLoadControl =
            DefaultLoadControl
                .Builder()
                .setBufferDurationsMs(
                    1024,  // Min buffer before playing starts
                    10240, // Max buffer duration
                    1,
                    1
                )
                .build()


        val httpFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

        // A cache directory can be held by only one SimpleCache at a time, hence a separate folder
        // per player and singleton scope; the evictor caps the cache at 104,857,600 bytes.
        val cache = SimpleCache(
            File(context.filesDir, "exo_player_cache"),
            LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024),
            ExoDatabaseProvider(context)
        )

        // Reads are served from the cache when the data is present; otherwise they go to the HTTP
        // factory and the fetched data is written into the cache.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(httpFactory)

        return SimpleExoPlayer
            .Builder(context)
            .setLoadControl(customLoadControl)
            .setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory))
            .build()
    }


    @Provides
    @Singleton
    @Named("video")
    fun provideExoPlayerForVideo(@ApplicationContext context: Context): SimpleExoPlayer {

        val customLoadControl =
            DefaultLoadControl
                .Builder()
                .setBufferDurationsMs(
                    1024,  // Min buffer before playing starts
                    10240, // Max buffer duration
                    1,
                    1
                )
                .build()


        val httpFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

        val cache = SimpleCache(
            File(context.filesDir, "exo_player_cache_video"),
            LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024),
            ExoDatabaseProvider(context)
        )

        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(httpFactory)

        return SimpleExoPlayer
            .Builder(context)
            .setLoadControl(customLoadControl)
            .setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory))
            .build()
    }

}
