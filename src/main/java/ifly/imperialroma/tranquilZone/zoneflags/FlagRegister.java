/*
 * A program-wide registry of flags by key in insertion order; registering a key again replaces its
 * flag but keeps its position.
 */
package ifly.imperialroma.tranquilZone.zoneflags;

import java.util.LinkedHashMap;
import java.util.Map;

public class FlagRegister {
    private static final Map<String, Flag> flagHashMap = new LinkedHashMap<>();

    public static void register(String key, Flag flag) {
        flagHashMap.put(key, flag);
    }

    public static Map<String, Flag> getFlagHashMap() {
        return flagHashMap;
    }
}
