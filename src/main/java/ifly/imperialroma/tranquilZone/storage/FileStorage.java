package ifly.imperialroma.tranquilZone.storage;

import ifly.imperialroma.tranquilZone.TranquilZone;
import ifly.imperialroma.tranquilZone.zone.BlockZone;
import ifly.imperialroma.tranquilZone.zoneflags.Flag;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Persists every zone in zones.yml under "zone.<key>". Each write method saves the whole file at
 * once and rethrows a failed save unchecked.
 */
public class FileStorage {
     /**
      * Resolved when the object is built, so the plugin instance must already be available by
      * then.
      */
     File f = new File(TranquilZone.getInstance().getDataFolder() + File.separator + "zones.yml");
     FileConfiguration config;
    public FileStorage(){
        if(!f.exists()){
            try {
                f.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // The file is created first so it exists for loading. An empty file loads as an empty
        // configuration, and loadZones then returns an empty list.
        config = YamlConfiguration.loadConfiguration(f);
    }
    public void setFlag(BlockZone blockZone, Flag flag) {
        ConfigurationSection zones = config.getConfigurationSection("zone");
        if(zones != null) {
            // Only a zone that has already been saved gets its flag updated. For an unknown key
            // nothing is written or saved.
            ConfigurationSection blockzone = zones.getConfigurationSection(blockZone.getKey());
            if(blockzone != null) {
                ConfigurationSection flagsection = blockzone.getConfigurationSection("flags");
                if(flagsection == null) {
                    flagsection = blockzone.createSection("flags");
                }
                flagsection.set(flag.getKey() + ".enable", flag.isEnable());
                try {
                    config.save(f);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

        }
    }

    public void remove(BlockZone blockZone) {
        ConfigurationSection zones = config.getConfigurationSection("zone");
        if(zones != null) {
            // Setting a key to null deletes that zone's whole subtree.
            zones.set(blockZone.getKey(), null);
        }
        // The file is saved even when no zone section exists.
        try {
            config.save(f);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public List<BlockZone> loadZones(){
        List<BlockZone> blockZoneList = new ArrayList<>();
        ConfigurationSection zones = config.getConfigurationSection("zone");
        if(zones != null) {
            for(String zoneid : zones.getKeys(false)){
               ConfigurationSection zonesection = zones.getConfigurationSection(zoneid);
               // Missing coordinates read as 0, because getInt falls back to 0.
               int x = zonesection.getInt("location.x");
                int y = zonesection.getInt("location.y");
                int z = zonesection.getInt("location.z");
                String worldname = zonesection.getString("location.world");
                Location location = new Location(Bukkit.getWorld(worldname),x,y,z);
                Block block = location.getBlock();
                String owner = zonesection.getString("owner");
                boolean enable = zonesection.getBoolean("enable");
                boolean enableparticle = zonesection.getBoolean("enableparticle");
                ConfigurationSection flagsection = zonesection.getConfigurationSection("flags");
                // The constructor already starts the particle task, so the enable check below has
                // to stop it again for disabled zones.
                BlockZone blockZone = new BlockZone(block,owner);
                blockZone.setEnableParticle(enableparticle);
                // If no radius was stored, the zone keeps the default radius it was constructed
                // with.
                blockZone.setRadius(zonesection.getInt("radius", blockZone.getRadius()));
                blockZone.getMembers().addAll(zonesection.getStringList("members"));
                // Flag keys in the file that match no registered flag are skipped. Registered
                // flags missing from the file keep their cloned defaults.
                for(String flagkey : flagsection.getKeys(false)){
                    ConfigurationSection flagfile = flagsection.getConfigurationSection(flagkey);
                   Flag bzflag = blockZone.getFlag(flagkey);
                   if(bzflag != null) {
                       bzflag.setEnable(flagfile.getBoolean("enable"));
                   }
                }
                // Restores the stored key, so getKey does not generate a fresh random one and a
                // later save overwrites the same entry.
                blockZone.setKey(zoneid);
                if(enable){
                blockZone.start();
                }
                else {
                    blockZone.stop();
                }
                blockZoneList.add(blockZone);
            }
        }
        return blockZoneList;
    }

    public void saveZone(BlockZone zone) {
        // createSection replaces the zone's whole section, so members or flags removed in memory
        // do not survive from an earlier save.
        ConfigurationSection section = config.createSection("zone." + zone.getKey());
        section.set("location.x", zone.getCenterLocation().getBlockX());
        section.set("location.y", zone.getCenterLocation().getBlockY());
        section.set("location.z", zone.getCenterLocation().getBlockZ());
        section.set("location.world", zone.getCenterLocation().getWorld().getName());
        section.set("owner", zone.getOwner());
        section.set("enableparticle",zone.isEnableParticle());
        section.set("enable",zone.isEnable());
        section.set("radius",zone.getRadius());
        section.set("members",zone.getMembers());
       for(Flag flag : zone.getFlags()){
           // Each flag ends up at "flags.<flagkey>.enable", the path that setFlag and loadZones
           // read.
           ConfigurationSection flagsection = section.createSection("flags." + flag.getKey());
           flagsection.set("enable",flag.isEnable());
       }

        try {
            config.save(f);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }
}
