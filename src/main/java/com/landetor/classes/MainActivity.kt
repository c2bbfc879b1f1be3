package com.landetor.classes

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.landetor.core.network.NetworkService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var networkService: NetworkService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The content is loaded once per launch, in the background.
        if (savedInstanceState == null) networkService.loadContent()
    }
}
