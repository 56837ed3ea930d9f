/*
 * Stand-in for ParseLiveQuery-Android's SubscriptionHandling (not served here): hands the events of
 * one subscription to its callbacks.
 */
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubscriptionHandling<T extends ParseObject> {
    public enum Event { CREATE, ENTER, UPDATE, LEAVE, DELETE }

    public interface HandleEventsCallback<T extends ParseObject> {
        void onEvents(ParseQuery<T> query, Event event, T object);
    }

    public interface HandleErrorCallback<T extends ParseObject> {
        void onError(ParseQuery<T> query, LiveQueryException exception);
    }

    private final List<HandleEventsCallback<T>> eventsCallbacks = new CopyOnWriteArrayList<>();

    public SubscriptionHandling<T> handleEvents(HandleEventsCallback<T> callback) {
        eventsCallbacks.add(callback);
        return this;
    }

    /** The in-process server raises no subscription errors, so the callback is never called. */
    public SubscriptionHandling<T> handleError(HandleErrorCallback<T> callback) {
        return this;
    }

    void deliver(ParseQuery<T> query, Event event, T object) {
        eventsCallbacks.forEach(callback -> callback.onEvents(query, event, object));
    }
}
