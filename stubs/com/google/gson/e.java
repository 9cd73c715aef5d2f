// Stand-in for Gson under the short name the app builds by hand (the real Gson can't be built
// that way); builds a real com.google.gson.Gson from the builder settings and hands reading on to it.
package com.google.gson;

import com.google.gson.internal.Excluder;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class e {
    public boolean lenient;

    private final Gson gson;

    /** Factories are asked in list order, before gson's built-in adapters. */
    public e(Excluder excluder, FieldNamingStrategy fieldNaming,
            Map<Type, InstanceCreator<?>> instanceCreators, boolean serializeNulls,
            boolean complexMapKeys, boolean nonExecutableJson, boolean escapeHtml,
            boolean prettyPrinting, boolean lenient, boolean specialFloatingPointValues,
            LongSerializationPolicy longPolicy, List<TypeAdapterFactory> factories) {
        GsonBuilder builder = new GsonBuilder()
                .setFieldNamingStrategy(fieldNaming)
                .setLongSerializationPolicy(longPolicy)
                // the given excluder decides on modifiers too
                .excludeFieldsWithModifiers()
                .addSerializationExclusionStrategy(new Exclusion(excluder, true))
                .addDeserializationExclusionStrategy(new Exclusion(excluder, false));
        for (Map.Entry<Type, InstanceCreator<?>> entry : instanceCreators.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        if (serializeNulls) builder.serializeNulls();
        if (complexMapKeys) builder.enableComplexMapKeySerialization();
        if (nonExecutableJson) builder.generateNonExecutableJson();
        if (!escapeHtml) builder.disableHtmlEscaping();
        if (prettyPrinting) builder.setPrettyPrinting();
        if (lenient) builder.setLenient();
        if (specialFloatingPointValues) builder.serializeSpecialFloatingPointValues();
        // GsonBuilder asks the last registered factory first, so register from the end.
        for (int i = factories.size() - 1; i >= 0; i--) {
            builder.registerTypeAdapterFactory(factories.get(i));
        }
        gson = builder.create();
        this.lenient = lenient;
    }

    /** Reads one value of the type; the reader's own leniency holds. */
    public <T> T fromJson(JsonReader reader, Class<T> type) {
        return gson.fromJson(reader, (Type) type);
    }

    /** Throws unless the reader is at the end of the document (a null value is not checked). */
    public static void assertFullConsumption(Object value, JsonReader reader) {
        try {
            if (value != null && reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("JSON document was not fully consumed.");
            }
        } catch (MalformedJsonException ex) {
            throw new JsonSyntaxException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new JsonIOException(ex.getMessage(), ex);
        }
    }

    /** Asks the given excluder about each class and field. */
    private static final class Exclusion implements ExclusionStrategy {
        private final Excluder excluder;
        private final boolean serialize;

        Exclusion(Excluder excluder, boolean serialize) {
            this.excluder = excluder;
            this.serialize = serialize;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes attributes) {
            try {
                Field field = attributes.getDeclaringClass().getDeclaredField(attributes.getName());
                return excluder.excludeField(field, serialize);
            } catch (NoSuchFieldException ex) {
                throw new IllegalStateException(ex);
            }
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return excluder.excludeClass(type, serialize);
        }
    }
}
