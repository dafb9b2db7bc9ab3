// Stand-in for the Bukkit API, because the real one is not served here.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A command that a plug-in registered in its plugin.yml. Running it hands it to the plug-in's
 * onCommand.
 */
public class Command {

	private final String name;
	private final JavaPlugin owner;

	public Command(String name, JavaPlugin owner) {
		this.name = name;
		this.owner = owner;
	}

	public String getName() {
		return name;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return owner.onCommand(sender, this, label, args);
	}
}
