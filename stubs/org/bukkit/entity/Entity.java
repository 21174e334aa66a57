// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
    private Location location;

    public Entity(Location location) { this.location = location; }

    public Location getLocation() { return location; }

    public void teleport(Location location) { this.location = location; }
}
