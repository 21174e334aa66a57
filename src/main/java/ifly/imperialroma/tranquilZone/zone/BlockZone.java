/*
 * Models one protected zone around a centre block, holding its owner, members, radius, a GUI bound
 * to this zone and its own copies of every registered flag. Construction schedules a repeating
 * task at once; while particles are enabled, that task draws a red dust shell at the current
 * radius every 20 ticks. stop cancels the task and start can schedule it again. Containment checks
 * use straight-line distance from the centre block's location and return false for any other
 * world, and access goes to the owner or a listed member.
 */
package ifly.imperialroma.tranquilZone.zone;

import com.galravia.utils.ItemUtil;

import ifly.imperialroma.tranquilZone.TranquilZone;
import ifly.imperialroma.tranquilZone.gui.ZoneMainGui;
import ifly.imperialroma.tranquilZone.zoneflags.Flag;
import ifly.imperialroma.tranquilZone.zoneflags.FlagRegister;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class BlockZone {
    Block zonecenter;
    int radius = 10;
    String owner;
    List<String> members = new ArrayList<>();
    ZoneMainGui zoneMainGui = new ZoneMainGui("Zone gui",3,this);
    List<Flag> flags = new ArrayList<>();
    /**
     * Scheduler id saved by start so stop can cancel the same task.
     */
    int taskid;
    boolean enable;
    boolean enableparticle = true;
    /**
     * Left null until getKey first runs, unless setKey assigns it.
     */
    String key;


    public BlockZone(Block block, String owner){
        this.zonecenter = block;
        this.owner = owner;
       // Each registered flag is cloned, so changing a flag in one zone leaves the registry and
       // other zones untouched.
       FlagRegister.getFlagHashMap().values().forEach(flag -> flags.add(flag.clone()));
       start();
    }


    public void start() {
        // The enable guard keeps a second start from scheduling a duplicate task whose id would
        // then be lost.
        if(!enable) {
            // A delay of 0 and a period of 20 ticks means the first draw happens right away and
            // then about once per second at normal server speed.
            taskid = Bukkit.getScheduler().scheduleSyncRepeatingTask(TranquilZone.getInstance(), this::Run, 0L, 20L);
            enable = true;
        }
    }

    public void drawSphere() {
        // Scans the whole cube around the centre, so radius 10 visits 21 × 21 × 21 = 9261
        // positions per run, and the cost grows with the cube of the radius.
        for (int x = getCenterLocation().getBlockX() - radius; x <= getCenterLocation().getBlockX() + radius; x++) {
            for (int y = getCenterLocation().getBlockY() - radius; y <= getCenterLocation().getBlockY() + radius; y++) {
                for (int z = getCenterLocation().getBlockZ() - radius; z <= getCenterLocation().getBlockZ() + radius; z++) {
                    Location parlocation = new Location(getCenterLocation().getWorld(), x, y, z);
                    double distance = getCenterLocation().distance(parlocation);
                    // only blocks lying on the sphere's shell get a particle
                    if (Math.abs(distance - radius) < 0.5) {

                    // add shifts the position by half a block on x and z, so each particle sits
                    // mid-column instead of on the block corner; size 3 makes the dust easy to
                    // see.
                    parlocation.getWorld().spawnParticle(Particle.DUST, parlocation.add(0.5,0,0.5), 1, new Particle.DustOptions(Color.RED, 3));
                    }
                }
            }
        }
    }

    public void Run() {

        if(isEnableParticle()) {
            drawSphere();
        }
    }

    public void stop() {
        if(enable) {
            Bukkit.getScheduler().cancelTask(taskid);
            enable = false;
        }
    }

    public boolean isEnable(){
        return enable;
    }

    public Location getCenterLocation(){
        return zonecenter.getLocation();
    }

    public boolean isPlayerInSphere(Player player){
      if(!getCenterLocation().getWorld().equals(player.getLocation().getWorld())) return false;
      return getCenterLocation().distance(player.getLocation()) <= radius;
    }

    /**
     * The argument widens the zone's own radius, so with a zone radius of 10 and an argument of 5,
     * any location up to 15 blocks from the centre passes.
     */
    public boolean isLocationInCenter(Location location, int radius){
        if(!getCenterLocation().getWorld().equals(location.getWorld())) return false;
        // The parameter shadows the field, so this.radius is the zone's radius and the bare radius
        // is the extra margin.
        return getCenterLocation().distance(location) <= this.radius + radius;
    }
    public boolean isLocationInCenter(Location location){
        if(!getCenterLocation().getWorld().equals(location.getWorld())) return false;
        return getCenterLocation().distance(location) <= radius;
    }
    /**
     * The key match ignores case, and null comes back when no flag in this zone has that key.
     */
    public Flag getFlag(String key){
        for(Flag flag : flags){
            if(flag.getKey().equalsIgnoreCase(key)){
                return flag;
            }
        }
        return null;
    }
    public ZoneMainGui getZoneMainGui() {
        return zoneMainGui;
    }

    /**
     * Returns the live list, so adding or removing names changes who hasAccess accepts.
     */
    public List<String> getMembers() {
        return members;
    }
    /**
     * Builds a new item on every call; the "block" string under the plugin key is what
     * BlockZoneUtils.isBlockZone looks for.
     */
    public static ItemStack getBlockZone(){
        ItemStack itemStack = ItemUtil.create(new ItemStack(Material.IRON_BLOCK),"BlockZone");
        ItemMeta meta = itemStack.getItemMeta();
        meta.getPersistentDataContainer().set(TranquilZone.plugin_key, PersistentDataType.STRING,"block");
        itemStack.setItemMeta(meta);
        return itemStack;
    }

    public String getOwner() {
        return owner;
    }

    public Block getZonecenter() {
        return zonecenter;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
    public List<Flag> getFlags() {
        return flags;
    }
    public boolean hasAccess(Player player){
        String playername = player.getName();
        // The owner name is compared without regard to case, but member names must match exactly,
        // because contains uses equals.
        if(!(this.owner.equalsIgnoreCase(playername) || getMembers().contains(playername))){
            return false;
        }
        return true;
    }

    public String getKey() {
        // A random UUID is made on the first call and reused after that, so the key stays the same
        // for the zone's lifetime unless setKey replaces it.
        if(key == null){
            key = UUID.randomUUID().toString();
        }
        return key;
    }
    public void setKey(String key){
        this.key = key;
    }

    public boolean isEnableParticle() {
        return enableparticle;
    }

    public void setEnableParticle(boolean particle) {
        this.enableparticle = particle;
    }
}
