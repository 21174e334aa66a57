// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<ItemStack> drops = new ArrayList<>();
    private int particles;

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(new Location(this, x, y, z)));
    }

    /**
     * This stub only adds count to a counter, unlike Bukkit, which shows the particles to players.
     */
    public <T> void spawnParticle(Particle particle, Location location, int count, T data) { particles += count; }

    public void dropItemNaturally(Location location, ItemStack item) { drops.add(item); }

    public int getParticles() { return particles; }

    public List<ItemStack> getDrops() { return drops; }
}
