/*
 * Wraps one blocking OkHttp request in a suspend function.
 */
package com.pelreza.data.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Fetches an image URL; the caller reads the body as a stream and closes it.
 */
class ImageDownloader(private val client: OkHttpClient) {

    /**
     * execute blocks, so it runs on the IO dispatcher. A failed connection throws, but an HTTP
     * error status still returns a Response.
     */
    suspend fun get(url: String): Response = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute()
    }
}
