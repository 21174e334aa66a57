// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private record Task(Runnable run, long start, long period) { }

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private final Queue<Runnable> nextTick = new ConcurrentLinkedQueue<>();
    private long tick;
    private int lastId;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable run, long delay, long period) {
        tasks.put(++lastId, new Task(run, tick + delay, period));
        return lastId;
    }

    public void runTask(Plugin plugin, Runnable run) { nextTick.add(run); }

    public void cancelTask(int taskId) { tasks.remove(taskId); }

    /** Runs the tasks that are due on this tick, then moves on to the next. */
    public void tick() {
        for (Runnable run; (run = nextTick.poll()) != null; ) run.run();
        for (Task task : List.copyOf(tasks.values())) {
            if (tick >= task.start && (tick - task.start) % task.period == 0) task.run.run();
        }
        tick++;
    }
}
