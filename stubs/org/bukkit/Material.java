// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit;

public enum Material {
    AIR, BARRIER, BLAZE_ROD, CHEST, DIAMOND_SWORD, DIRT, GREEN_WOOL, IRON_BLOCK, NETHER_STAR, PAPER, PLAYER_HEAD, RED_WOOL, REDSTONE_TORCH, STICK
}
