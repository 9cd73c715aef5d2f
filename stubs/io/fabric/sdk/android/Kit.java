// Stand-in for a Fabric kit: the base of the Crashlytics and Answers stand-ins, known by its name.
package io.fabric.sdk.android;

public abstract class Kit {

    final String name;

    protected Kit(String name) {
        this.name = name;
    }
}
