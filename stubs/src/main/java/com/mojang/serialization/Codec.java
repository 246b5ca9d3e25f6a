// Library replacement for DataFixerUpper: reads a value from JSON and writes it back, with errors as
// results. Primitives are read as JsonOps reads them: a number where INT or FLOAT is asked (a boolean
// counts as 1 or 0), a boolean where BOOL is asked (a number counts as true unless 0), a string for STRING.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Every codec here reads and writes Gson JsonElements directly, and the DynamicOps passed to parse
 * and encodeStart is ignored. DataFixerUpper's codecs instead read and write through that ops, so
 * they work with any format.
 */
public interface Codec<A> {
    Codec<String> STRING = of(json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()
            ? DataResult.success(json.getAsString()) : DataResult.error("Not a string: " + json), JsonPrimitive::new);
    Codec<Integer> INT = of(json -> number(json).map(Number::intValue), JsonPrimitive::new);
    Codec<Float> FLOAT = of(json -> number(json).map(Number::floatValue), JsonPrimitive::new);
    Codec<Boolean> BOOL = of(json -> {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean()) return DataResult.success(json.getAsBoolean());
        return number(json).map(n -> n.byteValue() != 0);
    }, JsonPrimitive::new);

    DataResult<A> decodeJson(JsonElement json);

    DataResult<JsonElement> encodeJson(A value);

    private static DataResult<Number> number(JsonElement json) {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) return DataResult.success(json.getAsNumber());
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean()) return DataResult.success(json.getAsBoolean() ? 1 : 0);
        return DataResult.error("Not a number: " + json);
    }

    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, JsonElement> encoder) {
        return new Codec<>() {
            @Override
            public DataResult<A> decodeJson(JsonElement json) {
                return decoder.apply(json);
            }

            @Override
            public DataResult<JsonElement> encodeJson(A value) {
                return DataResult.success(encoder.apply(value));
            }
        };
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        // Input that is not a JsonElement fails here with a ClassCastException instead of being
        // read through ops.
        return decodeJson((JsonElement) input);
    }

    @SuppressWarnings("unchecked")
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        return (DataResult<T>) encodeJson(value);
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(JsonObject object) {
                JsonElement json = object.get(name);
                return json == null ? DataResult.error("No key " + name + " in " + object) : self.decodeJson(json);
            }

            @Override
            public DataResult<JsonObject> encode(A value, JsonObject object) {
                return self.encodeJson(value).map(json -> {
                    object.add(name, json);
                    return object;
                });
            }
        };
    }

    /** An absent field, or one that does not decode, reads as empty; empty is not written. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public DataResult<Optional<A>> decode(JsonObject object) {
                JsonElement json = object.get(name);
                return DataResult.success(json == null ? Optional.empty() : self.decodeJson(json).result());
            }

            @Override
            public DataResult<JsonObject> encode(Optional<A> value, JsonObject object) {
                if (value.isEmpty()) return DataResult.success(object);
                return self.fieldOf(name).encode(value.get(), object);
            }
        };
    }

    /** As optionalFieldOf(name), reading empty as defaultValue and not writing defaultValue. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        MapCodec<Optional<A>> optional = optionalFieldOf(name);
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(JsonObject object) {
                return optional.decode(object).map(value -> value.orElse(defaultValue));
            }

            @Override
            public DataResult<JsonObject> encode(A value, JsonObject object) {
                return optional.encode(java.util.Objects.equals(value, defaultValue) ? Optional.empty() : Optional.of(value), object);
            }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public DataResult<List<A>> decodeJson(JsonElement json) {
                if (!json.isJsonArray()) return DataResult.error("Not a json array: " + json);
                List<A> list = new ArrayList<>();
                for (JsonElement element : json.getAsJsonArray()) {
                    DataResult<A> result = self.decodeJson(element);
                    if (result.result().isEmpty()) return DataResult.error(result.host$error().orElse("Empty value"));
                    list.add(result.result().get());
                }
                return DataResult.success(List.copyOf(list));
            }

            @Override
            public DataResult<JsonElement> encodeJson(List<A> value) {
                JsonArray array = new JsonArray();
                for (A element : value) {
                    DataResult<JsonElement> result = self.encodeJson(element);
                    if (result.result().isEmpty()) return result;
                    array.add(result.result().get());
                }
                return DataResult.success(array);
            }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new Codec<>() {
            @Override
            public DataResult<Map<K, V>> decodeJson(JsonElement json) {
                if (!json.isJsonObject()) return DataResult.error("Not a JSON object: " + json);
                Map<K, V> map = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    DataResult<K> key = keyCodec.decodeJson(new JsonPrimitive(entry.getKey()));
                    DataResult<V> value = valueCodec.decodeJson(entry.getValue());
                    if (key.result().isEmpty()) return DataResult.error(key.host$error().orElse("Empty key"));
                    if (value.result().isEmpty()) return DataResult.error(value.host$error().orElse("Empty value"));
                    map.put(key.result().get(), value.result().get());
                }
                return DataResult.success(Map.copyOf(map));
            }

            @Override
            public DataResult<JsonElement> encodeJson(Map<K, V> value) {
                JsonObject object = new JsonObject();
                for (Map.Entry<K, V> entry : value.entrySet()) {
                    DataResult<JsonElement> key = keyCodec.encodeJson(entry.getKey());
                    DataResult<JsonElement> element = valueCodec.encodeJson(entry.getValue());
                    if (key.result().isEmpty()) return key;
                    if (element.result().isEmpty()) return element;
                    object.add(key.result().get().getAsString(), element.result().get());
                }
                return DataResult.success(object);
            }
        };
    }
}
