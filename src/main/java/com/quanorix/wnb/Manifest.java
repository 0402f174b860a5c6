/*
 * Holds permission names as string constants, one platform permission and one app-specific
 * push-message permission, for code to reference.
 */
package com.quanorix.wnb;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final java.lang.String INTERACT_ACROSS_USERS_FULL =
            "android.permission.INTERACT_ACROSS_USERS_FULL";
        public static final java.lang.String JPUSH_MESSAGE =
            "com.quanorix.wnb.permission.JPUSH_MESSAGE";

        public permission() {
        }
    }
}
