// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit.persistence;

public final class PersistentDataType<T> {
    public static final PersistentDataType<String> STRING = new PersistentDataType<>();
}
