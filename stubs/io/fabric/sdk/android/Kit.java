// Stand-in for Fabric's Kit (Fabric is not served): the type of what Fabric.with registers.
package io.fabric.sdk.android;

/**
 * Has no members, unlike Fabric's Kit.
 */
public abstract class Kit {
}
