/*
 * Part of the backend stand-in (see Backend): the in-memory store. Records are JSON objects kept
 * by kind ("tender", "user", ...), seeded from seed-home.json, seed-personal.json and
 * seed-core.json beside this file (each an object: kind -> array of records). A record's "id" is
 * a number the store assigns when a new record has none.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    private final Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();

    Store() {
        for (String name : new String[]{"seed-home.json", "seed-personal.json", "seed-core.json"}) {
            InputStream in = Store.class.getResourceAsStream(name);
            if (in == null) {
                continue;
            }
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> kind : seed.entrySet()) {
                for (JsonElement record : kind.getValue().getAsJsonArray()) {
                    add(kind.getKey(), record.getAsJsonObject());
                }
            }
        }
    }

    /** The live list of a kind (empty when the kind has no records yet). */
    public synchronized List<JsonObject> list(String kind) {
        return kinds.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> where(String kind, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : list(kind)) {
            if (test.test(record)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The first record whose field, read as text, equals value; null when none. */
    public synchronized JsonObject find(String kind, String field, Object value) {
        for (JsonObject record : list(kind)) {
            if (record.has(field) && !record.get(field).isJsonNull()
                    && text(record.get(field)).equals(String.valueOf(value))) {
                return record;
            }
        }
        return null;
    }

    public JsonObject get(String kind, Object id) {
        return find(kind, "id", id);
    }

    /** Adds a record, giving it the next id when it has none; returns it. */
    public synchronized JsonObject add(String kind, JsonObject record) {
        if (!record.has("id")) {
            int max = 0;
            for (JsonObject other : list(kind)) {
                max = Math.max(max, other.get("id").getAsInt());
            }
            record.addProperty("id", max + 1);
        }
        list(kind).add(record);
        return record;
    }

    public synchronized boolean remove(String kind, Object id) {
        return list(kind).remove(get(kind, id));
    }

    /** Copies of the records, so a reply can add or drop fields without touching the store. */
    public static JsonArray copies(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            array.add(record.deepCopy());
        }
        return array;
    }

    public static String text(JsonElement element) {
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
