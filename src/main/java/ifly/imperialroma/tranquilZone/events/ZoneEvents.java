/*
 * Enforces zone protection on the server through Bukkit event handlers that all resolve zones
 * through the shared plugin singleton. Piston extensions, explosion primes and TNT priming are
 * cancelled outright when they fall in a zone. Block placing, block breaking, chest opening and
 * player-versus-player damage are checked against the zone owner, its member names and the zone's
 * named flags. Only while the zone is enabled does a disabled flag block the action. Placing a
 * zone item creates and saves a new zone, right-clicking a zone's central block opens its menu,
 * and the owner breaking that block removes the zone from storage and from the in-memory list.
 */
package ifly.imperialroma.tranquilZone.events;

import ifly.imperialroma.tranquilZone.TranquilZone;
import ifly.imperialroma.tranquilZone.storage.LangStorage;
import ifly.imperialroma.tranquilZone.utils.BlockZoneUtils;
import ifly.imperialroma.tranquilZone.zone.BlockZone;
import ifly.imperialroma.tranquilZone.zoneflags.Flag;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.TNTPrimeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;

public class ZoneEvents implements Listener {
    /**
     * Fetched once in the constructor, so the plugin instance must already hold its language
     * storage when this listener is created.
     */
    LangStorage langStorage;
    public ZoneEvents() {
        langStorage = TranquilZone.getInstance().getLangstorage();
    }
    /**
     * Only the piston block's own location is looked up; the blocks it pushes are not checked
     * here.
     */
    @EventHandler
    public void pistonevent(BlockPistonExtendEvent e) {
        BlockZone blockZone = TranquilZone.getInstance().getBlockZoneInLocation(e.getBlock().getLocation());

        if(blockZone!= null) {
            e.setCancelled(true);
        }
    }

    /**
     * The protection check runs first and returns on cancel, so a zone item placed by an outsider
     * in a protected area never creates a zone.
     */
    @EventHandler
    public void placeZone(BlockPlaceEvent e) {
        Location location = e.getBlockPlaced().getLocation();
        BlockZone blockZone = TranquilZone.getInstance().getBlockZoneInLocation(location);

        if(blockZone!= null) {
            // The owner is matched case-insensitively, but membership uses an exact,
            // case-sensitive list lookup.
            if(!e.getPlayer().getName().equalsIgnoreCase(blockZone.getOwner())) {
                if(!blockZone.getMembers().contains(e.getPlayer().getName())) {
                    Flag buildflag = blockZone.getFlag("build");
                    // A zone without a "build" flag allows placement, and a disabled zone allows
                    // it whatever the flag says.
                    if(buildflag != null) {
                        if (!buildflag.isEnable() && blockZone.isEnable()) {
                            e.setCancelled(true);
                            e.getPlayer().sendMessage(langStorage.prefix("blockzone.buildmessage"));
                            return;
                        }
                    }
                }
            }
        }

        // Without either permission the zone item is still placed as an ordinary block, because
        // this branch never cancels the event.
        if(BlockZoneUtils.isBlockZone(e.getItemInHand())) {
            if(e.getPlayer().hasPermission("tranquilzone.use") || e.getPlayer().hasPermission("*")) {
                // The new zone is added to the live list before it is saved, so lookups see it at
                // once.
                BlockZone block = new BlockZone(e.getBlock(), e.getPlayer().getName());
                TranquilZone.getInstance().getBlockZoneList().add(block);
                TranquilZone.getInstance().getFileStorage().saveZone(block);
            }
        }
    }

    @EventHandler
    public void creeperExplosion(ExplosionPrimeEvent e) {
        // The explosion radius is truncated to an int for the lookup, so for example 3.9 becomes
        // 3.
        BlockZone blockZone = TranquilZone.getInstance().getBlockZoneInLocation(e.getEntity().getLocation(), (int) e.getRadius());

        if (blockZone != null) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void explosions(TNTPrimeEvent e) {
        // This cancels whoever or whatever primed the TNT, with no owner, member or flag check.
        BlockZone blockZone = TranquilZone.getInstance().getBlockZoneInLocation(e.getBlock().getLocation());

        if (blockZone != null) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void interact(PlayerInteractEvent e) {
        // The lookup uses the central block's location, so right-clicking any other block inside a
        // zone opens nothing; the click event itself is never cancelled.
        if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            if(e.getClickedBlock() != null) {
                BlockZone blockZone = TranquilZone.getInstance().getBlockZoneFromCentralBlockLocation(e.getClickedBlock().getLocation());

                if(blockZone != null) {
                    if(blockZone.hasAccess(e.getPlayer())) {
                        blockZone.getZoneMainGui().open(e.getPlayer());
                    } else {
                        e.getPlayer().sendMessage(langStorage.prefix("blockzone.openmenuerror"));
                    }
                }
            }
        }
    }

    @EventHandler
    public void openChest(InventoryOpenEvent e) {
        // Only chest-type inventories are checked, and an inventory with no location (not tied to
        // a block) returns early.
        if(e.getInventory().getType() == InventoryType.CHEST) {
            Location location = e.getInventory().getLocation();
            if(location == null) return;

            BlockZone blockZone = TranquilZone.getInstance().getBlockZoneInLocation(location);

            if(blockZone != null) {
                if(blockZone.isEnable()) {
                    Flag flag = blockZone.getFlag("openchest");
                    if(!flag.isEnable()) {
                        // The viewer is cast to Player, and access is decided by the zone's own
                        // hasAccess rather than the owner and member checks used for building.
                        if(!blockZone.hasAccess((Player) e.getPlayer())) {
                            e.getPlayer().sendMessage(langStorage.prefix("blockzone.openchesterror"));
                            e.setCancelled(true);
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void pvpZone(EntityDamageByEntityEvent e) {
        // A projectile shot by a player counts as that player; for example, an arrow from a
        // skeleton stays the arrow entity, fails the Player test below, and the hit is not
        // checked.
        Entity attacker = e.getDamager() instanceof Projectile projectile && projectile.getShooter() instanceof Player shooter ? shooter : e.getDamager();
        if(attacker instanceof Player damager) {
            if(e.getEntity() instanceof Player victim) {
                BlockZone damagerzone = TranquilZone.getInstance().getPlayerInZone(damager);
                BlockZone victimzone = TranquilZone.getInstance().getPlayerInZone(victim);

                // Both players in the same zone are judged by that zone's "pvp" flag; players in
                // two different zones fall through every branch and the hit is allowed.
                if(damagerzone!=null && victimzone != null) {
                    if(damagerzone == victimzone) {
                        if(damagerzone.getFlag("pvp") != null) {
                            Flag flag = damagerzone.getFlag("pvp");
                            if(!flag.isEnable() && damagerzone.isEnable()) {
                                damager.sendMessage(langStorage.prefix("blockzone.pvperror"));
                                e.setCancelled(true);
                            }
                        }
                    }
                }

                // Attacker inside a zone and victim outside it: the attacker's zone decides.
                if(damagerzone != null && victimzone == null) {
                    if (damagerzone.getFlag("pvp") != null) {
                        Flag flag = damagerzone.getFlag("pvp");
                        if (!flag.isEnable() && damagerzone.isEnable()) {
                            damager.sendMessage(langStorage.prefix("blockzone.pvperror"));
                            e.setCancelled(true);
                        }
                    }
                }

                // Attacker outside any zone and victim inside one: the victim's zone decides, and
                // the message still goes to the attacker.
                if(damagerzone == null && victimzone != null) {
                    if (victimzone.getFlag("pvp") != null) {
                        Flag flag = victimzone.getFlag("pvp");
                        if (!flag.isEnable() && victimzone.isEnable()) {
                            damager.sendMessage(langStorage.prefix("blockzone.pvperror"));
                            e.setCancelled(true);
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void zoneBreak(BlockBreakEvent e) {
        // First phase: the general build protection for any block inside a zone, matching the
        // rules used for placing.
        BlockZone bz = TranquilZone.getInstance().getBlockZoneInLocation(e.getBlock().getLocation());
        if(bz!= null) {
            if(!bz.getOwner().equalsIgnoreCase(e.getPlayer().getName())) {
                if(!bz.getMembers().contains(e.getPlayer().getName())) {
                    if(!bz.getFlag("build").isEnable()) {
                        if(bz.isEnable()) {
                            e.getPlayer().sendMessage(langStorage.prefix("blockzone.breakblockerror"));
                            e.setCancelled(true);
                        }
                    }
                }
            }
        }

        // Second phase: only the zone's central block. Here a non-owner is always refused, members
        // included.
        BlockZone blockZone = TranquilZone.getInstance().getBlockZoneFromCentralBlockLocation(e.getBlock().getLocation());

        if(blockZone!= null) {
            if(e.getPlayer().getName().equalsIgnoreCase(blockZone.getOwner())) {
                // Vanilla drops are turned off, and one zone item is dropped at the centre
                // instead, unless the owner is in creative mode.
                e.setDropItems(false);
                if(!e.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
                    blockZone.getCenterLocation().getWorld().dropItemNaturally(blockZone.getCenterLocation(), BlockZone.getBlockZone());
                }
                // The zone is stopped before it is removed from file storage and then from the
                // live list.
                blockZone.stop();
                TranquilZone.getInstance().getFileStorage().remove(blockZone);
                TranquilZone.getInstance().getBlockZoneList().remove(blockZone);
                e.getPlayer().sendMessage(langStorage.prefix("blockzone.break"));
            } else {
                e.getPlayer().sendMessage(langStorage.prefix("blockzone.breakblockerror"));
                e.setCancelled(true);
            }
        }
    }

}
