package com.landetor.classes

import com.oblarex.bestclassicalmusicringtones.KlasaAplikacije
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(KlasaAplikacije::class)
class BaseApplication : Hilt_BaseApplication()
