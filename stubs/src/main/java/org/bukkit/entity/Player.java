// Stand-in for the Bukkit API, because the real one is not served here.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * A player who types commands at the console of the stand-in server. A new player is not op and
 * holds no permission; hasPermission checks literal nodes only.
 */
public class Player implements CommandSender {

	private final String name;
	private final PrintStream out;
	private final Set<String> permissions = new HashSet<String>();
	private boolean op;

	public Player(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[to " + name + "] " + ChatColor.stripColor(message));
	}

	@Override
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void addPermission(String name) {
		permissions.add(name);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}
}
