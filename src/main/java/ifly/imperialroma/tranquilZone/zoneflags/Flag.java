/*
 * A named, switchable zone setting with the material and description used to show it in a menu.
 * Because equality and hashing look only at the key, a set or map keeps one flag per key whatever
 * its enabled state.
 */
package ifly.imperialroma.tranquilZone.zoneflags;

import org.bukkit.Material;

public class Flag {
    private final String key;
    private boolean enable;
    private final Material guiMaterial;
    private final String description;

    public Flag(String key, boolean enable, Material guiMaterial, String description) {
        this.key = key;
        this.enable = enable;
        this.guiMaterial = guiMaterial;
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Material getGuiMaterial() {
        return guiMaterial;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public Flag clone() {
        // Copies every field, so toggling the copy leaves the original unchanged.
        return new Flag(key, enable, guiMaterial, description);
    }

    // flags are the same flag when their keys are
    @Override
    public boolean equals(Object o) {
        return o instanceof Flag flag && key.equals(flag.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
