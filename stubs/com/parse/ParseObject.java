/*
 * Stand-in for the Parse Android SDK's ParseObject (the SDK is not served here): the app's copy of
 * one object of the in-process server (com.parse.server.ParseServer). A save sends only the keys
 * put or removed since the last save or fetch (a null value removes the key); other objects are
 * stored as pointers and come back as objects without data until fetched.
 */
package com.parse;

import com.parse.boltsinternal.Task;
import com.parse.server.ParseServer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.UnaryOperator;

public class ParseObject {
    record Pointer(String className, String objectId) {}

    private final String className;
    private String objectId;
    private Date updatedAt;
    private final Map<String, Object> data = new HashMap<>();
    private final Set<String> changed = new HashSet<>();
    private boolean dataAvailable = true;

    public ParseObject(String className) {
        this.className = className;
    }

    public static ParseObject create(String className) {
        return className.equals("_User") ? new ParseUser() : className.equals("_Installation") ? new ParseInstallation() : new ParseObject(className);
    }

    static ParseObject createWithoutData(String className, String objectId) {
        ParseObject object = create(className);
        object.objectId = objectId;
        object.dataAvailable = false;
        return object;
    }

    /** Builds the object held in a record of the in-process server. */
    @SuppressWarnings("unchecked")
    public static <T extends ParseObject> T fromRecord(String className, Map<String, Object> record) {
        ParseObject object = create(className);
        object.setRecord(record);
        return (T) object;
    }

    private synchronized void setRecord(Map<String, Object> record) {
        data.clear();
        changed.clear();
        record.forEach((key, value) -> data.put(key, decode(value)));
        objectId = (String) data.remove("objectId");
        data.remove("createdAt");
        updatedAt = (Date) data.remove("updatedAt");
        dataAvailable = true;
    }

    static Object encode(Object value) {
        return convert(value, v -> v instanceof ParseObject object ? new Pointer(object.className, object.objectId) : v);
    }

    private static Object decode(Object value) {
        return convert(value, v -> v instanceof Pointer pointer ? createWithoutData(pointer.className(), pointer.objectId()) : v);
    }

    /** Copies maps (as HashMap) and collections (as lists) all the way down, converting the rest. */
    private static Object convert(Object value, UnaryOperator<Object> conversion) {
        if (value instanceof Map<?, ?> map) {
            HashMap<String, Object> converted = new HashMap<>();
            map.forEach((key, v) -> converted.put((String) key, convert(v, conversion)));
            return converted;
        }
        if (value instanceof Collection<?> collection) {
            List<Object> converted = new ArrayList<>();
            collection.forEach(v -> converted.add(convert(v, conversion)));
            return converted;
        }
        return conversion.apply(value);
    }

    public String getClassName() {
        return className;
    }

    public synchronized String getObjectId() {
        return objectId;
    }

    public synchronized void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public synchronized Date getUpdatedAt() {
        return updatedAt;
    }

    public synchronized void put(String key, Object value) {
        data.put(key, value);
        changed.add(key);
    }

    public void set(String key, Object value) {
        put(key, value);
    }

    /**
     * An object without data, a pointer not yet fetched, gives null here for any key, unlike the
     * Parse SDK, which throws IllegalStateException until it is fetched.
     */
    public synchronized Object get(String key) {
        return data.get(key);
    }

    public synchronized void remove(String key) {
        data.remove(key);
        changed.add(key);
    }

    public synchronized boolean containsKey(String key) {
        return data.containsKey(key);
    }

    public String getString(String key) {
        return get(key) instanceof String value ? value : null;
    }

    public boolean getBoolean(String key) {
        return get(key) instanceof Boolean value && value;
    }

    public int getInt(String key) {
        return get(key) instanceof Number value ? value.intValue() : 0;
    }

    public Number getNumber(String key) {
        return get(key) instanceof Number value ? value : null;
    }

    public Date getDate(String key) {
        return get(key) instanceof Date value ? value : null;
    }

    @SuppressWarnings("unchecked")
    public <V> Map<String, V> getMap(String key) {
        return get(key) instanceof Map<?, ?> value ? (Map<String, V>) value : null;
    }

    public ParseObject getParseObject(String key) {
        return get(key) instanceof ParseObject value ? value : null;
    }

    public ParseUser getParseUser(String key) {
        return get(key) instanceof ParseUser value ? value : null;
    }

    public ParseFile getParseFile(String key) {
        return get(key) instanceof ParseFile value ? value : null;
    }

    public ParseGeoPoint getParseGeoPoint(String key) {
        return get(key) instanceof ParseGeoPoint value ? value : null;
    }

    public void save() throws ParseException {
        Map<String, Object> changes = new HashMap<>();
        synchronized (this) {
            changed.forEach(key -> changes.put(key, encode(data.get(key))));
        }
        Map<String, Object> record = ParseServer.INSTANCE.save(className, getObjectId(), changes);
        synchronized (this) {
            changed.removeAll(changes.keySet());
            objectId = (String) record.get("objectId");
            updatedAt = (Date) record.get("updatedAt");
        }
    }

    public Task<Void> saveInBackground() {
        return Task.callInBackground(() -> {
            save();
            return null;
        });
    }

    public void delete() throws ParseException {
        ParseServer.INSTANCE.delete(className, getObjectId());
    }

    public Task<Void> deleteInBackground() {
        return Task.callInBackground(() -> {
            delete();
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends ParseObject> T fetch() throws ParseException {
        setRecord(ParseServer.INSTANCE.get(className, getObjectId()));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends ParseObject> T fetchIfNeeded() throws ParseException {
        synchronized (this) {
            if (dataAvailable) return (T) this;
        }
        return fetch();
    }

    public <T extends ParseObject> Task<T> fetchInBackground() {
        return Task.callInBackground(this::fetch);
    }

    public <T extends ParseObject> Task<T> fetchIfNeededInBackground() {
        return Task.callInBackground(this::fetchIfNeeded);
    }
}
