// Stand-in for Fabric (not served): with() keeps the kits so getKit() can find them.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Does no setup: with() only records kits for getKit().
 */
public final class Fabric {
    private static Kit[] kits = new Kit[0];

    private Fabric() {}

    public static Fabric with(Context context, Kit... registered) {
        kits = registered.clone();
        return new Fabric();
    }

    public static <T extends Kit> T getKit(Class<T> type) {
        for (Kit kit : kits) if (type.isInstance(kit)) return type.cast(kit);
        return null;
    }
}
