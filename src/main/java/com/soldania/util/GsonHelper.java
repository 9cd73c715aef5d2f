/*
 * Lazily creates a single GsonHelper that takes its settings from a freshly made f. The
 * constructor copies that object's factory lists into one ordered list, adds date adapters when a
 * date pattern or usable styles are set, and builds the com.google.gson.e instance from those
 * settings. fromJson then reads a string through a JsonReader into the requested class and casts
 * the result, returning null on null input or on any failure, which is reported through
 * LogUtils.errorWithTrace.
 */
package com.soldania.util;

import com.google.gson.DefaultDateTypeAdapter;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.f;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * This Class handles all json formatting related activities for data models
 */
public class GsonHelper {

    private static final String TAG = GsonHelper.class.getSimpleName();

    private static GsonHelper instance = null;

    private com.google.gson.e gson;

    private f builder;

    private GsonHelper() {
        builder = new f();

        f builder = this.builder;
        List<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
        hierarchyFactories.addAll(builder.factories);
        // The reversed factories come before the hierarchy factories. This order decides which
        // factory is asked first.
        Collections.reverse(hierarchyFactories);
        hierarchyFactories.addAll(builder.hierarchyFactories);
        // register the type adapters for date
        String datePattern = builder.datePattern;
        int dateStyle = builder.dateStyle;
        int timeStyle = builder.timeStyle;
        // When datePattern is null or only whitespace and either style equals 2, no date adapter
        // is added at all.
        if (datePattern != null && !"".equals(datePattern.trim())) {
            DefaultDateTypeAdapter dateTypeAdapter = new DefaultDateTypeAdapter(datePattern);
            // One adapter instance serves Date, Timestamp and java.sql.Date, added in that order.
            hierarchyFactories.add(TreeTypeAdapter.newFactory(TypeToken.get(Date.class), dateTypeAdapter));
            hierarchyFactories.add(TreeTypeAdapter.newFactory(TypeToken.get(Timestamp.class), dateTypeAdapter));
            hierarchyFactories.add(TreeTypeAdapter.newFactory(TypeToken.get(java.sql.Date.class), dateTypeAdapter));
        } else if (dateStyle != 2 && timeStyle != 2) {
            DefaultDateTypeAdapter dateTypeAdapter = new DefaultDateTypeAdapter(dateStyle, timeStyle);
            hierarchyFactories.add(
                    TreeTypeAdapter.newFactory(TypeToken.get(Date.class), dateTypeAdapter));
            hierarchyFactories.add(
                    TreeTypeAdapter.newFactory(TypeToken.get(Timestamp.class), dateTypeAdapter));
            hierarchyFactories.add(
                    TreeTypeAdapter.newFactory(
                            TypeToken.get(java.sql.Date.class), dateTypeAdapter));
        }
        gson = new com.google.gson.e(builder.excluder, builder.fieldNamingPolicy, builder.instanceCreators,
                builder.serializeNulls,
                builder.complexMapKeySerialization,
                builder.generateNonExecutableJson,
                builder.escapeHtmlChars, builder.prettyPrinting, builder.lenient,
                builder.serializeSpecialFloatingPointValues, builder.longSerializationPolicy, hierarchyFactories);
    }

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public synchronized static GsonHelper getInstance() {

        if (instance == null) instance = new GsonHelper();
        return instance;
    }


    /**
     * The raw Class and the unchecked return cast mean that a caller assigning to a different type
     * than c gets a ClassCastException at its own call site, not inside this method.
     */
    public final <T> T fromJson(String response, Class c) {
        Object object = null;
        if (response != null)
            try {
                com.google.gson.e gson1 = this.gson;
                Object result;
                if (response == null) {
                    result = null;
                } else {
                    StringReader stringReader = new StringReader(response);
                    JsonReader jsonReader = new JsonReader(stringReader);
                    // The reader is made lenient or strict to match the setting copied into gson1.
                    jsonReader.setLenient(gson1.lenient);
                    Object parsed = gson1.fromJson(jsonReader, c);
                    com.google.gson.e.assertFullConsumption(parsed, jsonReader);
                    result = parsed;
                }
                // Primitives.wrap maps a primitive class such as int.class to Integer, so the cast
                // works for primitive requests too.
                object = Primitives.wrap(c).cast(result);
            } catch (JsonSyntaxException jse) {
                String message = "JsonSyntaxException: " + jse.toString();
                LogUtils.errorWithTrace(TAG, message, jse);
            } catch (JsonIOException ex) {
                String message = "JsonIOException " + ex.toString();
                LogUtils.errorWithTrace(TAG, message, ex);
            } catch (Exception ex) {
                String message = ex.toString();
                LogUtils.errorWithTrace(TAG, message, ex);
            }
        // Null input skips parsing and returns null without logging; parse errors are logged and
        // also return null.
        return (T) object;
    }
}
