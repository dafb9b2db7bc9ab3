// Stand-in for a Bukkit server, because the real one is not served here. It loads the plug-ins in
// plugins/, ticks 20 times a second and reads console lines, and does nothing else.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/*
 * Console lines: "<line>" runs as the console; "<Name> /<line>" runs as that player; "op <Name>"
 * and "perm <Name> <node>" grant a player op or one node; "say <message>" prints
 * "[Server] <message>"; "stop" disables the plug-ins and ends the server.
 */
public class Server {

	private final File folder;
	private final PrintStream out;
	private final ConsoleCommandSender console;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Queue<String> lines = new ConcurrentLinkedQueue<String>();
	private volatile boolean running = true;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		this.console = new ConsoleCommandSender(out);
		Bukkit.setServer(this);
	}

	/**
	 * Runs the server in the working folder: loads plugins/*.jar, then ticks until "stop" or the
	 * end of standard input.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for(File jar : jars == null ? new File[0] : jars) {
			server.load(jar);
		}
		Thread reader = new Thread(() -> {
			try(BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for(String line = in.readLine(); line != null; line = in.readLine()) {
					server.console(line);
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
			server.console("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while(server.running) {
			server.tick();
			Thread.sleep(50);
		}
	}

	/**
	 * Loads a plug-in from a jar or a classes folder: reads its plugin.yml, loads its main class in
	 * a class loader of its own, registers its commands and enables it.
	 */
	public void load(File location) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {location.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> description;
		try(InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = String.valueOf(description.get("name"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + name), loader);
		Object declared = description.get("commands");
		if(declared instanceof Map) {
			for(Object label : ((Map<?, ?>) declared).keySet()) {
				commands.put(String.valueOf(label).toLowerCase(), new Command(String.valueOf(label), plugin));
			}
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	/**
	 * Queues a console line; it runs on the next tick.
	 */
	public void console(String line) {
		lines.add(line);
	}

	/**
	 * One tick: the console lines typed since the last tick, then the scheduler's due tasks.
	 */
	public void tick() {
		for(String line = lines.poll(); line != null && running; line = lines.poll()) {
			int slash = line.indexOf(" /");
			if(slash > 0 && !line.substring(0, slash).contains(" ")) {
				dispatchCommand(player(line.substring(0, slash)), line.substring(slash + 2));
			}else if(!line.isBlank()) {
				dispatchCommand(console, line);
			}
		}
		if(running) {
			scheduler.tick();
		}
	}

	/**
	 * Calls each plug-in's onDisable and ends the server.
	 */
	public void stop() {
		for(JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		running = false;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String label = words[0];
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		Command command = commands.get(label.toLowerCase());
		if(command != null) {
			try {
				return command.execute(sender, label, args);
			}catch(RuntimeException e) {
				sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
				e.printStackTrace(out);
				return false;
			}
		}
		if(sender == console && label.equals("say")) {
			out.println("[Server] " + String.join(" ", args));
		}else if(sender == console && label.equals("op") && args.length == 1) {
			player(args[0]).setOp(true);
		}else if(sender == console && label.equals("perm") && args.length == 2) {
			player(args[0]).addPermission(args[1]);
		}else if(sender == console && label.equals("stop")) {
			stop();
		}else {
			sender.sendMessage("Unknown command: " + label);
			return false;
		}
		return true;
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, key -> new Player(key, out));
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
