/*
 * Builds a NetworkService for Dagger's dependency graph by delegating to NetworkServiceModule. The
 * factory holds one Provider per dependency. Each get() call asks every provider for a value and
 * passes those values, with the module instance, to the static provideNetworkService, which calls
 * the module's method and rejects a null result. Nothing is cached here, so whether one
 * NetworkService is reused depends on how the graph wraps this factory.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import com.landetor.core.database.livewallpapers.repository.LiveWallpaperRepository;
import com.landetor.core.database.ringtones.repository.RingtonesRepository;
import com.landetor.core.database.wallpapers.repository.WallpapersRepository;
import com.landetor.core.decryption.DecryptionHelper;
import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.firebase.RemoteConfigHelper;
import com.landetor.core.network.NetworkService;
import com.landetor.core.utils.Utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkServiceModule_ProvideNetworkServiceFactory implements Factory<NetworkService> {
  /**
   * Module instance whose provideNetworkService does the actual construction; it is kept for the
   * factory's whole lifetime.
   */
  private final NetworkServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RingtonesRepository> ringtonesRepositoryProvider;

  private final Provider<WallpapersRepository> wallpapersRepositoryProvider;

  private final Provider<LiveWallpaperRepository> liveWallpaperRepositoryProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<DecryptionHelper> decryptionHelperProvider;

  private final Provider<AppEventsHelper> appEventsHelperProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  public NetworkServiceModule_ProvideNetworkServiceFactory(NetworkServiceModule module,
      Provider<Context> contextProvider, Provider<RingtonesRepository> ringtonesRepositoryProvider,
      Provider<WallpapersRepository> wallpapersRepositoryProvider,
      Provider<LiveWallpaperRepository> liveWallpaperRepositoryProvider,
      Provider<Utils> utilsProvider, Provider<DecryptionHelper> decryptionHelperProvider,
      Provider<AppEventsHelper> appEventsHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    // The constructor only stores the providers and calls none of them, so no dependency is
    // resolved until get() runs.
    this.module = module;
    this.contextProvider = contextProvider;
    this.ringtonesRepositoryProvider = ringtonesRepositoryProvider;
    this.wallpapersRepositoryProvider = wallpapersRepositoryProvider;
    this.liveWallpaperRepositoryProvider = liveWallpaperRepositoryProvider;
    this.utilsProvider = utilsProvider;
    this.decryptionHelperProvider = decryptionHelperProvider;
    this.appEventsHelperProvider = appEventsHelperProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  @Override
  public NetworkService get() {
    // Providers are resolved left to right on every call, so a provider that throws stops
    // construction before the module method is reached.
    return provideNetworkService(module, contextProvider.get(), ringtonesRepositoryProvider.get(), wallpapersRepositoryProvider.get(), liveWallpaperRepositoryProvider.get(), utilsProvider.get(), decryptionHelperProvider.get(), appEventsHelperProvider.get(), remoteConfigHelperProvider.get());
  }

  /**
   * Same as calling the constructor; it exists so the graph can build the factory through one
   * static entry point.
   */
  public static NetworkServiceModule_ProvideNetworkServiceFactory create(NetworkServiceModule module,
      Provider<Context> contextProvider, Provider<RingtonesRepository> ringtonesRepositoryProvider,
      Provider<WallpapersRepository> wallpapersRepositoryProvider,
      Provider<LiveWallpaperRepository> liveWallpaperRepositoryProvider,
      Provider<Utils> utilsProvider, Provider<DecryptionHelper> decryptionHelperProvider,
      Provider<AppEventsHelper> appEventsHelperProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    return new NetworkServiceModule_ProvideNetworkServiceFactory(module, contextProvider, ringtonesRepositoryProvider, wallpapersRepositoryProvider, liveWallpaperRepositoryProvider, utilsProvider, decryptionHelperProvider, appEventsHelperProvider, remoteConfigHelperProvider);
  }

  /**
   * Static so a caller that already holds resolved dependencies can build a NetworkService without
   * creating a factory instance.
   */
  public static NetworkService provideNetworkService(NetworkServiceModule instance, Context context,
      RingtonesRepository ringtonesRepository, WallpapersRepository wallpapersRepository,
      LiveWallpaperRepository liveWallpaperRepository, Utils utils,
      DecryptionHelper decryptionHelper, AppEventsHelper appEventsHelper,
      RemoteConfigHelper remoteConfigHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // value returned from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkService(context, ringtonesRepository, wallpapersRepository, liveWallpaperRepository, utils, decryptionHelper, appEventsHelper, remoteConfigHelper));
  }
}
