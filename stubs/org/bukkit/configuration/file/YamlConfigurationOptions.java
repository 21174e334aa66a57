// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    private final YamlConfiguration config;

    YamlConfigurationOptions(YamlConfiguration config) { this.config = config; }

    public YamlConfigurationOptions header(String header) {
        config.header = header;
        return this;
    }

    /** With true, each default that is not set yet is written into the configuration. */
    public YamlConfigurationOptions copyDefaults(boolean copy) {
        if (copy) config.defaults.forEach((path, value) -> {
            if (!config.isSet(path)) config.set(path, value);
        });
        return this;
    }
}
