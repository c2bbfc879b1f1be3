package com.landetor.classes.di

import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.usersettings.UserSettings
import com.landetor.core.utils.Utils
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The app's singletons for fragments that Hilt does not inject (read with EntryPoints.get). */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface DynamicModuleDependencies {
    fun remoteConfigHelper(): RemoteConfigHelper
    fun userSettings(): UserSettings
    fun utils(): Utils
}
