package ifly.imperialroma.tranquilZone;

import console.Console;

import ifly.imperialroma.tranquilZone.zone.BlockZone;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

// runs TranquilZone in the stand-in server and plays console lines against it
abstract class ServerTest {
    @TempDir
    File folder;
    Console console;

    @BeforeEach
    void start() throws Exception {
        console = new Console(folder);
    }

    @AfterEach
    void stop() {
        console.run("stop");
    }

    void restart() throws Exception {
        // Same temp folder, so zones.yml and lang.yml written before are read by the new server.
        stop();
        start();
    }

    String run(String... lines) {
        // Output of every line, joined in order.
        return Arrays.stream(lines).map(console::run).collect(Collectors.joining());
    }

    // Alice, an op, places a zone block at 5 64 5; players join at 0 64 0, inside it
    String placeZone() {
        return run("op Alice", "Alice cmd tranquilzone admin giveblock", "Alice place 5 64 5");
    }

    BlockZone zone() {
        // Only valid once a zone is placed; the first in the list.
        return TranquilZone.getInstance().getBlockZoneList().get(0);
    }

    // slot 0: pvp, 1: build, 2: openchest
    String toggleFlag(int slot) {
        // Slot 11 of the zone menu opens the flags menu.
        return run("Alice use 5 64 5", "Alice click 11", "Alice click " + slot);
    }
}
