// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit;

public record NamespacedKey(String key) {
    public static NamespacedKey fromString(String key) {
        // No check here. Bukkit gives null for an invalid key and keeps namespace and key apart.
        return new NamespacedKey(key.contains(":") ? key : "minecraft:" + key);
    }
}
