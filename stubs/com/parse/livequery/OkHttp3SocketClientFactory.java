/*
 * Stand-in for ParseLiveQuery-Android's OkHttp3SocketClientFactory (not served here). The LiveQuery
 * stand-in opens no socket, so the OkHttp client is not used.
 */
package com.parse.livequery;

import okhttp3.OkHttpClient;

public class OkHttp3SocketClientFactory implements WebSocketClientFactory {
    public OkHttp3SocketClientFactory(OkHttpClient client) {
    }
}
