/*
 * Stand-in for ParseLiveQuery-Android's WebSocketClientFactory (not served here). The LiveQuery
 * stand-in opens no socket, so a factory makes nothing.
 */
package com.parse.livequery;

public interface WebSocketClientFactory {
}
