// Stand-in for the Crashlytics kit: a Fabric kit that does nothing more.
package com.a.a;

import io.a.a.a.Kit;

public final class a_2 extends Kit {

    public a_2() {
        super("Crashlytics");
    }
}
