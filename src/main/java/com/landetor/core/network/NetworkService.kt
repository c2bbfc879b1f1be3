package com.landetor.core.network

import android.content.Context
import com.google.gson.Gson
import com.landetor.core.R
import com.landetor.core.database.livewallpapers.repository.LiveWallpaperRepository
import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.entity.RingtoneCategory
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.decryption.DecryptionHelper
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.network.parser.dataclasses.CatalogueBase
import com.landetor.core.utils.Utils
import com.landetor.wallpapers.models.WallapersCategoryModel
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Loads the content from the content server (the content_server_url setting): the ringtone and
 * the wallpaper catalogues, each encrypted with the content_key setting. Each one that downloads,
 * decrypts and parses whole replaces what was stored; otherwise the stored content stays.
 */
class NetworkService(
    private val context: Context,
    private val ringtonesRepository: RingtonesRepository,
    private val wallpapersRepository: WallpapersRepository,
    liveWallpaperRepository: LiveWallpaperRepository,
    utils: Utils,
    private val decryptionHelper: DecryptionHelper,
    appEventsHelper: AppEventsHelper,
    remoteConfigHelper: RemoteConfigHelper
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The last load started by [loadContent]. */
    var contentLoad: Job? = null
        private set

    /** Loads the content in the background. */
    fun loadContent(): Job = scope.launch { refreshContent() }.also { contentLoad = it }

    /** Downloads and stores both catalogues; blocks, so call it off the main thread. True if both were stored. */
    fun refreshContent(): Boolean {
        val ringtones = catalogue(RINGTONES_CATALOGUE)?.let { storeRingtones(it) } ?: false
        val wallpapers = catalogue(WALLPAPERS_CATALOGUE)?.let { storeWallpapers(it) } ?: false
        return ringtones && wallpapers
    }

    private fun storeRingtones(catalogue: CatalogueBase): Boolean = try {
        val categories = catalogue.categories.map {
            RingtoneCategory(it.id, it.names.getValue("en"), it.imageUrl, it.lockType, it.primaryColor, it.numberOfItems, it.order)
        }
        val ringtones = catalogue.categories.flatMap { category ->
            category.contents.orEmpty().mapIndexed { position, it ->
                Ringtone(it.id, category.id, position, it.name, it.compositor, it.duration, it.author, it.licence,
                    it.imageUrl, it.authorUrl, it.licenceUrl, it.ringtoneUrl)
            }
        }
        ringtonesRepository.replaceContent(categories, ringtones)
        true
    } catch (e: Exception) {
        Timber.e(e, "Ringtones catalogue not stored")
        false
    }

    private fun storeWallpapers(catalogue: CatalogueBase): Boolean = try {
        wallpapersRepository.saveCategories(catalogue.categories.map {
            val lockedForDays = (it.additionalFields?.get(LOCKED_FOR_DAYS) as Number?)?.toInt() ?: 0
            WallapersCategoryModel(it.id.toInt(), HashMap(it.names), lockedForDays)
        })
        true
    } catch (e: Exception) {
        Timber.e(e, "Wallpapers catalogue not stored")
        false
    }

    /** The catalogue at [path] of the content server, or null if it could not be had whole. */
    private fun catalogue(path: String): CatalogueBase? = try {
        val connection = URL(URL(context.getString(R.string.content_server_url)), path).openConnection() as HttpURLConnection
        val payload = try {
            connection.inputStream.bufferedReader().readText()
        } finally {
            connection.disconnect()
        }
        val json = decryptionHelper.decrypt(payload, context.getString(R.string.content_key))
        Gson().fromJson(json, CatalogueBase::class.java)
    } catch (e: Exception) {
        Timber.e(e, "Catalogue %s not loaded", path)
        null
    }

    companion object {
        const val RINGTONES_CATALOGUE = "catalogue/ringtones.json"
        const val WALLPAPERS_CATALOGUE = "catalogue/wallpapers.json"
        private const val LOCKED_FOR_DAYS = "locked_for_days"
    }
}
