/*
 * Plays the plug-in's main uses through console lines from ServerTest: start-up files and command,
 * giving and placing the zone block, what strangers are refused, the zone, flags and members
 * menus, removing a zone, particles, and saving two zones across a restart; the last tests call
 * LangStorage and FileChecker directly. Output is matched as console text: fired events with their
 * cancelled state, player messages without colour codes, and inventories when they change.
 */
package ifly.imperialroma.tranquilZone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galravia.utils.file.FileChecker;

import ifly.imperialroma.tranquilZone.gui.FlagsList;
import ifly.imperialroma.tranquilZone.storage.LangStorage;
import ifly.imperialroma.tranquilZone.zone.BlockZone;
import ifly.imperialroma.tranquilZone.zoneflags.FlagRegister;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.junit.jupiter.api.Test;

// what players and admins do with the plug-in, one test each
class TranquilZoneTest extends ServerTest {
    @Test
    void startSetsUpLangFlagsCommandAndMetrics() throws Exception {
        Path plugins = folder.toPath().resolve("plugins");
        String lang = Files.readString(plugins.resolve("TranquilZone/lang.yml"));
        assertTrue(lang.contains("Fighting is not allowed in this zone") && lang.contains("Change zone flags"));
        // The flag registry must iterate exactly pvp, build and openchest in that order, the order
        // of the slots named in ServerTest.
        assertEquals(List.of("pvp", "build", "openchest"), List.copyOf(FlagRegister.getFlagHashMap().keySet()));
        assertTrue(Files.readString(plugins.resolve("bStats/config.yml")).contains("serverUuid"));
        assertTrue(run("Bob cmd tranquilzone help").contains("Bob: /tranquilzone admin giveblock"));
    }

    @Test
    void giveBlockNeedsPermission() {
        assertTrue(run("op Alice", "Alice cmd tranquilzone admin giveblock").contains("Alice has:\n  0: BlockZone\n"));
        String bob = run("Bob cmd tranquilzone admin giveblock");
        // Without the permission, the command answers with its usage line and gives nothing, so no
        // 'Bob has' inventory line appears.
        assertTrue(bob.contains("Bob: /tranquilzone admin giveblock") && !bob.contains("Bob has"));
    }

    @Test
    void placingZoneBlockCreatesSavedZone() throws Exception {
        placeZone();
        run("Bob place 30 64 30 IRON_BLOCK");
        assertEquals(1, TranquilZone.getInstance().getBlockZoneList().size());
        BlockZone zone = zone();
        assertTrue(zone.isEnable() && zone.isEnableParticle() && zone.getOwner().equals("Alice") && zone.getRadius() == 10);
        // Each zone gets its own copy of a flag, not the registry's object, so toggling one zone
        // leaves the others alone.
        assertNotSame(FlagRegister.getFlagHashMap().get("build"), zone.getFlag("build"));
        // The new zone is written to zones.yml at once, with no restart needed.
        assertTrue(Files.readString(folder.toPath().resolve("plugins/TranquilZone/zones.yml")).contains(zone.getKey() + ":\n    location:"));
    }

    @Test
    void strangersCannotBuildOrBreak() {
        placeZone();
        assertTrue(run("Bob place 7 64 7 DIRT").contains("BlockPlaceEvent: cancelled\nBob: [TranquileZone] Building in this zone is prohibited"));
        assertTrue(run("Bob break 7 64 7").contains("BlockBreakEvent: cancelled\nBob: [TranquileZone] It is forbidden to break blocks in this zone"));
        // The owner's own place and break go through.
        assertTrue(run("Alice place 7 64 7 DIRT", "Alice break 7 64 7").contains("BlockPlaceEvent: not cancelled\nBlockBreakEvent: not cancelled"));
    }

    @Test
    void strangersCannotOpenChests() {
        placeZone();
        run("Alice place 3 64 3 CHEST");
        // use fires the interact event and then, because the block is a chest, an
        // InventoryOpenEvent, which is the event refused here.
        assertTrue(run("Bob use 3 64 3").contains("InventoryOpenEvent: cancelled\nBob: [TranquileZone] It is forbidden to open the chest in this zone"));
    }

    @Test
    void pvpOffStopsFights() {
        placeZone();
        // pvp starts allowed; toggling slot 0 forbids it.
        assertTrue(run("Bob hit Alice").contains("EntityDamageByEntityEvent: not cancelled"));
        toggleFlag(0);
        assertTrue(run("Bob hit Alice").contains("EntityDamageByEntityEvent: cancelled\nBob: [TranquileZone] Fighting is not allowed in this zone"));
        // A projectile shot by Bob counts as Bob's hit.
        assertTrue(run("Bob shoot Alice").contains("EntityDamageByEntityEvent: cancelled"));
    }

    @Test
    void explosionsAndPistonsAreStopped() {
        placeZone();
        assertTrue(run("tnt 1 64 1").contains("TNTPrimeEvent: cancelled"));
        assertTrue(run("piston 1 64 1").contains("BlockPistonExtendEvent: cancelled"));
        // The creeper is 15 blocks from the centre, outside radius 10, yet its power 6 blast
        // reaches in and is cancelled.
        assertTrue(run("creeper 20 64 5 6").contains("ExplosionPrimeEvent: cancelled"));
    }

    @Test
    void zoneMenuOpensForOwnerOnly() {
        placeZone();
        // The owner sees slot 4 for effects and 11 for flags; zoneMenuActions shows 13 for status,
        // 15 for radius and 22 for members.
        assertTrue(run("Alice use 5 64 5").contains("Alice sees Zone menu:\n  4: Status of sphere effects: Enabled / Enable or disable the display of effects around the sphere\n  11: Sphere flags / Change zone flags\n"));
        assertTrue(run("Bob use 5 64 5").contains("Bob: [TranquileZone] No rights to open the center of the zone"));
    }

    @Test
    void zoneMenuActions() {
        placeZone();
        run("Alice use 5 64 5");
        // Each click on 13 flips the zone and redraws its item.
        assertTrue(run("Alice click 13").contains("13: Status: Disabled"));
        assertFalse(zone().isEnable());
        assertTrue(run("Alice click 13").contains("13: Status: Enabled"));
        assertTrue(run("Alice click 4").contains("4: Status of sphere effects: Disabled"));
        // 15 asks for the radius by chat; the console ticks once after a chat line, so the reply
        // is already printed.
        assertTrue(run("Alice click 15", "Alice chat 12").contains("Alice: [TranquileZone] You set the radius: 12 blocks"));
        assertEquals(12, zone().getRadius());
        assertTrue(run("Alice use 5 64 5", "Alice click 11").contains("Alice sees Zone flags:"));
        // 18 leaves the flags menu and 22 opens the members menu.
        assertTrue(run("Alice click 18", "Alice click 22").contains("Alice sees Zone members:"));
    }

    @Test
    void flagsMenuTogglesAndSaves() throws Exception {
        placeZone();
        // build starts off; the toggle is written to zones.yml at once.
        assertTrue(toggleFlag(1).contains("1: Flag build status: Enabled"));
        assertTrue(zone().getFlag("build").isEnable());
        assertTrue(Files.readString(folder.toPath().resolve("plugins/TranquilZone/zones.yml")).contains("build:\n        enable: true"));
        run("Alice click 1 shift");
        assertTrue(zone().getFlag("build").isEnable());
        assertTrue(run("Alice click 18").contains("Alice sees Zone menu:"));
    }

    @Test
    void membersMenuAddsAndRemoves() {
        placeZone();
        // Carol must be online to be added; 22 opens the members menu and 22 there opens the add
        // prompt.
        run("Carol tp 1 64 1", "Alice use 5 64 5", "Alice click 22", "Alice click 22");
        assertTrue(run("Alice chat Carol").contains("Alice: [TranquileZone] You have successfully added a Carol to the zone"));
        assertTrue(run("Alice use 5 64 5", "Alice click 22").contains("  0: Carol\n"));
        run("Alice click 0 shift");
        assertEquals(List.of(), zone().getMembers());
        assertTrue(run("Alice click 18").contains("Alice sees Zone menu:"));
    }

    @Test
    void ownerRemovesZone() throws Exception {
        placeZone();
        String out = run("Alice break 5 64 5");
        // Breaking the centre gives the owner the block back as a drop.
        assertTrue(out.contains("Alice: [TranquileZone] You broke the zone block\ndropped: BlockZone"));
        assertEquals(List.of(), TranquilZone.getInstance().getBlockZoneList());
        assertFalse(Files.readString(folder.toPath().resolve("plugins/TranquilZone/zones.yml")).contains("Alice"));
    }

    @Test
    void sphereEffectsEverySecond() {
        placeZone();
        // tick 20 runs one second of scheduler ticks and prints the particles spawned in it.
        assertFalse(run("tick 20").contains("particles: 0\n"));
        run("Alice use 5 64 5", "Alice click 4");
        assertTrue(run("tick 20").contains("particles: 0\n"));
        // With effects back on but the zone off, none are drawn either.
        run("Alice click 4", "Alice click 13");
        assertTrue(run("tick 20").contains("particles: 0\n"));
    }

    @Test
    void restartKeepsTwoZonesWithTheirOwnFlags() throws Exception {
        placeZone();
        run("Alice cmd tranquilzone admin giveblock", "Alice place 100 64 100");
        // toggleFlag uses 5 64 5, so only the first zone gets build on.
        toggleFlag(1);
        run("Carol tp 1 64 1", "Alice use 100 64 100", "Alice click 13", "Alice click 4", "Alice click 15", "Alice chat 12");
        run("Alice use 100 64 100", "Alice click 22", "Alice click 22", "Alice chat Carol");
        restart();
        List<BlockZone> zones = TranquilZone.getInstance().getBlockZoneList();
        // Finding zones by their centre block keeps the checks independent of the order zones load
        // in.
        BlockZone first = TranquilZone.getInstance().getBlockZoneFromCentralBlockLocation(new Location(Bukkit.getWorld("world"), 5, 64, 5));
        BlockZone second = TranquilZone.getInstance().getBlockZoneFromCentralBlockLocation(new Location(Bukkit.getWorld("world"), 100, 64, 100));
        assertEquals(2, zones.size());
        assertTrue(!second.isEnable() && !second.isEnableParticle() && second.getRadius() == 12 && second.getMembers().equals(List.of("Carol")));
        assertTrue(first.getFlag("build").isEnable() && first.getOwner().equals("Alice") && first.isEnable() && first.isEnableParticle());
        // Only one zone has build off, so the toggle stayed with its own zone.
        assertEquals(1, zones.stream().filter(zone -> !zone.getFlag("build").isEnable()).count());
    }

    @Test
    void flagsListAddsMissingFlags() {
        placeZone();
        BlockZone zone = zone();
        zone.getFlags().remove(zone.getFlag("build"));
        new FlagsList("Flags", 3, zone.getZoneMainGui(), zone).open(Bukkit.getPlayer("Alice"));
        // Slot 0 is pvp, which the zone still has; slot 1 adds the missing build back as a fresh
        // copy.
        assertTrue(run("Alice click 0").contains("Alice: Allrady exists"));
        run("Alice click 1");
        assertNotSame(FlagRegister.getFlagHashMap().get("build"), zone.getFlag("build"));
    }

    @Test
    void settingsFile() throws Exception {
        File file = new File(folder, "settings/lang.yml");
        LangStorage lang = new LangStorage(file.getPath());
        // LangStorage makes the missing file with its defaults and returns values with & codes
        // turned into §.
        assertEquals("§bBack", lang.getString("gui.backbutton"));
        assertEquals("§bYou have successfully added a §aBob §bto the zone", lang.getFormatted("actions.addplayer.success", Map.of("{player}", "Bob")));
        assertTrue(lang.setParam("gui.backbutton", "&cReturn"));
        // setParam changes only keys that already exist.
        assertFalse(lang.setParam("gui.nothing", "&cReturn"));
        Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("&cReturn", "&aHome"));
        // reload picks up edits made to the file on disk.
        lang.reload();
        assertEquals("§aHome", lang.getString("gui.backbutton"));
        File area = new File(folder, "settings/area.yml");
        // needle declares keys with defaults that FileChecker writes when they are missing; the
        // title becomes the file's first comment line.
        FileChecker checker = new FileChecker(area.getPath(), "Zone settings") {
            @Override
            public void needle() {
                addParam("area.size", 10);
            }
        };
        assertEquals(10.0, checker.getDouble("area.size"));
        assertTrue(Files.readString(area.toPath()).startsWith("# Zone settings"));
    }
}
