// Stand-in for the Bukkit API, because the real one is not served here.
package org.bukkit.command;

import java.io.PrintStream;

import org.bukkit.ChatColor;

/**
 * The server console: an op that holds every permission. Its messages print as plain lines.
 */
public class ConsoleCommandSender implements CommandSender {

	private final PrintStream out;

	public ConsoleCommandSender(PrintStream out) {
		this.out = out;
	}

	@Override
	public void sendMessage(String message) {
		out.println(ChatColor.stripColor(message));
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}

	@Override
	public boolean isOp() {
		return true;
	}
}
