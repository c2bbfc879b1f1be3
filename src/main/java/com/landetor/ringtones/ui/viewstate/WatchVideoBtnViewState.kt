package com.landetor.ringtones.ui.viewstate

/** The design of the go-premium dialog's watch-video button: one of its three included layouts. */
enum class WatchVideoBtnViewState { Variant1, Variant2, Variant3 }
