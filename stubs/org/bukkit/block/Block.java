// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
    private final Location location;
    private Material type = Material.AIR;

    public Block(Location location) { this.location = location; }

    public Location getLocation() { return location; }

    public Material getType() { return type; }

    /**
     * The type lives only in this object. Bukkit's Block is an interface whose setType changes the
     * world.
     */
    public void setType(Material type) { this.type = type; }
}
