// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    final Map<String, Object> defaults = new LinkedHashMap<>();
    String header;

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            if (file.exists() && new Yaml().load(Files.readString(file.toPath())) instanceof Map<?, ?> map) config.load(map);
        } catch (IOException e) {
            // This stub throws here; Bukkit's loadConfiguration logs a read error and returns an
            // empty configuration instead.
            throw new UncheckedIOException(e);
        }
        return config;
    }

    public void addDefault(String path, Object value) { defaults.put(path, value); }

    public YamlConfigurationOptions options() { return new YamlConfigurationOptions(this); }

    @Override
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String text = new Yaml(options).dump(toMap());
        Files.writeString(file.toPath(), header == null ? text : "# " + header.replace("\n", "\n# ") + "\n" + text);
    }
}
