// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
// The server itself: it loads the plug-in that plugin.yml names and keeps the worlds, players and commands.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final Map<String, World> worlds = new HashMap<>();
    private final List<Player> players = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Set<String> defaultPermissions = new HashSet<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private File pluginFolder;
    private JavaPlugin plugin;

    public Server(File folder, String... worldNames) {
        this.folder = folder;
        for (String name : worldNames) worlds.put(name, new World(name));
        Bukkit.server = this;
    }

    @SuppressWarnings("unchecked")
    public void start() throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        File bStats = new File(folder, "plugins/bStats");
        bStats.mkdirs();
        // This stub writes a bStats config with enabled false before loading the plug-in; a real
        // server leaves that file to bStats.
        Files.writeString(new File(bStats, "config.yml").toPath(), "enabled: false\n");
        pluginFolder = new File(folder, "plugins/" + description.get("name"));
        ((Map<String, Map<String, Object>>) description.get("commands"))
                .forEach((name, command) -> commands.put(name, new PluginCommand((String) command.get("usage"))));
        ((Map<String, Map<String, Object>>) description.get("permissions")).forEach((name, permission) -> {
            if (Boolean.TRUE.equals(permission.get("default"))) defaultPermissions.add(name);
        });
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.setEnabled(true);
    }

    public void stop() { plugin.setEnabled(false); }

    public File getPluginFolder() { return pluginFolder; }

    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public Set<String> getDefaultPermissions() { return defaultPermissions; }

    public World getWorld(String name) { return worlds.get(name); }

    public List<Player> getOnlinePlayers() { return players; }

    public Player getPlayer(String name) {
        // Matches only a whole name, ignoring case; Bukkit's getPlayer also accepts a prefix of an
        // online player's name.
        return players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
