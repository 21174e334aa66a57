// Console of the stand-in server (not part of the plug-in): starts the server with TranquilZone and plays one
// player action a line, printing the messages players get, the menus they see and the events fired.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.TNTPrimeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Console {
    private final Server server;
    private final World world;
    private final Map<String, String> shown = new HashMap<>();
    private final Map<Player, Integer> read = new HashMap<>();
    private StringBuilder out;
    private int drops;

    public Console(File folder) throws Exception {
        server = new Server(folder, "world");
        world = server.getWorld("world");
        server.start();
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File(args.length > 0 ? args[0] : "target/server"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = in.readLine();
            System.out.print(console.run(line == null ? "stop" : line));
        } while (line != null && !line.trim().equals("stop"));
    }

    /** Plays one line and returns what it prints. */
    public String run(String line) {
        out = new StringBuilder();
        String[] w = line.trim().split(" +");
        try {
            switch (w[0]) {
                case "" -> { }
                case "stop" -> server.stop();
                case "op" -> player(w[1]).setOp(true);
                case "tnt" -> fire(new TNTPrimeEvent(location(w, 1).getBlock()));
                case "piston" -> fire(new BlockPistonExtendEvent(location(w, 1).getBlock()));
                case "creeper" -> fire(new ExplosionPrimeEvent(new Entity(location(w, 1)), Float.parseFloat(w[4])));
                case "tick" -> {
                    int particles = world.getParticles();
                    for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.getScheduler().tick();
                    print("particles: " + (world.getParticles() - particles));
                }
                default -> act(player(w[0]), w);
            }
        } catch (RuntimeException e) {
            print("can't play \"" + line + "\": " + e);
        }
        for (Player player : server.getOnlinePlayers()) {
            List<String> messages = player.getMessages();
            for (int i = read.getOrDefault(player, 0); i < messages.size(); i++) print(player.getName() + ": " + strip(messages.get(i)));
            read.put(player, messages.size());
            Inventory menu = player.getOpenInventory();
            show(player.getName() + " has", "", player.getInventory());
            show(player.getName() + " sees", menu == null ? "" : " " + strip(menu.getTitle()), menu);
        }
        for (; drops < world.getDrops().size(); drops++) print("dropped: " + describe(world.getDrops().get(drops)));
        return out.toString();
    }

    private void act(Player player, String[] w) {
        switch (w[1]) {
            case "cmd" -> {
                PluginCommand command = server.getPluginCommand(w[2]);
                if (command == null) print("Unknown command: " + w[2]);
                else command.execute(player, w[2], Arrays.copyOfRange(w, 3, w.length));
            }
            case "place" -> {
                Block block = location(w, 2).getBlock();
                ItemStack hand = w.length > 5 ? new ItemStack(Material.valueOf(w[5].toUpperCase())) : player.getInventory().getItem(0);
                if (hand == null) print(player.getName() + " has nothing in hand");
                else if (!fire(new BlockPlaceEvent(block, hand, player))) block.setType(hand.getType());
            }
            case "break" -> {
                Block block = location(w, 2).getBlock();
                if (!fire(new BlockBreakEvent(block, player))) block.setType(Material.AIR);
            }
            case "use" -> {
                Block block = location(w, 2).getBlock();
                fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
                if (block.getType() == Material.CHEST) {
                    Inventory chest = new Inventory(null, 27, "Chest", InventoryType.CHEST, block.getLocation());
                    if (!fire(new InventoryOpenEvent(player, chest))) player.openInventory(chest);
                }
            }
            case "click" -> {
                ClickType click = w.length > 3 && w[3].equals("shift") ? ClickType.SHIFT_LEFT : ClickType.LEFT;
                if (player.getOpenInventory() == null) print(player.getName() + " has no menu open");
                else fire(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(w[2]), click));
            }
            case "chat" -> {
                String text = String.join(" ", Arrays.copyOfRange(w, 2, w.length));
                if (!fire(new AsyncPlayerChatEvent(player, text))) print("<" + player.getName() + "> " + text);
                server.getScheduler().tick();
            }
            case "hit" -> fire(new EntityDamageByEntityEvent(player, player(w[2])));
            case "shoot" -> fire(new EntityDamageByEntityEvent(new Projectile(player.getLocation(), player), player(w[2])));
            case "tp" -> player.teleport(location(w, 2));
            case "mode" -> player.setGameMode(GameMode.valueOf(w[2].toUpperCase()));
            default -> print("Unknown action: " + w[1]);
        }
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) server.getOnlinePlayers().add(player = new Player(name, new Location(world, 0, 64, 0)));
        return player;
    }

    private Location location(String[] w, int from) {
        return new Location(world, Double.parseDouble(w[from]), Double.parseDouble(w[from + 1]), Double.parseDouble(w[from + 2]));
    }

    private boolean fire(Event event) {
        server.getPluginManager().callEvent(event);
        print(event.getClass().getSimpleName() + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
        return event.isCancelled();
    }

    /** Prints the title and items of an inventory under the key when they are not what was shown last under it. */
    private void show(String key, String title, Inventory inventory) {
        StringBuilder text = new StringBuilder();
        ItemStack[] items = inventory == null ? new ItemStack[0] : inventory.getContents();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) text.append("  ").append(slot).append(": ").append(describe(items[slot])).append('\n');
        }
        String now = text.isEmpty() ? "" : key + title + ":\n" + text;
        if (!now.equals(shown.put(key, now))) out.append(now);
    }

    private static String describe(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        List<String> parts = new ArrayList<>();
        parts.add(meta.getDisplayName() == null ? item.getType().name() : meta.getDisplayName());
        parts.addAll(meta.getLore());
        return strip(String.join(" / ", parts));
    }

    private static String strip(String text) {
        return text.replaceAll("§.", "");
    }

    private void print(String line) {
        out.append(line).append('\n');
    }
}
