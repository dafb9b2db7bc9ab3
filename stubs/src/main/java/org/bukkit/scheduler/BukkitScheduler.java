// Stand-in for the Bukkit API, because the real one is not served here.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs repeating tasks on the server's tick.
 */
public class BukkitScheduler {

	private static class Task {
		final Runnable runnable;
		final long period;
		long nextTick;

		Task(Runnable runnable, long nextTick, long period) {
			this.runnable = runnable;
			this.nextTick = nextTick;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;

	/**
	 * The task first runs delay ticks from now (0: on the next tick), then every period ticks.
	 * Returns the task's ID.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, currentTick + Math.max(1, delay), period));
		return tasks.size();
	}

	/**
	 * Advances one tick and runs each task that is due on it.
	 */
	public void tick() {
		currentTick++;
		for(Task task : new ArrayList<Task>(tasks)) {
			if(task.nextTick <= currentTick) {
				task.nextTick = currentTick + task.period;
				task.runnable.run();
			}
		}
	}
}
