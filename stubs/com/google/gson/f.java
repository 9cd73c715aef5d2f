// Stand-in for Gson's GsonBuilder under the short name the app reads field by field; its fields
// hold the real builder's defaults, which com.google.gson.e hands on to the real gson.
package com.google.gson;

import com.google.gson.internal.Excluder;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class f {
    public Excluder excluder = Excluder.DEFAULT;
    public LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
    public FieldNamingStrategy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
    public final Map<Type, InstanceCreator<?>> instanceCreators = new HashMap<>();
    public final List<TypeAdapterFactory> factories = new ArrayList<>();
    public final List<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
    public boolean serializeNulls;
    /** Null for none. */
    public String datePattern;
    public int dateStyle = DateFormat.DEFAULT;
    public int timeStyle = DateFormat.DEFAULT;
    public boolean complexMapKeySerialization;
    public boolean serializeSpecialFloatingPointValues;
    public boolean escapeHtmlChars = true;
    public boolean prettyPrinting;
    public boolean generateNonExecutableJson;
    public boolean lenient;
}
