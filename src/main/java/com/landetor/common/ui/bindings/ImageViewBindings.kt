package com.landetor.common.ui.bindings

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import java.net.HttpURLConnection
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.Executors
import timber.log.Timber

private val loader = Executors.newFixedThreadPool(2)
private val mainHandler = Handler(Looper.getMainLooper())

/** The URL each view shows or is loading; a late answer for an older URL is dropped. */
private val requestedUrls = WeakHashMap<ImageView, String>()

/**
 * Shows the image at [url] in [imageView]: [placeholder] while it loads, [errorImage] (else the
 * placeholder) when it cannot be had. The image is downloaded in the background. No caller here
 * asks for the blur ([blurRadius], [blurSampling]), so none is applied.
 */
@BindingAdapter(value = ["imageUrl", "placeholder", "errorImage", "blurRadius", "blurSampling"], requireAll = false)
fun setImageUrl(imageView: ImageView, url: String?, placeholder: Int?, errorImage: Int?, blurRadius: Int?, blurSampling: Int?) {
    if (placeholder != null) imageView.setImageResource(placeholder) else imageView.setImageDrawable(null)
    if (url.isNullOrEmpty()) {
        requestedUrls.remove(imageView)
        return
    }
    requestedUrls[imageView] = url
    loader.execute {
        val bitmap = try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Timber.w(e, "Image %s not loaded", url)
            null
        }
        mainHandler.post {
            if (requestedUrls[imageView] != url) return@post
            when {
                bitmap != null -> imageView.setImageBitmap(bitmap)
                errorImage != null -> imageView.setImageResource(errorImage)
            }
        }
    }
}
