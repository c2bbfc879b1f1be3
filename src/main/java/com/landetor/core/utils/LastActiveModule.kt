package com.landetor.core.utils

/**
 * The feature modules a user can be in; revenue is reported per module.
 */
enum class LastActiveModule {
    RINGTONE_MODULE,
    WALLPAPER_MODULE,
    LIVE_WALLPAPER_MODULE,
    CALL_SCREEN_MODULE,
    UNIT_CONVERTER_MODULE,
    WHATS_APP_STICKERS,
    CLASSICAL_MUSIC
}
