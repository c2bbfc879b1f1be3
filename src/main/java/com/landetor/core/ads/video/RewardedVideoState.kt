package com.landetor.core.ads.video

/** Where the rewarded video ad is: none, loading, or ready to show. */
enum class RewardedVideoState { NotLoaded, Loading, Loaded }
