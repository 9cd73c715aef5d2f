// Stand-in for Gson's former com.google.gson.DefaultDateTypeAdapter (gone from gson 2.10) under
// the name the app calls; hands on to the real gson's own date adapter.
package com.google.gson;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * Writes dates (java.sql ones too) as text and reads text as java.util.Date through
 * java.text.DateFormat, falling back to ISO 8601.
 */
public final class DefaultDateTypeAdapter extends TypeAdapter<Date> {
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
    public void write(JsonWriter out, Date value) throws IOException {
        delegate.write(out, value);
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        return delegate.read(in);
    }
}
