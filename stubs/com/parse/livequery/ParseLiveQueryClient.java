/*
 * Stand-in for ParseLiveQuery-Android's ParseLiveQueryClient (not served here); implemented by
 * WorkingParseLiveQueryClient over the in-process Parse server.
 */
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;

public interface ParseLiveQueryClient {
    void registerListener(ParseLiveQueryClientCallbacks listener);

    void reconnect();

    <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query);

    <T extends ParseObject> void unsubscribe(ParseQuery<T> query, SubscriptionHandling<T> subscriptionHandling);
}
