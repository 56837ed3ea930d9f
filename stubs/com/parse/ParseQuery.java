/*
 * Stand-in for the Parse Android SDK's ParseQuery (the SDK is not served here): evaluated over the
 * objects of the in-process server (com.parse.server.ParseServer). The cache policies choose
 * between the server and the results cached by earlier queries of this process.
 */
package com.parse;

import com.parse.boltsinternal.Task;
import com.parse.server.ParseServer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ParseQuery<T extends ParseObject> {
    public enum CachePolicy { IGNORE_CACHE, CACHE_ELSE_NETWORK, NETWORK_ELSE_CACHE }

    private record Constraint(String operator, Object value) {}

    private static final Map<String, List<Map<String, Object>>> cache = new ConcurrentHashMap<>();
    private final String className;
    private final Map<String, Object> where = new HashMap<>();
    private final Set<String> include = new LinkedHashSet<>();
    private String order;
    private int limit = -1;
    private CachePolicy cachePolicy = CachePolicy.IGNORE_CACHE;
    private volatile boolean cancelled;

    public ParseQuery(String className) {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
        return new ParseQuery<>(className);
    }

    public static <T extends ParseObject> ParseQuery<T> or(List<ParseQuery<T>> queries) {
        // An empty list throws IndexOutOfBoundsException and the other queries' classes are not
        // checked, unlike the Parse SDK, which throws IllegalArgumentException for an empty list
        // or mixed classes.
        ParseQuery<T> query = new ParseQuery<>(queries.get(0).className);
        List<Map<String, Object>> wheres = new ArrayList<>();
        queries.forEach(q -> wheres.add(q.where));
        query.where.put("$or", wheres);
        return query;
    }

    public static void clearAllCachedResults() {
        cache.clear();
    }

    public String getClassName() {
        return className;
    }

    public ParseQuery<T> whereEqualTo(String key, Object value) {
        where.put(key, ParseObject.encode(value));
        return this;
    }

    public ParseQuery<T> whereContainedIn(String key, Collection<?> values) {
        where.put(key, new Constraint("$in", ParseObject.encode(values)));
        return this;
    }

    public ParseQuery<T> whereDoesNotExist(String key) {
        where.put(key, new Constraint("$exists", false));
        return this;
    }

    public ParseQuery<T> include(String key) {
        include.add(key);
        return this;
    }

    public ParseQuery<T> orderByAscending(String key) {
        order = key;
        return this;
    }

    public ParseQuery<T> orderByDescending(String key) {
        order = "-" + key;
        return this;
    }

    public ParseQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    public ParseQuery<T> setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }

    /** Whether a record of the in-process server meets this query's constraints. */
    public boolean matches(Map<String, Object> record) {
        return matches(where, record);
    }

    @SuppressWarnings("unchecked")
    private static boolean matches(Map<String, Object> where, Map<String, Object> record) {
        return where.entrySet().stream().allMatch(entry -> {
            Object value = record.get(entry.getKey());
            if (entry.getKey().equals("$or")) return ((List<Map<String, Object>>) entry.getValue()).stream().anyMatch(w -> matches(w, record));
            // An array field matches here only when it equals the whole value, while Parse Server
            // also matches an array that contains the value.
            if (!(entry.getValue() instanceof Constraint constraint)) return Objects.equals(value, entry.getValue());
            if (constraint.operator().equals("$in")) return ((Collection<?>) constraint.value()).contains(value);
            return record.containsKey(entry.getKey()) == (Boolean) constraint.value();
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<Map<String, Object>> findOnServer() {
        List<Map<String, Object>> records = new ArrayList<>(ParseServer.INSTANCE.records(className));
        records.removeIf(record -> !matches(record));
        if (order != null) {
            Comparator<Map<String, Object>> comparator = Comparator.comparing(record -> (Comparable) record.get(order.replace("-", "")), Comparator.nullsFirst(Comparator.naturalOrder()));
            records.sort(order.startsWith("-") ? comparator.reversed() : comparator);
        }
        // A query without setLimit returns every match here, while Parse Server applies its
        // default limit of 100.
        return limit < 0 || records.size() <= limit ? records : records.subList(0, limit);
    }

    public List<T> find() throws ParseException {
        String key = className + where + order + limit;
        List<Map<String, Object>> records = cachePolicy == CachePolicy.CACHE_ELSE_NETWORK ? cache.get(key) : null;
        if (records == null) records = findOnServer();
        if (cachePolicy != CachePolicy.IGNORE_CACHE) cache.put(key, records);
        List<T> results = new ArrayList<>();
        for (Map<String, Object> record : records) {
            T object = ParseObject.fromRecord(className, record);
            for (String included : include) {
                // Only a top-level key is fetched, so a dotted path such as "a.b" finds nothing
                // here, unlike the Parse SDK, which follows each step.
                ParseObject pointer = object.getParseObject(included);
                try {
                    if (pointer != null) pointer.fetch();
                } catch (ParseException e) {
                    // A pointer to a deleted object stays a pointer, as the server leaves it.
                }
            }
            results.add(object);
        }
        return results;
    }

    private T getFirst() throws ParseException {
        List<T> results = find();
        if (results.isEmpty()) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "no results found for query");
        return results.get(0);
    }

    public void findInBackground(FindCallback<T> callback) {
        Parse.callbackOnMainThread(this::find, (results, e) -> {
            if (!cancelled) callback.done(results, e);
        });
    }

    public void getFirstInBackground(GetCallback<T> callback) {
        Parse.callbackOnMainThread(this::getFirst, (result, e) -> {
            if (!cancelled) callback.done(result, e);
        });
    }

    public Task<T> getInBackground(String objectId) {
        whereEqualTo("objectId", objectId);
        return Task.callInBackground(this::getFirst);
    }

    public void cancel() {
        cancelled = true;
    }
}
