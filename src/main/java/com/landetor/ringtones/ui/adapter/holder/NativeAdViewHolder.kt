package com.landetor.ringtones.ui.adapter.holder

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** A native ad row; AdsManager fills its container. */
class NativeAdViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)
