package com.landetor.core.database.livewallpapers.repository

import javax.inject.Inject
import javax.inject.Singleton

/** The live wallpapers' store; this app has no live wallpaper section, so it holds nothing. */
@Singleton
class LiveWallpaperRepository @Inject constructor()
