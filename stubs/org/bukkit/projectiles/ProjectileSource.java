// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
