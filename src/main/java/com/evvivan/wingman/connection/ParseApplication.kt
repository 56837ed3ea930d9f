/*
 * Starts the app process. Once Hilt has injected the observer, cache database provider and
 * evictor, onCreate wires up process and activity lifecycle callbacks and logging, routes RxJava
 * errors to RxErrorHandler, and configures the common, data and UI modules. It then builds the
 * media cache and sets up attribution and location. Remote config is fetched on a coroutine that
 * onCreate does not wait for. The foreground observer feeds the lazily built background logger,
 * whose state answers canDisplayNotification.
 */
package com.evvivan.wingman.connection

import androidx.lifecycle.ProcessLifecycleOwner
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.birjuvachhani.locus.Locus
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.evvivan.wingman.R
import com.evvivan.wingman.logger.CrashlyticsExceptionTree
import com.pelreza.common.CommonModule
import com.pelreza.common.allowReads
import com.pelreza.data.DataModule
import com.pelreza.ui.UiModule
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

@HiltAndroidApp
class ParseApplication : Hilt_ParseApplication() {

    /**
     * A SupervisorJob keeps one failing child from cancelling the scope or its other children. No
     * dispatcher is given, so launched work runs on Dispatchers.Default.
     */
    val applicationScope = CoroutineScope(SupervisorJob())

    /**
     * Lazy because the bound reference reads foregroundObserver, which exists only after
     * injection. The first access is the registration near the end of onCreate.
     */
    val backgroundLogger by lazy { BackgroundLogger(foregroundObserver::isBackground) }

    @Inject lateinit var foregroundObserver: ForegroundObserver
    @Inject lateinit var databaseProvider: DatabaseProvider
    @Inject lateinit var evictor: LeastRecentlyUsedCacheEvictor

    lateinit var simpleCache: SimpleCache

    override fun onCreate() {
        setupStrictMode()
        // Hilt injects the @Inject fields inside this call, so every use of foregroundObserver,
        // databaseProvider and evictor must come after it.
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
        setupLogger()
        // Replaces RxJava's default, which hands every undeliverable error to the thread's
        // uncaught exception handler. It is set before the module inits below start any streams.
        RxJavaPlugins.setErrorHandler(RxErrorHandler::handleException)
        CommonModule.init(CommonModule.Config(false, this))
        DataModule.init(this, DataModule.Config(
            false,
            getString(R.string.parse_app_id),
            getString(R.string.parse_client_key),
            getString(R.string.parse_server_url),
            getString(R.string.parse_live_query_server_url),
            resources.getStringArray(R.array.firebase_auth_whitelisted_countries).toList(),
            2774,
        ))
        UiModule.init(UiModule.Config(false, 2774))
        // A failed fetch is only logged, and initFeatureFlags runs in both cases.
        applicationScope.launch {
            try {
                Firebase.remoteConfig.fetchAndActivate().await()
            } catch (e: Exception) {
                Timber.e(e)
            }
            UiModule.initFeatureFlags()
        }
        registerActivityLifecycleCallbacks(backgroundLogger)
        // ExoPlayer's SimpleCache allows one instance per directory in a process, so this must
        // stay the only one opened on exo_cache.
        this.simpleCache = SimpleCache(File(cacheDir, "exo_cache"), evictor, databaseProvider)
        setupAppsFlyer()
        Locus.configure {
            enableBackgroundUpdates = false
        }
    }

    private fun setupLogger() {
        Timber.plant(CrashlyticsExceptionTree())
    }

    private fun setupStrictMode() {}

    private fun setupAppsFlyer() {
        // AppsFlyer init and start run with StrictMode disk reads allowed
        allowReads {
            AppsFlyerLib.getInstance().init(
                getString(R.string.apps_flyer_dev_key),
                object : AppsFlyerConversionListener {
                    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {
                        // do nothing
                    }
                    override fun onConversionDataFail(errorMessage: String) {
                        // do nothing
                    }
                    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {
                        // do nothing
                    }
                    override fun onAttributionFailure(errorMessage: String) {
                        // do nothing
                    }
                },
                applicationContext
            )
            AppsFlyerLib.getInstance().start(this)
        }
    }

    /**
     * Reading this builds backgroundLogger if needed, so it is only valid after onCreate has
     * injected foregroundObserver.
     */
    fun canDisplayNotification(): Boolean = backgroundLogger.isSafeToOpenNotifications
}
