package com.soldania.network;

import okhttp3.CacheControl;
import okhttp3.Request;

import java.util.concurrent.TimeUnit;

/**
 * Keeps one shared builder and sets its cache directive on every call
 */
public final class HttpClientFactory {

    private Request.Builder clientBuilder;
    public Request.Builder getClient(boolean forceCacheRefresh) {

        // Built on first use and then shared, so each call also changes the builder already
        // returned to earlier callers.
        if(clientBuilder == null) {
            clientBuilder = new Request.Builder();
        }

        // each branch sets a different cache flag, both with a one day limit
        if(forceCacheRefresh) {
            CacheControl.Builder cacheControl = new CacheControl.Builder();
            cacheControl.onlyIfCached();
            clientBuilder.cacheControl(cacheControl.maxAge(1, TimeUnit.DAYS).build());
        } else {
            CacheControl.Builder cacheControl = new CacheControl.Builder();
            cacheControl.noCache();
            clientBuilder.cacheControl(cacheControl.maxAge(1, TimeUnit.DAYS).build());
        }

        return clientBuilder;
    }
}
