/*
 * Stand-in for the app's LiveQuery client (ParseLiveQuery-Android is not served here): subscribes
 * to the in-process Parse server (com.parse.server.ParseServer), which raises the events on each
 * save and delete; they are handed to the subscriptions in order on one background thread, as the
 * real client hands on the socket's messages. No socket is opened: the URI setting and the socket
 * factory are taken and not used, and there is no connection to report to the listeners.
 */
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.server.ParseServer;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WorkingParseLiveQueryClient implements ParseLiveQueryClient {
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Map<SubscriptionHandling<?>, Object> subscriptions = new ConcurrentHashMap<>();

    public WorkingParseLiveQueryClient(URI uri, WebSocketClientFactory webSocketClientFactory) {
    }

    @Override
    public void registerListener(ParseLiveQueryClientCallbacks listener) {
    }

    /** There is no socket to open again: the subscriptions stay with the server. */
    @Override
    public void reconnect() {
    }

    @Override
    public <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query) {
        SubscriptionHandling<T> handling = new SubscriptionHandling<>();
        subscriptions.put(handling, ParseServer.INSTANCE.subscribe(query, (event, record) ->
                executor.execute(() -> handling.deliver(query, event, ParseObject.fromRecord(query.getClassName(), record)))));
        return handling;
    }

    @Override
    public <T extends ParseObject> void unsubscribe(ParseQuery<T> query, SubscriptionHandling<T> subscriptionHandling) {
        ParseServer.INSTANCE.unsubscribe(subscriptions.remove(subscriptionHandling));
    }
}
