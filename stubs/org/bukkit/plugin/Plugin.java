// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
    File getDataFolder();

    boolean isEnabled();
}
