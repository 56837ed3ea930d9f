/*
 * Sets up the Parse backend at startup. It stores the given Config and builds one OkHttp builder
 * with timeouts, which both the Parse REST client and the LiveQuery websocket use. It then
 * initialises Parse, creates the LiveQuery client and registers callbacks that only log connection
 * events and errors. init must run before anything reads config or liveQueryClient, since both are
 * lateinit and throw until assigned.
 */
package com.pelreza.data

import android.content.Context
import com.parse.Parse
import com.parse.livequery.LiveQueryException
import com.parse.livequery.OkHttp3SocketClientFactory
import com.parse.livequery.ParseLiveQueryClient
import com.parse.livequery.ParseLiveQueryClientCallbacks
import com.parse.livequery.WorkingParseLiveQueryClient
import com.pelreza.common.allowReadAndWrites
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import timber.log.Timber

object DataModule {
  /**
   * Assigned only inside init; reading it earlier throws UninitializedPropertyAccessException.
   */
  internal lateinit var liveQueryClient: ParseLiveQueryClient

  lateinit var config: Config

  data class Config(
    val isDebug: Boolean,
    val applicationId: String,
    val clientKey: String,
    val serverUrl: String,
    val liveQueryServerUrl: String,
    val firebaseWhiteListedCountries: List<String>,
    val currentVersion: Int
  )

  fun init(context: Context,
           config: Config) {
    Timber.d("Initialising data module")
    this.config = config

    /**
     * The same builder goes to Parse and is built again into a client for the LiveQuery socket, so
     * both share 30-second connect and read timeouts and a 60-second write timeout.
     */
    val clientBuilder = OkHttpClient.Builder()
      .connectTimeout(30L, TimeUnit.SECONDS)
      .readTimeout(30L, TimeUnit.SECONDS)
      .writeTimeout(60L, TimeUnit.SECONDS)
    allowReadAndWrites {
      Parse.initialize(
        Parse.Configuration.Builder(context)
          .applicationId(config.applicationId)
          .clientKey(config.clientKey)
          .server(config.serverUrl)
          .maxRetries(3)
          .clientBuilder(clientBuilder)
          .build()
      )

      // Created right after Parse.initialize in the same block, using the separate LiveQuery
      // server URL rather than serverUrl.
      liveQueryClient = WorkingParseLiveQueryClient(
        URI(config.liveQueryServerUrl),
        OkHttp3SocketClientFactory(clientBuilder.build())
      )

      liveQueryClient.registerListener(object : ParseLiveQueryClientCallbacks{
        override fun onLiveQueryClientConnected(client: ParseLiveQueryClient?) {
          Timber.d("LiveQuery client has been connected to")
        }

        override fun onLiveQueryClientDisconnected(client: ParseLiveQueryClient?, userInitiated: Boolean) {
          Timber.d("LiveQuery client has been disconnected from. It " +
            "${if(userInitiated) "was" else "wasn't"} initiated by the user")
        }

        override fun onLiveQueryError(client: ParseLiveQueryClient?, reason: LiveQueryException?) {
          Timber.w(reason)
        }

        override fun onSocketError(client: ParseLiveQueryClient?, reason: Throwable?) {
          Timber.w(reason)
        }
      })
    }

    /**
     * Verbose Parse logging is switched on only for debug configs, after initialisation.
     */
    if (config.isDebug) {
      Parse.setLogLevel(Parse.LOG_LEVEL_VERBOSE)
    }

    Timber.d("Data module initialised.")
  }

}
