package com.soldania.network;

import a.d;
import a.x;

import java.util.concurrent.TimeUnit;

/**
 * Keeps one shared builder and sets its cache directive on every call
 */
public final class HttpClientFactory {

    private a.x.a_2 clientBuilder;
    public a.x.a_2 getClient(boolean forceCacheRefresh) {

        // Built on first use and then shared, so each call also changes the builder already
        // returned to earlier callers.
        if(clientBuilder == null) {
            clientBuilder = new x.a_2();
        }

        // each branch sets a different cache flag, both with a one day limit
        if(forceCacheRefresh) {
            d.a_2 cacheControl = new d.a_2();
            cacheControl.f = true;
            clientBuilder.a(cacheControl.a(1, TimeUnit.DAYS).a());
        } else {
            d.a_2 cacheControl = new d.a_2();
            cacheControl.a = true;
            clientBuilder.a(cacheControl.a(1, TimeUnit.DAYS).a());
        }

        return clientBuilder;
    }
}
