// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, SHIFT_LEFT;

    public boolean isShiftClick() { return this == SHIFT_LEFT; }

    /** The stand-in knows left clicks only. */
    public boolean isLeftClick() { return true; }
}
