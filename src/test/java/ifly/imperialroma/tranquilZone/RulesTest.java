/*
 * Checks finer zone rules by playing console lines through ServerTest; most tests call placeZone
 * first, so Alice owns a zone of radius 10 at 5 64 5 and players join inside it. Members and
 * enabled flags let others act, a disabled zone protects nothing, and pvp stops if either fighter
 * is inside.
 */
package ifly.imperialroma.tranquilZone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galravia.utils.coreversion.VersionValidator;
import com.galravia.utils.coreversion.VersionValidator.EventTime;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

// the rules behind what players and admins do
class RulesTest extends ServerTest {
    /**
     * Three acts a zone refuses to strangers; the tests look for ': cancelled' in their joined
     * output, and 3 64 3 is where the chest stands.
     */
    private static final String[] STRANGER_ACTS = {"Bob place 7 64 7 DIRT", "Bob break 7 64 7", "Bob use 3 64 3"};

    /**
     * Slot 0 of the flags menu is pvp, so this turns pvp off and leaves the flags menu open for
     * the next click.
     */
    private String zoneWithChestAndPvpOff() {
        placeZone();
        run("Alice place 3 64 3 CHEST");
        return toggleFlag(0);
    }

    @Test
    void membersMayBuildBreakAndOpenChests() {
        zoneWithChestAndPvpOff();
        // Bob joins inside; 18 leaves the flags menu for the zone menu, 22 opens the members menu,
        // 22 again asks for a nickname, and the chat line answers it, making Bob a member.
        run("Bob tp 1 64 1", "Alice click 18", "Alice click 22", "Alice click 22", "Alice chat Bob");
        assertFalse(run(STRANGER_ACTS).contains(": cancelled"));
        assertTrue(run("Bob use 5 64 5").contains("Bob sees Zone menu:"));
    }

    @Test
    void flagsOnLetStrangersDoAll() {
        zoneWithChestAndPvpOff();
        run("Alice click 0", "Alice click 1", "Alice click 2");
        assertFalse(run(STRANGER_ACTS).contains(": cancelled"));
        assertTrue(run("Bob hit Alice").contains("EntityDamageByEntityEvent: not cancelled"));
    }

    @Test
    void zoneOffProtectsNothing() {
        zoneWithChestAndPvpOff();
        // 18 goes back to the zone menu and 13 switches the zone off.
        run("Alice click 18", "Alice click 13");
        assertFalse(run(STRANGER_ACTS).contains(": cancelled"));
        assertTrue(run("Bob hit Alice").contains("EntityDamageByEntityEvent: not cancelled"));
    }

    @Test
    void pvpIsStoppedWhenOnlyOneFighterIsInTheZone() {
        zoneWithChestAndPvpOff();
        // Alice stays at 0 64 0 inside the zone while Bob is far outside, yet their fight is
        // stopped in both directions.
        run("Bob tp 40 64 40");
        assertTrue(run("Bob hit Alice").contains("EntityDamageByEntityEvent: cancelled"));
        assertTrue(run("Alice hit Bob").contains("EntityDamageByEntityEvent: cancelled"));
        assertTrue(run("Carol tp 50 64 50", "Carol hit Bob").contains("EntityDamageByEntityEvent: not cancelled"));
    }

    @Test
    void explosionsOutsideTheirReachGoOn() {
        placeZone();
        // The creeper is 15 blocks from the centre, 5 past radius 10: this power 4 blast goes on,
        // while power 6 from the same spot is cancelled in TranquilZoneTest.
        assertTrue(run("creeper 20 64 5 4").contains("ExplosionPrimeEvent: not cancelled"));
        assertTrue(run("tnt 40 64 40").contains("TNTPrimeEvent: not cancelled"));
    }

    @Test
    void radiusPromptRefusesWhatIsNotANumber() {
        placeZone();
        assertTrue(run("Alice use 5 64 5", "Alice click 15", "Alice chat ten").contains("Alice: [TranquileZone] it's not a number ("));
        assertEquals(10, zone().getRadius());
        // The refused answer used up the prompt, so the next line is ordinary chat.
        assertTrue(run("Alice chat ten").contains("<Alice> ten"));
    }

    @Test
    void addingMembersRefusesUnknownOwnerAndMembers() {
        placeZone();
        // Opens the add-member prompt; each answer ends it, so it is replayed before every chat.
        String[] prompt = {"Alice use 5 64 5", "Alice click 22", "Alice click 22"};
        run("Carol tp 1 64 1");
        assertTrue(run(prompt).contains("Alice: Enter the player's nickname"));
        assertTrue(run("Alice chat Dave").contains("This player doesn't exist or is offline"));
        run(prompt);
        assertTrue(run("Alice chat alice").contains("Such a player is already a member"));
        run(prompt);
        run("Alice chat Carol");
        run(prompt);
        assertTrue(run("Alice chat Carol").contains("Such a player is already a member"));
        assertEquals(List.of("Carol"), zone().getMembers());
        String out = "";
        // Adds P1 to P18, each joining inside first; with Carol that makes 19, so the 18th add is
        // refused, and out keeps only that last round.
        for (int i = 1; i <= 18; i++) out = run("P" + i + " tp 1 64 1", prompt[0], prompt[1], prompt[2], "Alice chat P" + i);
        assertTrue(out.contains("The zone has no room for more members") && zone().getMembers().size() == 18);
    }

    @Test
    void onlyTheOwnerBreaksTheCentreAndCreativeDropsNothing() {
        placeZone();
        assertTrue(run("Bob break 5 64 5").contains("BlockBreakEvent: cancelled\nBob: [TranquileZone] It is forbidden to break blocks in this zone"));
        assertEquals(1, TranquilZone.getInstance().getBlockZoneList().size());
        String out = run("Alice mode creative", "Alice break 5 64 5");
        assertTrue(out.contains("You broke the zone block") && !out.contains("dropped"));
    }

    @Test
    void zonesComeBackOffAndWithoutEffectsAsSaved() throws Exception {
        Files.writeString(folder.toPath().resolve("plugins/TranquilZone/zones.yml"), """
                zone:
                  z1:
                    location: {x: 5, y: 64, z: 5, world: world}
                    owner: Alice
                    enableparticle: false
                    enable: false
                    flags: {pvp: {enable: false}, build: {enable: true}}
                """);
        restart();
        assertTrue(!zone().isEnable() && !zone().isEnableParticle() && zone().getKey().equals("z1"));
        // openchest, absent from the file, still exists after loading and reads as off.
        assertTrue(!zone().getFlag("pvp").isEnable() && zone().getFlag("build").isEnable() && !zone().getFlag("openchest").isEnable());
    }

    @Test
    void langFileKeepsTheOwnersValues() throws Exception {
        Path lang = folder.toPath().resolve("plugins/TranquilZone/lang.yml");
        Files.writeString(lang, Files.readString(lang).replace("Building in this zone is prohibited", "No building here"));
        restart();
        placeZone();
        assertTrue(run("Bob place 7 64 7 DIRT").contains("Bob: [TranquileZone] No building here"));
        assertTrue(Files.readString(lang).contains("No building here"));
    }

    @Test
    void versionValidatorComparesNumberByNumber() {
        // the stand-in server runs 1.21.4
        assertTrue(VersionValidator.check("1.17.2", EventTime.AFTER, TranquilZone.getInstance()));
        // Numbers compare one by one: 21 beats 3, though as text '21' sorts before '3'.
        assertTrue(VersionValidator.check("1.3", EventTime.AFTER, TranquilZone.getInstance()));
        // 10 is more than 4, so 1.21.10 comes later and the server is not after it.
        assertFalse(VersionValidator.check("1.21.10", EventTime.AFTER, TranquilZone.getInstance()));
        assertFalse(VersionValidator.check("1.21.4", EventTime.AFTER, TranquilZone.getInstance()));
    }
}
