package com.landetor.common.ui.communication.viewevents

/** What a screen asks its host activity to show. */
sealed class NavigationUserEvents {
    /** Ask to clear the app's cache; on confirmation UserSettings.clearCacheRefresher gets true. */
    object ClearCacheDialog : NavigationUserEvents()

    class NoInternetConnection(
        val onCancel: () -> Unit,
        val onRetry: () -> Unit,
        val onWifiSettings: () -> Unit,
        val showConfirmBtn: Boolean
    ) : NavigationUserEvents()

    class ErrorGettingDataEvent(
        val onCancel: () -> Unit,
        val onRetry: () -> Unit,
        val showConfirmBtn: Boolean
    ) : NavigationUserEvents()

    object CategoryUnlockedKonfetti : NavigationUserEvents()
}
