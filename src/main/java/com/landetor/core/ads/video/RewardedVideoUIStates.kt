package com.landetor.core.ads.video

/** What the screens hear of the rewarded video ad: it loaded, failed to load, or granted its reward. */
enum class RewardedVideoUIStates { Loaded, FailedToLoad, Reworded }
