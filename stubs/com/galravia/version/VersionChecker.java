// Stand-in for the maker's update check: the service that gives the newest version of a plug-in can't be had here.
package com.galravia.version;

import org.bukkit.Bukkit;

public class VersionChecker {
    public VersionChecker(int id, String url) {
        Bukkit.getLogger().info("Update check for plug-in #" + id + " (" + url + ") is not made: the update service is not reachable here");
    }
}
