// Stand-in for the Bukkit API, because the real one is not served here.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * The base of a plug-in. The server loads the main class, calls init, then onEnable.
 */
public abstract class JavaPlugin {

	private Server server;
	private File dataFolder;
	private URLClassLoader loader;
	private FileConfiguration config;

	/**
	 * Called by the server before onEnable: the plug-in's data folder is plugins/<name>/, and its
	 * own class loader holds the config.yml that gives the default config.
	 */
	public final void init(Server server, File dataFolder, URLClassLoader loader) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.loader = loader;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	/**
	 * The data folder's config.yml, read on the first call.
	 */
	public FileConfiguration getConfig() {
		if(config == null) {
			config = new FileConfiguration(new File(dataFolder, "config.yml"), loader.findResource("config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}

	public Server getServer() {
		return server;
	}
}
