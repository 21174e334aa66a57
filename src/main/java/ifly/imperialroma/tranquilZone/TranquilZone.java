/*
 * Main plugin class that on enable stores a static instance, registers metrics and a version
 * checker through Liba, loads lang.yml, registers three zone flags with descriptions from it,
 * loads saved zones into an in-memory list and wires the tranquilzone command and the zone event
 * listener. Other classes reach the zone list, zone storage and language file through getInstance.
 * The lookup methods scan the list in order and return the first matching zone, or null when none
 * matches.
 */
package ifly.imperialroma.tranquilZone;

import com.galravia.Liba;

import ifly.imperialroma.tranquilZone.commands.BlockZoneCommands;
import ifly.imperialroma.tranquilZone.events.ZoneEvents;
import ifly.imperialroma.tranquilZone.storage.FileStorage;
import ifly.imperialroma.tranquilZone.storage.LangStorage;
import ifly.imperialroma.tranquilZone.zone.BlockZone;
import ifly.imperialroma.tranquilZone.zoneflags.Flag;
import ifly.imperialroma.tranquilZone.zoneflags.FlagRegister;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class TranquilZone extends JavaPlugin {
    /**
     * set first in onEnable so objects built afterwards, such as chat actions, can call
     * getInstance.
     */
    private static TranquilZone instance;

    List<BlockZone> blockZoneList = new ArrayList<>();
    FileStorage fileStorage;
    /**
     * the string has no namespace part, so fromString places the key in the minecraft namespace.
     */
    public static NamespacedKey plugin_key = NamespacedKey.fromString("tranquilzone");

    private LangStorage langstorage;

    @Override
    public void onEnable() {
        instance = this;

        Liba liba = new Liba(this);
        liba.registerMetrica(24349);
        liba.registerVersionChecker(24, "https://www.curseforge.com/minecraft/bukkit-plugins/tranquilzone");

        langstorage = new LangStorage(getDataFolder()+ File.separator+ "lang.yml");
        // the constructor already ran checkStorage; this second run repeats needle and saves only
        // if something is still missing.
        langstorage.checkStorage();

        // flags are registered after the language file is loaded because their descriptions are
        // read from it.
        FlagRegister.register("pvp", new Flag("pvp", true, Material.DIAMOND_SWORD, langstorage.getString("flags.pvp.description")));
        FlagRegister.register("build", new Flag("build", false, Material.DIRT, langstorage.getString("flags.build.description")));
        FlagRegister.register("openchest", new Flag("openchest", false, Material.CHEST, langstorage.getString("flags.openchest.description")));


        fileStorage = new FileStorage();
        // zones kept in this list are what the lookup methods below search.
        blockZoneList.addAll(fileStorage.loadZones());

        this.getServer().getPluginCommand("tranquilzone").setExecutor(new BlockZoneCommands());

        this.getServer().getPluginManager().registerEvents(new ZoneEvents(), this);
    }

    @Override
    public void onDisable() {

    }
    public static TranquilZone getInstance() {
        return instance;
    }

    public List<BlockZone> getBlockZoneList() {
        // returns the live list, so callers that add or remove zones change what every lookup
        // sees.
        return blockZoneList;
    }

    public BlockZone getPlayerInZone(Player player) {
        for (BlockZone blockZone : getBlockZoneList()) {
            // when zones overlap, the first one in list order wins.
            if (blockZone.isPlayerInSphere(player)) {
                return blockZone;
            }
        }
        return null;
    }
    public BlockZone getBlockZoneInLocation(Location location) {
        for (BlockZone blockZone : getBlockZoneList()) {
            if (blockZone.isLocationInCenter(location)) {
                return blockZone;
            }
        }
        return null;
    }

    public BlockZone getBlockZoneInLocation(Location location, int radius) {
        for (BlockZone blockZone : getBlockZoneList()) {
            // same scan as above, but with the given radius passed to isLocationInCenter.
            if (blockZone.isLocationInCenter(location, radius)) {
                return blockZone;
            }
        }
        return null;
    }
    public BlockZone getBlockZoneFromCentralBlockLocation(Location location){
        for (BlockZone blockZone : getBlockZoneList()) {
            // Location.equals compares world, coordinates, yaw and pitch, so only an exactly
            // matching location finds the zone.
            if (blockZone.getCenterLocation().equals(location)) {
                return blockZone;
            }
        }
        return null;
    }

    public FileStorage getFileStorage() {
        return fileStorage;
    }

    public LangStorage getLangstorage() {
        return langstorage;
    }
}
