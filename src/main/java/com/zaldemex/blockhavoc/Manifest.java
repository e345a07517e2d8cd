/*
 * Exposes one permission name string as the constant Manifest.permission.C2D_MESSAGE.
 */
package com.zaldemex.blockhavoc;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zaldemex.blockhavoc.permission.C2D_MESSAGE";
    }
}
