// Stand-in for Gson's former com.google.gson.DefaultDateTypeAdapter (gone from gson 2.10) under
// the name the app calls; hands on to the real gson's own date adapter.
package com.google.gson;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Writes dates (java.sql ones too) as text and reads text as the date type asked for, through
 * java.text.DateFormat, falling back to ISO 8601.
 */
public final class DefaultDateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
    private static final TypeToken<Date> DATE = TypeToken.get(Date.class);

    private final TypeAdapter<Date> delegate;

    public DefaultDateTypeAdapter(String datePattern) {
        this(com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType.DATE
                .createAdapterFactory(datePattern));
    }

    public DefaultDateTypeAdapter(int dateStyle, int timeStyle) {
        this(com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType.DATE
                .createAdapterFactory(dateStyle, timeStyle));
    }

    private DefaultDateTypeAdapter(TypeAdapterFactory factory) {
        // gson's date factory only matches the type; it does not use the Gson argument
        delegate = factory.create(null, DATE);
    }

    @Override
    public JsonElement serialize(Date value, Type type, JsonSerializationContext context) {
        return delegate.toJsonTree(value);
    }

    @Override
    public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Date date = delegate.fromJsonTree(json);
        // One adapter serves Date and its java.sql subclasses: give the type asked for.
        if (type == Timestamp.class) {
            return new Timestamp(date.getTime());
        } else if (type == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        }
        return date;
    }
}
