/*
 * Schedules console commands to run after a countdown and lets players or other senders manage
 * those countdowns through one command. onEnable loads each entry's count from the config into the
 * time map, reads the tick period and step, then starts one repeating task. On each run the task
 * lowers every count by the step; once a count is zero or below, it dispatches that entry's
 * commands as the console and deletes the entry. onCommand edits the same map and the config
 * together: the map drives the countdown, while the config holds the command lists and survives
 * restarts. Saved templates live in a separate saves section that the task never reads until one
 * is loaded into the commands section, and onDisable writes the remaining counts back to the
 * config.
 */
package org.talvirio.commandsincountdown;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. The server calls onEnable, then onCommand once per use, then onDisable. All
 * state is the three maps below plus the plugin config file, and the methods keep the two in step
 * by hand.
 */
public class Main extends JavaPlugin {
	
	/**
	 * Live countdown per entry ID, keyed by the same text used in the config path commands.<id>.
	 * The repeating task lowers these values and removes a key once its commands have run. The
	 * config copy of a count is refreshed only by commands that change it and by onDisable, so
	 * between those points the map holds the current value and the config an older one.
	 */
	public HashMap<String, Integer> time = new HashMap<String, Integer>();
	/**
	 * Holds "ticks", the task period in server ticks, and "amountToLower", the amount taken off
	 * every count on each run. Both are read once in onEnable. "ticks" is used only when the task
	 * is scheduled, so a later change to it has no effect on the running task.
	 */
	public HashMap<String, Integer> settings = new HashMap<String, Integer>();
	/**
	 * Holds "debugMode". The task reads it on every run to decide whether to print each entry's
	 * key and count to the console.
	 */
	public HashMap<String, Boolean> booleanSettings = new HashMap<String, Boolean>();
	
	/**
	 * Loads state in a fixed order: defaults are merged and saved, entry counts go into time, the
	 * two numeric settings and the debug flag go into their maps, and only then is the task
	 * started. The task reads settings.get("ticks") while it is being scheduled, so starting it
	 * before the settings are put would unbox a null. Each number is fetched with getString and
	 * passed to Integer.parseInt, so a missing or non-numeric value throws NumberFormatException.
	 */
	@Override
	public void onEnable() {
		
		// copyDefaults(true) fills in keys from the plugin's bundled default config that the file
		// on disk lacks. saveConfig then writes the merged result, so keys present in the defaults
		// are on disk even on a first run.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		// Without a commands section, the time map stays empty and the task has nothing to count
		// until an entry is created.
		if(getConfig().contains("commands")) {
			
			// getKeys(false) returns only the direct children, the entry IDs, and not their time
			// and commands subkeys. Each count is read as a string and parsed, so
			// commands.1234.time set to 45 becomes time["1234"] = 45.
			for(String key : getConfig().getConfigurationSection("commands").getKeys(false)) {
				
				this.time.put(key, Integer.parseInt(getConfig().getString("commands." + key + ".time")));
				
			}
			
		}
		
		
		
		// The server runs 20 ticks per second. With ticks 20 and amountToLower 1, each unit of a
		// count is one second, which is the unit the help text's "time in seconds" refers to.
		this.settings.put("ticks", Integer.parseInt(getConfig().getString("settings.ticks")));
		this.settings.put("amountToLower", Integer.parseInt(getConfig().getString("settings.amountToLower")));
		// Boolean.parseBoolean gives true only for a case-insensitive "true" and false for
		// anything else, including a missing key, so debug mode is off unless it is set
		// explicitly.
		this.booleanSettings.put("debugMode", Boolean.parseBoolean(getConfig().getString("settings.debugMode")));
		
		// Called once per enable, after every map is filled. The task ID returned by the scheduler
		// is not stored.
		startScheduler();
		getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "Plugin started.");
		
	}
	
	/**
	 * Persists each remaining live count to commands.<id>.time, so a restart resumes the countdown
	 * where it stood. Entries that already fired are gone from both the map and the config, so
	 * they are not written back. Command lists are not touched here because every edit to them is
	 * saved as it happens. With an empty map the loop body never runs, and nothing is saved here.
	 */
	@Override
	public void onDisable() {
		
		for(Map.Entry<String, Integer> entry : this.time.entrySet()) {
		
			getConfig().set("commands." + entry.getKey() + ".time" , entry.getValue());
			// Saves inside the loop, once per entry. With three live entries the file is written
			// three times, each write holding the counts set so far.
			saveConfig();
		
		}
		getServer().getConsoleSender().sendMessage(ChatColor.RED + "Plugin stopped.");
	}
	
	/**
	 * Registers one synchronous repeating task with a start delay of 0 and a period of settings
	 * "ticks". The first run comes on the next server tick, then one run every "ticks" ticks.
	 * Being synchronous, the task runs on the main server thread, which is where Bukkit expects
	 * dispatchCommand to be called.
	 */
	public void startScheduler() {
		
        // Main.this is the plugin that owns the task; the anonymous Runnable reaches the maps and
        // the config through it.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.this, new Runnable() {
        	
            // Each run visits every entry once. An entry at zero or below fires and is removed;
            // any other entry is lowered. Firing and lowering happen on different runs, so an
            // entry lowered to zero fires on the next run. With time 5 and step 2 the count goes
            // 5, 3, 1, -1 over three runs, and the commands run on the fourth.
            public void run() {
            	
                // Iterate over a copy so finished entries can be removed from the map
                for(Map.Entry<String, Integer> entry : new HashMap<String, Integer>(time).entrySet()) {
                	
                	// Unboxes the debug flag on every run, so the flag must be in booleanSettings
                	// before the first run; onEnable puts it there before calling startScheduler.
                	if(booleanSettings.get("debugMode")) {
                	
                		// Prints two console lines per entry on every run, so with many entries
                		// and a short period this output grows quickly.
                		getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "Key is: " + entry.getKey());
                		getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "Value is: " + entry.getValue());
                		
                	}
                	
                	// A count of 0 or below fires. With time 3 and step 1, the runs see 3, 2, 1
                	// and then 0, so the commands run on the fourth run, three periods after start.
                	if(entry.getValue() <= 0) {
                		
                		// The command list is read from the config at firing time rather than
                		// cached, so commands added before this run are included. Each string is
                		// dispatched exactly as stored. Stored strings carry the trailing space
                		// left by the argument joining, for example "say hi ". A missing list
                		// comes back from getStringList as an empty list.
                		for(String command : Main.this.getConfig().getStringList("commands." + entry.getKey() + ".commands")) {
                			
                			// Echoes every command to the console in red before dispatching it,
                			// whatever debugMode is set to.
                			getServer().getConsoleSender().sendMessage(ChatColor.RED + "Value is: " + command);
                			
                			// Commands run as the console sender, with the console's own
                			// permissions rather than those of whoever created the entry.
                			ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
		    	    		Bukkit.dispatchCommand(console, command);
		    	    		
                		}
                		
                		// Removed once, after its commands ran, also when it had none.
                		time.remove(entry.getKey());
                		
                		// Setting the section to null deletes commands.<id> together with its time
                		// and commands, and saveConfig persists that at once, so a restart does
                		// not fire the entry again. With the key gone from both the map and the
                		// config, onDisable does not write its count back.
                		getConfig().set("commands." + entry.getKey(), null);
                		saveConfig();
                		
                	}else {
                		
	                	// Each count above 0 is lowered by amountToLower on each run.
	                	Integer LoweredTime = entry.getValue() - Main.this.settings.get("amountToLower");
		    	    	
		    	    	// replace only writes keys that are still present. A dispatched command
		    	    	// can itself be a /commands call that deletes another entry during this
		    	    	// run. replace then leaves that key absent, where put would bring it back.
		    	    	// The lowered count lives only in the map until onDisable or an addtime or
		    	    	// createbyid call saves it.
		    	    	Main.this.time.replace(entry.getKey(), LoweredTime);
		    	    	
	                	}
                    
                }
             
            }
            
        }, 0L, Main.this.settings.get("ticks"));
	}
	
	
	
	/**
	 * Handles every /commands form in two parallel branches, one for players and one for other
	 * senders such as the console. Both branches run the same actions, but the player branch also
	 * accepts the commands.admin.* node. args[0] picks the action, and for saves args[1] picks the
	 * sub-action. Later arguments are read by position, so each form needs its listed arguments,
	 * and numbers go through Integer.parseInt. Each handled path returns true, so the server never
	 * prints the command's usage text.
	 */
	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
				
		// Compares the label, which is the alias the sender typed, rather than cmd.getName(). A
		// call under any other alias skips all handling and still returns true.
		if(label.equalsIgnoreCase("commands")) {
				
			// The cast to Player serves only this branch. Everything it calls here (sendMessage,
			// hasPermission, isOp) also exists on CommandSender, which is what the other branch
			// uses.
			if(sender instanceof Player) {
						
				final Player player = (Player) sender;
						
				// A bare /commands shows the help hint. No permission is checked for this line.
				if(args.length == 0) {
							
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &e&l/commands help <1|2>"));
									
					return true;	
							
				}else {
							
					// The page number is read from args[1], so help is used with a page argument.
					// Any value other than 1 or 2, for example "help 3", gets the missing-page
					// message.
					if(args[0].equalsIgnoreCase("help")) {
							
						if(args[1].equalsIgnoreCase("1")) {
								
							// A player passes with the specific node, with the commands.admin.*
							// node checked by its literal name, or as an operator.
							if(player.hasPermission("commands.admin.help") || player.hasPermission("commands.admin.*") || player.isOp() ) {
									
								// translateAlternateColorCodes turns each & code into a color
								// code. An empty string sends a blank chat line, used here as
								// spacing.
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7]"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&l----------------------------------------"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e--&5&l Command Entries &e--"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands create <time in seconds> <command>"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands info <id>"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands createbyid <id> <time in seconds> <command>"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands add <id> <command>"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands addtime <id> <time in seconds>"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands delete <id>"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands deletecommand <id> <number of line of the command>"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands list"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lPAGE 1/2"));	
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7For more informations read the plugin page on spigot."));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7https://plugin-info.example"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&l----------------------------------------"));
										
							}else {
									
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cNo permissions."));	
									
							}
									
						}else if(args[1].equalsIgnoreCase("2")) {
								
							if(player.hasPermission("commands.admin.help") || player.hasPermission("commands.admin.*") || player.isOp() ) {
									
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7]"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&l----------------------------------------"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e--&5&l Save Entries &e--"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands saves create <id> <time in seconds> <command>"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands saves info <id>"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands saves add <id> <command>"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands saves addtime <id> <time in seconds>"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands saves load <id>"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands saves delete <id>"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands saves deletecommand <id> <number of line of the command>"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands saves list"));	
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lPAGE 2/2"));	
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7For more informations read the plugin page on spigot."));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7https://plugin-info.example"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&l----------------------------------------"));
										
							}else {
									
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cNo permissions."));	
									
							}
									
						}else {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cThis help page doesnt exist."));	
						}
							
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                           Start of the command Create                                             */	
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
							
					}else if(args[0].equalsIgnoreCase("create")) {
									
						// Usage: create <time> <command words>. The time comes from args[1], and
						// every word from args[2] on is joined with a space after each. "create 30
						// say hello" stores time 30 and the single command "say hello ", with a
						// trailing space. With no words, the only command stored is an empty
						// string.
						if(player.hasPermission("commands.admin.create") || player.hasPermission("commands.admin.*") || player.isOp()) {
								
							Integer NewTime = Integer.parseInt(args[1]);
							String NewCommand = "";
									
							for(int i = 2; i < args.length; ++i) {
										        
								NewCommand = NewCommand + args[i] + " ";
										      
							}
									
							final Random rand = new Random();
							// nextInt(9999) yields 0 to 9998, so generated IDs have one to four
							// digits and never collide with a free-form ID of five or more digits.
							int RandomId = rand.nextInt(9999);
							// A taken ID is drawn again, so no entry is lost to a clash.
							while(getConfig().getString("commands." + RandomId + ".time") != null) {
								RandomId = rand.nextInt(9999);
							}
									
							// The body writes .time for this ID, so the condition turns false
							// after one pass.
							while (getConfig().getString("commands." + RandomId + ".time") == null) {
									
								// The map key is the decimal string of the ID, the same text used
								// in the config path, so info, delete and the task all find the
								// entry under either.
								Main.this.time.put(Integer.toString(RandomId), NewTime);
								// The count goes into the map first and the config second: the map
								// entry is what the task counts down, and the config copy is what
								// survives a restart. The saveConfig call at the end writes time
								// and commands in one go.
								Main.this.getConfig().set("commands." + RandomId + ".time" , NewTime);
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aEntry successfully created. The ID is: &5&l" + RandomId));
									
								// A new entry starts with exactly one command; more are appended
								// with add.
								final List<String> list = new ArrayList<String>();
										
								list.add(NewCommand);
										
								Main.this.getConfig().set("commands." + RandomId + ".commands" , list);
								Main.this.saveConfig();
									
							}
									
							return true;
									
						}
								
						// Reached only when the permission check fails, since the success path
						// returns above.
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cNo permissions."));
								
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                                 End of the command Create                                         */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
							
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                              Start of the command Info                                            */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
							
					}else if(args[0].equalsIgnoreCase("info")) {
									
						// Without this permission, nothing is sent for info, and the method ends
						// at the shared return below.
						if(player.hasPermission("commands.admin.info") || player.hasPermission("commands.admin.*") || player.isOp()) {
								
							String CommandId = args[1];
									 
							// contains on commands.<id> matches the whole entry section. The count
							// shown is the live value from the map, which can be lower than the
							// one in the config: an entry saved at 60 shows 45 after fifteen runs
							// with step 1.
							if(getConfig().contains("commands." + CommandId)) {
									
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lID: " + CommandId));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&lTime: " + Main.this.time.get(CommandId)));
								
								// Commands are listed in stored order, which is also the order
								// they are dispatched in and the 1-based numbering that
								// deletecommand uses.
								for(final String SingleCommand : getConfig().getStringList("commands." + CommandId + ".commands")){   
								
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l  => &b" + SingleCommand));
									
								}
										  
								return true;
									
							}
									
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cSorry, but the entry doesnt seem to exist."));
								
						}
								
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                             End of the command Info                                               */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
							
							
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                            Start of the command addtime                                           */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
							
						}else if(args[0].equalsIgnoreCase("addtime")) {
									
							// Usage: addtime <id> <amount>. The amount is parsed before the entry
							// check, so a non-numeric amount throws NumberFormatException even for
							// an unknown ID.
							if(player.hasPermission("commands.admin.addtime") || player.hasPermission("commands.admin.*") || player.isOp()) {
								
								String CommandId  = args[1];
								Integer NewTime   = Integer.parseInt(args[2]);
										
								// Existence is checked on commands.<id>.time in the config, while
								// the sum below starts from the map value.
								if(getConfig().contains("commands." + CommandId + ".time")) {
									
									// Adds to the live count from the map, and negative input is
									// accepted. For example, a stored 30 with "-10" gives 20. The
									// result goes to both the config and the map.
									Integer FinalTime = Main.this.time.get(CommandId) + NewTime;
											  
									// Writing both the config and the map makes the saved count
									// equal to the live one at this moment. After that, the task
									// lowers only the map again.
									getConfig().set("commands." + CommandId + ".time", FinalTime);
											   
									saveConfig();
									Main.this.time.put(CommandId, FinalTime);
											   
									player.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &aTime added to entry with ID &5&l" + CommandId + " &asuccessfully."));
											 
									return true;
										  
								}
										
								player.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &cSorry, but the entry doesnt seem to exist."));
									
							}
									
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                              End of the command addtime                                           */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */					
									
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                           Start of the command deletecommand                                      */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */						
									
						}else if(args[0].equalsIgnoreCase("deletecommand")) {
									
							// Uses the commands.admin.commands.deletecommand node, one level
							// deeper than most nodes here; delete does the same. Usage:
							// deletecommand <id> <line>, with lines counted from 1.
							if(player.hasPermission("commands.admin.commands.deletecommand") || player.hasPermission("commands.admin.*") || player.isOp()) {
									
								String CommandId  = args[1];
								Integer lineNumber = Integer.parseInt(args[2]);
								// Holds a copy of the entry's command list, which is edited here
								// and then written back whole with set.
								final List<String> list = new ArrayList();
										
								if(getConfig().contains("commands." + CommandId + ".time")) {
									
									for(String Command : getConfig().getStringList("commands." + CommandId + ".commands")) {
										
										list.add(Command);
										
									}
									
									if(lineNumber > list.size()) {
										
										player.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &cSorry, but the entry doesnt have that many commands."));
										return true;
										
									}else {
										
										list.remove(lineNumber - 1);
										
										// The commands below the removed one shift up, so their
										// line numbers drop by one for the next call. The
										// countdown itself is left unchanged.
										getConfig().set("commands." + CommandId + ".commands", list);
										saveConfig();
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aCommand deleted successfully."));
										
										return true;
										
									}
									
								}
										
								player.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &cSorry, but the entry doesnt seem to exist."));
								
							}
									
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                              End of the command deletecommand                                     */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
							
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                               Start of command Delete                                             */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */							
									
						}else if(args[0].equalsIgnoreCase("delete")) {
									
							// Removes the entry from the config and from the map. Without the map
							// removal, the task would keep counting the ID and at zero fire an
							// empty command list.
							if(player.hasPermission("commands.admin.commands.delete") || player.hasPermission("commands.admin.*") || player.isOp()) {
									
								String CommandId  = args[1];
										
								if(getConfig().contains("commands." + CommandId + ".time")) {
									
									// Setting the section to null deletes the ID together with its
									// time and command list, and the save makes that permanent.
									getConfig().set("commands." + CommandId , null);
									saveConfig();
									Main.this.time.remove(CommandId);
									player.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &aEntry with ID &5&l" + CommandId + " &asuccessfully deleted."));
										
								} else {
										
									player.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &cSorry, but the entry doesnt seem to exist."));
										
								}
									
							}
									
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                              End of the command Delete                                            */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */						
									
						}else if(args[0].equalsIgnoreCase("list")) {
									
							// Iterates the live map, so only entries still counting are shown, in
							// HashMap order, which is unspecified. Each count is the live value,
							// and the commands come from the config.
							if(player.hasPermission("commands.admin.list") || player.hasPermission("commands.admin.*") || player.isOp()) {
									
								for(Map.Entry<String, Integer> entry : time.entrySet()) {
										
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lID: " +entry.getKey()));
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&lTime: " + Main.this.time.get(entry.getKey())));
									
									for(final String SingleCommand : getConfig().getStringList("commands." + entry.getKey() + ".commands")){
											
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l  => &b" + SingleCommand));
										
									}
								
								}
									
								return true;
									
							}
									
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cNo permissions."));
									
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                             Start of the command createbyid                                       */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */						
									
						}else if(args[0].equalsIgnoreCase("createbyid")) {
									
							// Shares the create permission node. Usage: createbyid <id> <time>
							// <command words>. Unlike create, the caller picks the ID, and an
							// existing ID is extended instead of being refused.
							if(player.hasPermission("commands.admin.create") || player.hasPermission("commands.admin.*") || player.isOp()) {
									
								String NewID = args[1];
								Integer NewTime = Integer.parseInt(args[2]);
								String NewCommand = "";
										
								// Words start at args[3] because args[1] is the ID and args[2] is
								// the time.
								for(int i = 3; i < args.length; ++i) {
											
									NewCommand = NewCommand + args[i] + " ";
											
								}
										
								// contains on commands.<id> treats any existing section as an
								// existing entry. Then only the time changes: the live count and
								// the given time are added, so a running 20 plus 15 becomes 35 in
								// both the map and the config, and the command list stays as it
								// was.
								if(getConfig().contains("commands." + NewID)) {
									
									Integer OldTime  = Main.this.time.get(NewID);
									Integer FinalTime = OldTime + NewTime;
											
									getConfig().set("commands." + NewID + ".time", FinalTime);
									saveConfig();
											
									Main.this.time.put(NewID, FinalTime);
											
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &eEntry already exists! &aTime &5&l" + NewTime + " &a added to the entry with ID: &5&l" + NewID + "&a. New time is: &5&l" + FinalTime));
											
								}else {
										
									// A new ID is written as in create: map first, then the config
									// with a one-command list, then a single save.
									Main.this.time.put(NewID, NewTime);
									Main.this.getConfig().set("commands." + NewID + ".time" , NewTime);
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aEntry successfully created. The ID is: &5&l" + NewID));
									
									final List<String> list = new ArrayList<String>();
										
									list.add(NewCommand);
										
									Main.this.getConfig().set("commands." + NewID + ".commands" , list);
									Main.this.saveConfig();
												
								}
										
								return true;
										
							}
								
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cNo permissions."));
									
							
							/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
							/*                              Start of the command Add                                             */
							/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */								
									
						}else if(args[0].equalsIgnoreCase("add")) {
									
							// Usage: add <id> <command words>. The entry must have a time in the
							// config. The new command is appended after the existing ones, so it
							// runs last when the entry fires.
							if(player.hasPermission("commands.admin.add") || player.hasPermission("commands.admin.*") || player.isOp()) {
									
								String CommandId = args[1];
								String NewCommand = "";
									        
								for(int i = 2; i < args.length; ++i) {
										        
									NewCommand = NewCommand + args[i] + " ";
											      
								}
									
								// getString returns null when the .time path is absent; that is
								// how a missing entry is detected here.
								if(getConfig().getString("commands." + CommandId + ".time") != null) {
									
									// The stored list is copied, extended and set back whole.
									// ["say a "] plus "say b " becomes ["say a ", "say b "]. Since
									// the task reads the list when it fires, a command added
									// before that run is dispatched with the others.
									final List<String> list = new ArrayList<String>();
											
									for(final String SingleCommand : getConfig().getStringList("commands." + CommandId + ".commands")){
										
										list.add(SingleCommand);
										
									}
											
									list.add(NewCommand);
									getConfig().set("commands." + CommandId + ".commands" , list);
									saveConfig();
										        
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aCommand for the Entry with ID &5&l " + CommandId + " &aadded."));
											
									return true;
										     
									}
									
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cThere is no entry for the ID &5&l" + CommandId));
								// Both the found and the not-found cases return, so the
								// no-permission message below only follows a failed check.
								return true;
										
							}
									
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cNo permissions."));
									
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                               End of the command Add                                               */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
									
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                                   Start of the saves option                                        */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */						
									
						}else if(args[0].equalsIgnoreCase("saves")) {								
									
							// saves reads its sub-action from args[1]. Saves live under saves.<id>
							// and never enter the time map, so the task never counts them down.
							if(args[1].equalsIgnoreCase("create")) {
									
								// Usage: saves create <id> <time> <command words>. The caller
								// picks the ID, and an ID that already has a time is refused
								// rather than overwritten.
								if(player.hasPermission("commands.admin.saves.create") || player.hasPermission("commands.admin.*") || player.isOp()) {
									
									String SaveId = args[2];
									Integer SaveTime = Integer.parseInt(args[3]);
									String SaveCommand = "";
									
									// Words start at args[4], after "saves", "create", the ID and
									// the time.
									for(int i = 4; i < args.length; ++i) {
										
										SaveCommand = SaveCommand + args[i] + " ";
										
									}
									
									if(getConfig().contains("saves." + SaveId + ".time")) {
										
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cSorry, but the id of the save already exists."));
										return true;
										
									}
									
									// The time and the one-command list are set in memory and then
									// persisted by the single save below.
									getConfig().set("saves." + SaveId + ".time" , SaveTime);
									
									final List<String> list = new ArrayList<String>();
									
									list.add(SaveCommand);
									
									getConfig().set("saves." + SaveId + ".commands", list);
									
									saveConfig();
									
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aThe &a&lsave &awith the id &5&l" + SaveId + " &ahas successfully been saved."));
									
									return true;
									
								}
								
							} else if(args[1].equalsIgnoreCase("load")) {
								
								// Copies a save into the commands section as a live entry keyed by
								// the save's own ID, so info and list show it under that ID. The
								// save itself is kept and can be loaded again.
								if(player.hasPermission("commands.admin.saves.load") || player.hasPermission("commands.admin.*") || player.isOp()) {
									
								String SaveId = args[2];
								
								if(getConfig().contains("saves." + SaveId + ".time")) {
									
									// The stored time is read as a string and parsed, so a save
									// holding 60 starts a new countdown of 60 units.
									Integer NewTime = Integer.parseInt(getConfig().getString("saves." + SaveId + ".time"));
									
									// Builds a fresh list from the save's commands, so the entry
									// gets its own list object rather than the one read from the
									// save path.
									final List<String> list = new ArrayList<String>();
									
									for(final String CommandOfList : getConfig().getStringList("saves." + SaveId + ".commands")){
										
										list.add(CommandOfList);
										
									}
									
									final Random rand = new Random();
									int RandomId = rand.nextInt(9999);
									// A taken ID is drawn again, so the save is always loaded.
									while(getConfig().getString("commands." + RandomId + ".time") != null) {
										RandomId = rand.nextInt(9999);
									}
									
									if (getConfig().getString("commands." + RandomId + ".time") == null) {
										
										// Both the map put and the config sets replace existing
										// values. Loading a save whose ID matches a live entry
										// therefore overwrites that entry's count and commands
										// instead of merging them.
										Main.this.time.put(SaveId, NewTime);
										
										Main.this.getConfig().set("commands." + SaveId + ".time" , NewTime);			
										
										Main.this.getConfig().set("commands." + SaveId + ".commands", list);
										
										Main.this.saveConfig();
										
										// The message calls the unit seconds, but the real delay
										// is set by the task settings. A count of 60 with step 1
										// and ticks 20 takes 60 runs of 20 ticks, about a minute,
										// before the firing run.
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aThe template &5&l" + SaveId + " &aloaded successfully. The commands will be executed in " + NewTime + " &aseconds."));	
										
									}
									
									return true;
									
								}
									
								// Sent when the save has no time. Without the load permission,
								// nothing is sent.
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cSorry, but the save doesnt seem to exist."));
								
								}
								
							} else if(args[1].equalsIgnoreCase("list")) {
								
								// Prints every key directly under saves with its stored time and
								// commands. The time shown is the stored value, since saves do not
								// count down.
								if(player.hasPermission("commands.admin.saves.list") || player.hasPermission("commands.admin.*") || player.isOp()) {
									
									for(String save : getConfig().getConfigurationSection("saves").getKeys(false)) {
										
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lID: " + save));
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lTime: " + getConfig().getString("saves." + save + ".time")));
										
										for(final String SingleCommand : getConfig().getStringList("saves." + save+ ".commands")){
											
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l  => &b" + SingleCommand));
											
										}
										
									}
									
									return true;
									
								}
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cNo permissions."));
								
							} else if(args[1].equalsIgnoreCase("add")) {
								
								// Usage: saves add <id> <command words>, with the words starting
								// at args[3]. The save's list is read, extended at the end and
								// written back. Only the save changes: an entry already loaded
								// from it keeps its own copy of the list.
								if(player.hasPermission("commands.admin.saves.add") || player.hasPermission("commands.admin.*") || player.isOp()) {
									
									String SaveId 		= args[2];
									String NewCommand 	= "";

								       
									for(int i = 3; i < args.length; ++i) {
								        
									NewCommand = NewCommand + args[i] + " ";
									      
									}
									
									final List<String> CommandList = new ArrayList<String>();
										
									for(final String SingleCommand : getConfig().getStringList("saves." + SaveId + ".commands")){
										
										CommandList.add(SingleCommand);
										
									}
											
									CommandList.add(NewCommand);
									getConfig().set("saves." + SaveId + ".commands" , CommandList);
									saveConfig();
								        
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aCommand added to save with ID &5&l" + SaveId + "&a."));
											
									return true;
									
								}
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cNo permissions."));
								
							}else if(args[1].equalsIgnoreCase("delete")) {
								
								// Removes the whole saves.<id> section. Entries loaded from this
								// save keep running, because they hold their own copies under
								// commands.<id>.
								if(player.hasPermission("commands.admin.saves.delete") || player.hasPermission("commands.admin.*") || player.isOp()) {
									
									String SaveId  	= args[2];
											
									if(getConfig().contains("saves." + SaveId + ".time")) {
									
										getConfig().set("saves." + SaveId , null);
										saveConfig();
										player.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &aSave with ID &5&l" + SaveId + " &asuccessfully deleted."));
											
									} else {
											
										player.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &cSorry, but the save doesnt seem to exist."));
											
									}
									
								}
								
							} else if(args[1].equalsIgnoreCase("addtime")) {
								
								// Adds to the stored time and writes only the config, so a save at
								// 60 with 30 becomes 90. No live entry is touched, so the change
								// applies to later loads only.
								if(player.hasPermission("commands.admin.saves.addtime") || player.hasPermission("commands.admin.*") || player.isOp()) {
									
									String SaveId  = args[2];
									Integer NewTime   = Integer.parseInt(args[3]);
											
									if(getConfig().contains("saves." + SaveId + ".time")) {
										
										Integer FinalTime = Integer.parseInt(getConfig().getString("saves." + SaveId + ".time")) + NewTime;
												  
										getConfig().set("saves." + SaveId + ".time", FinalTime);
												   
										saveConfig();
												   
										player.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &aTime added to save with ID &5&l" + SaveId + " &asuccessfully."));
												 
										return true;
											  
									}
											
									player.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &cSorry, but the save doesnt seem to exist."));
									
								}
								
							} else if(args[1].equalsIgnoreCase("deletecommand")) {
								
								if(player.hasPermission("commands.admin.saves.deletecommand") || player.hasPermission("commands.admin.*") || player.isOp()) {
									
									String SaveId  	   = args[2];
									Integer lineNumber = Integer.parseInt(args[3]);
									final List<String> list = new ArrayList();
									
									if(getConfig().contains("saves." + SaveId + ".time")) {
										
										for(String Command : getConfig().getStringList("saves." + SaveId + ".commands")) {
											
											list.add(Command);
											
										}
										
										if(lineNumber > list.size()) {
											
											player.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &cSorry, but the save doesnt have that many commands."));
											return true;
											
										}else {
											
											list.remove(lineNumber - 1);
											
											getConfig().set("saves." + SaveId + ".commands", list);
											saveConfig();
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aCommand deleted successfully."));
											
											return true;
											
										}
										
									}
											
									player.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &cSorry, but the save doesnt seem to exist."));
									
								}
								
							} else if(args[1].equalsIgnoreCase("info")) {
								
								// contains on saves.<id> matches the section itself, so a save
								// shows here even if it has commands but no time.
								if(player.hasPermission("commands.admin.saves.info") || player.hasPermission("commands.admin.*") || player.isOp()) {
									
									String SaveId = args[2];
									 
									if(getConfig().contains("saves." + SaveId)) {
											
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lID: " + SaveId));
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&lTime: " + getConfig().getString("saves." + SaveId + ".time")));
										
										for(final String SingleCommand : getConfig().getStringList("saves." + SaveId + ".commands")){   
										
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l  => &b" + SingleCommand));
											
										}
												  
										return true;
											
									}
									
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cSorry, but the save doesnt seem to exist."));
									
								}
								
							} else {
			
							   // Only an unknown sub-action under saves gets this message. An
							   // unknown first argument reaches the shared return true and sends
							   // nothing.
							   player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cSorry, unknown command."));
								
							}
							
						}
						
					// Every player action that did not return earlier ends here, including
					// permission checks that failed without a message.
					return true;
							
				}
							
			}else {
						
				// Senders that are not players, such as the console, take this branch. It mirrors
				// the player branch action for action and uses the same argument positions.
				if(args.length == 0) {
							
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &e&l/commands help <1|2>"));
									
					return true;	
							
				}else {
								
					if(args[0].equalsIgnoreCase("help")) {
							
						if(args[1].equalsIgnoreCase("1")) {
									
							// Checks only the help node or operator status; this branch has no
							// separate commands.admin.* test.
							if(sender.hasPermission("commands.admin.help") || sender.isOp() ) {
									
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7]"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&l----------------------------------------"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e--&5&l Command Entries &e--"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands create <time in seconds> <command>"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands info <id>"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands createbyid <id> <time in seconds> <command>"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands add <id> <command>"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands addtime <id> <time in seconds>"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands delete <id>"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands deletecommand <id> <number of line of the command>"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands list"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lPAGE 1/2"));	
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7For more informations read the plugin page on spigot."));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7https://plugin-info.example"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&l----------------------------------------"));
										
							}else {
									
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cNo permissions."));	
									
							}
									
						}else if(args[1].equalsIgnoreCase("2")) {
								
							if(sender.hasPermission("commands.admin.help") || sender.isOp() ) {
									
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7]"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&l----------------------------------------"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e--&5&l Save Entries &e--"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands saves create <id> <time in seconds> <command>"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands saves info <id>"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands saves add <id> <command>"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands saves addtime <id> <time in seconds>"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands saves load <id>"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands saves delete <id>"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands saves deletecommand <id> <number of line of the command>"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/commands saves list"));	
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lPAGE 2/2"));	
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7For more informations read the plugin page on spigot."));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7https://plugin-info.example"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&l----------------------------------------"));
										
							}else {
									
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cNo permissions."));	
									
							}
									
						}else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cThis help page doesnt exist."));	
						}
							
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                           Start of the command Create                                             */	
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
							
					}else if(args[0].equalsIgnoreCase("create")) {
									
						// Same as the player create: time from args[1], command words from args[2]
						// on, and a free random ID from 0 to 9998. The ID is reported to the
						// sender.
						if(sender.hasPermission("commands.admin.create") || sender.isOp()) {
								
							Integer NewTime = Integer.parseInt(args[1]);
							String NewCommand = "";
									
							for(int i = 2; i < args.length; ++i) {
										        
								NewCommand = NewCommand + args[i] + " ";
										      
							}
									
							final Random rand = new Random();
							int RandomId = rand.nextInt(9999);
							// A taken ID is drawn again, so no entry is lost to a clash.
							while(getConfig().getString("commands." + RandomId + ".time") != null) {
								RandomId = rand.nextInt(9999);
							}
									
							// Runs once, because the ID is free and the body writes its .time.
							while (getConfig().getString("commands." + RandomId + ".time") == null) {
									
								Main.this.time.put(Integer.toString(RandomId), NewTime);
								Main.this.getConfig().set("commands." + RandomId + ".time" , NewTime);
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aEntry successfully created. The ID is: &5&l" + RandomId));
									
								final List<String> list = new ArrayList<String>();
										
								list.add(NewCommand);
										
								Main.this.getConfig().set("commands." + RandomId + ".commands" , list);
								Main.this.saveConfig();
									
							}
									
							return true;
									
						}
								
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cNo permissions."));
								
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                                 End of the command Create                                         */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
							
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                              Start of the command Info                                            */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
							
					}else if(args[0].equalsIgnoreCase("info")) {
									
						// Same lookup as the player info: the entry section must exist, the count
						// comes from the map and the commands from the config.
						if(sender.hasPermission("commands.admin.info") || sender.isOp()) {
								
							String CommandId = args[1];
									 
							if(getConfig().contains("commands." + CommandId)) {
									
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lID: " + CommandId));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&lTime: " + Main.this.time.get(CommandId)));
								
								for(final String SingleCommand : getConfig().getStringList("commands." + CommandId + ".commands")){   
								
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l  => &b" + SingleCommand));
									
								}
									
								return true;
									
							}
									
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cSorry, but the entry doesnt seem to exist."));
								
						}
								
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                             End of the command Info                                               */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
							
							
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                            Start of the command addtime                                           */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
							
						}else if(args[0].equalsIgnoreCase("addtime")) {
									
							// Unlike the player branch, both outcomes here fall through to the
							// shared return true instead of returning inside; the caller sees the
							// same result.
							if(sender.hasPermission("commands.admin.addtime") || sender.isOp()) {
								
								String CommandId  = args[1];
								Integer NewTime   = Integer.parseInt(args[2]);
										
								if(getConfig().contains("commands." + CommandId + ".time")) {
									
									// Adds to the live count from the map, and negative input shortens
									// the count. The sum goes to both the config and the map.
									Integer FinalTime = Main.this.time.get(CommandId) + NewTime;
											  
									getConfig().set("commands." + CommandId + ".time", FinalTime);
											   
									saveConfig();
									Main.this.time.put(CommandId, FinalTime);
											   
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aTime added to entry with ID &5&l" + CommandId + " &asuccessfully."));
											 
								}else {
										
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &cSorry, but the entry doesnt seem to exist."));
										
								}
									
							}
									
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                              End of the command addtime                                           */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */					
									
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                           Start of the command deletecommand                                      */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */						
									
						}else if(args[0].equalsIgnoreCase("deletecommand")) {
									
							if(sender.hasPermission("commands.admin.commands.deletecommand") || sender.isOp()) {
									
								String CommandId  = args[1];
								Integer lineNumber = Integer.parseInt(args[2]);
								final List<String> list = new ArrayList();
										
								if(getConfig().contains("commands." + CommandId + ".time")) {
									
									for(String Command : getConfig().getStringList("commands." + CommandId + ".commands")) {
										
										list.add(Command);
										
									}
									
									if(lineNumber > list.size()) {
										
										sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &cSorry, but the entry doesnt have that many commands."));
										return true;
										
									}else {
										
										list.remove(lineNumber - 1);
										
										getConfig().set("commands." + CommandId + ".commands", list);
										saveConfig();
										sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aCommand deleted successfully."));
										
										return true;
										
									}
									
								}
										
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &cSorry, but the entry doesnt seem to exist."));
								
							}
									
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                              End of the command deletecommand                                     */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
							
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                               Start of command Delete                                             */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */							
									
						}else if(args[0].equalsIgnoreCase("delete")) {
									
							// Removes the config section and the map key together, which stops the
							// countdown for that ID.
							if(sender.hasPermission("commands.admin.commands.delete") || sender.isOp()) {
									
								String CommandId  = args[1];
										
								if(getConfig().contains("commands." + CommandId + ".time")) {
									
									getConfig().set("commands." + CommandId , null);
									saveConfig();
									Main.this.time.remove(CommandId);
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &aEntry with ID &5&l" + CommandId + " &asuccessfully deleted."));
										
								} else {
										
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &cSorry, but the entry doesnt seem to exist."));
										
								}
									
							}
									
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                              End of the command Delete                                            */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */						
									
						}else if(args[0].equalsIgnoreCase("list")) {
									
							// Lists live entries from the map, so an entry that has already fired
							// is no longer shown.
							if(sender.hasPermission("commands.admin.list") || sender.isOp()) {
									
								for(Map.Entry<String, Integer> entry : time.entrySet()) {
										
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lID: " +entry.getKey()));
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&lTime: " + Main.this.time.get(entry.getKey())));
									
									for(final String SingleCommand : getConfig().getStringList("commands." + entry.getKey() + ".commands")){
											
										sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l  => &b" + SingleCommand));
										
									}
								
								}
									
								return true;
								
							}
									
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cNo permissions."));
									
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                             Start of the command createbyid                                       */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */						
									
						}else if(args[0].equalsIgnoreCase("createbyid")) {
									
							// Same as the player createbyid. An existing ID gets its live count
							// raised, so 10 plus 5 gives 15; a new ID gets the time and one
							// command.
							if(sender.hasPermission("commands.admin.create") || sender.isOp()) {
									
								String NewID = args[1];
								Integer NewTime = Integer.parseInt(args[2]);
								String NewCommand = "";
										
								for(int i = 3; i < args.length; ++i) {
											
									NewCommand = NewCommand + args[i] + " ";
											
								}
										
								// The existing-ID branch adds to the map value, so it depends on
								// the map holding every ID that the config holds, as onEnable and
								// the other actions arrange.
								if(getConfig().contains("commands." + NewID)) {
									
									Integer OldTime  = Main.this.time.get(NewID);
									Integer FinalTime = OldTime + NewTime;
											
									getConfig().set("commands." + NewID + ".time", FinalTime);
									saveConfig();
											
									Main.this.time.put(NewID, FinalTime);
											
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &eEntry already exists! &aTime &5&l" + NewTime + " &a added to the entry with ID: &5&l" + NewID + "&a. New time is: &5&l" + FinalTime));
											
								}else {
										
									Main.this.time.put(NewID, NewTime);
									Main.this.getConfig().set("commands." + NewID + ".time" , NewTime);
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aEntry successfully created. The ID is: &5&l" + NewID));
									
									final List<String> list = new ArrayList<String>();
										
									list.add(NewCommand);
										
									Main.this.getConfig().set("commands." + NewID + ".commands" , list);
									Main.this.saveConfig();
												
								}
										
								return true;
										
							}
								
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cNo permissions."));
									
							
							/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
							/*                              Start of the command Add                                             */
							/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */								
									
						}else if(args[0].equalsIgnoreCase("add")) {
									
							// Appends a command to an entry that has a time. Found and not-found
							// both return, and each reports the ID.
							if(sender.hasPermission("commands.admin.add") || sender.isOp()) {
									
								String CommandId = args[1];
								String NewCommand = "";
									        
								for(int i = 2; i < args.length; ++i) {
										        
									NewCommand = NewCommand + args[i] + " ";
											      
								}
									
								if(getConfig().getString("commands." + CommandId + ".time") != null) {
									
									final List<String> list = new ArrayList<String>();
											
									for(final String SingleCommand : getConfig().getStringList("commands." + CommandId + ".commands")){
										
										list.add(SingleCommand);
										
									}
											
									list.add(NewCommand);
									getConfig().set("commands." + CommandId + ".commands" , list);
									saveConfig();
										        
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aCommand for the Entry with ID &5&l " + CommandId + " &aadded."));
											
									return true;
										     
									}
									
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cThere is no entry for the ID &5&l" + CommandId));
								return true;
										
							}
									
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cNo permissions."));
									
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                               End of the command Add                                               */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
									
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */
					/*                                   Start of the saves option                                        */
					/* ########### ########## ########## ########## ########## ########## ########## ########## ########## */						
									
						}else if(args[0].equalsIgnoreCase("saves")) {								
									
							// Save sub-actions for non-player senders, in the same order and with
							// the same argument positions as in the player branch.
							if(args[1].equalsIgnoreCase("create")) {
									
								if(sender.hasPermission("commands.admin.saves.create") || sender.isOp()) {
									
									String SaveId = args[2];
									Integer SaveTime = Integer.parseInt(args[3]);
									String SaveCommand = "";
									
									for(int i = 4; i < args.length; ++i) {
										
										SaveCommand = SaveCommand + args[i] + " ";
										
									}
									
									if(getConfig().contains("saves." + SaveId + ".time")) {
										
										sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cSorry, but the id of the save already exists."));
										return true;
										
									}
									
									getConfig().set("saves." + SaveId + ".time" , SaveTime);
									
									final List<String> list = new ArrayList<String>();
									
									list.add(SaveCommand);
									
									getConfig().set("saves." + SaveId + ".commands", list);
									
									saveConfig();
									
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aThe &a&lsave &awith the id &5&l" + SaveId + " &ahas successfully been saved."));
									
									return true;
									
								}
								
							} else if(args[1].equalsIgnoreCase("load")) {
								
								// Loads a save into commands.<SaveId> as the player branch does,
								// overwriting any live entry with that ID.
								if(sender.hasPermission("commands.admin.saves.load") || sender.isOp()) {
									
								String SaveId = args[2];
								
								if(getConfig().contains("saves." + SaveId + ".time")) {
									
									Integer NewTime = Integer.parseInt(getConfig().getString("saves." + SaveId + ".time"));
									
									final List<String> list = new ArrayList<String>();
									
									for(final String CommandOfList : getConfig().getStringList("saves." + SaveId + ".commands")){
										
										list.add(CommandOfList);
										
									}
									
									final Random rand = new Random();
									int RandomId = rand.nextInt(9999);
									// A taken ID is drawn again, so the save is always loaded.
									while(getConfig().getString("commands." + RandomId + ".time") != null) {
										RandomId = rand.nextInt(9999);
									}
									
									if (getConfig().getString("commands." + RandomId + ".time") == null) {
										
										Main.this.time.put(SaveId, NewTime);
										
										Main.this.getConfig().set("commands." + SaveId + ".time" , NewTime);			
										
										Main.this.getConfig().set("commands." + SaveId + ".commands", list);
										
										Main.this.saveConfig();
										
										sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aThe template &5&l" + SaveId + " &aloaded successfully. The commands will be executed in " + NewTime + " &aseconds."));	
										
									}
									
									return true;
									
								}
									
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cSorry, but the save doesnt seem to exist."));
								
								}
								
							} else if(args[1].equalsIgnoreCase("list")) {
								
								if(sender.hasPermission("commands.admin.saves.list") || sender.isOp()) {
									
									// getKeys(false) gives only the save IDs, not their time and
									// commands children.
									for(String save : getConfig().getConfigurationSection("saves").getKeys(false)) {
										
										sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lID: " + save));
										sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lTime: " + getConfig().getString("saves." + save + ".time")));
										
										for(final String SingleCommand : getConfig().getStringList("saves." + save+ ".commands")){
											
											sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l  => &b" + SingleCommand));
											
										}
										
									}
									
									return true;
									
								}
								
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cNo permissions."));
								
							} else if(args[1].equalsIgnoreCase("add")) {
								
								// Appends to the save's list and saves. Entries already loaded
								// from the save keep their own copy.
								if(sender.hasPermission("commands.admin.saves.add") || sender.isOp()) {
									
									String SaveId 		= args[2];
									String NewCommand 	= "";

								       
									for(int i = 3; i < args.length; ++i) {
								        
									NewCommand = NewCommand + args[i] + " ";
									      
									}
									
									final List<String> CommandList = new ArrayList<String>();
										
									for(final String SingleCommand : getConfig().getStringList("saves." + SaveId + ".commands")){
										
										CommandList.add(SingleCommand);
										
									}
											
									CommandList.add(NewCommand);
									getConfig().set("saves." + SaveId + ".commands" , CommandList);
									saveConfig();
								        
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aCommand added to save with ID &5&l" + SaveId + "&a."));
											
									return true;
									
								}
								
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cNo permissions."));
								
							}else if(args[1].equalsIgnoreCase("delete")) {
								
								// Deletes only the save; entries loaded from it are untouched.
								if(sender.hasPermission("commands.admin.saves.delete") || sender.isOp()) {
									
									String SaveId  	= args[2];
											
									if(getConfig().contains("saves." + SaveId + ".time")) {
									
										getConfig().set("saves." + SaveId , null);
										saveConfig();
										sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &aSave with ID &5&l" + SaveId + " &asuccessfully deleted."));
											
									} else {
											
										sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &cSorry, but the save doesnt seem to exist."));
											
									}
									
								}
								
							} else if(args[1].equalsIgnoreCase("addtime")) {
								
								// Adds to the stored save time and saves. Live entries loaded from
								// this save keep their own counts.
								if(sender.hasPermission("commands.admin.saves.addtime") || sender.isOp()) {
									
									String SaveId  = args[2];
									Integer NewTime   = Integer.parseInt(args[3]);
											
									if(getConfig().contains("saves." + SaveId + ".time")) {
										
										Integer FinalTime = Integer.parseInt(getConfig().getString("saves." + SaveId + ".time")) + NewTime;
												  
										getConfig().set("saves." + SaveId + ".time", FinalTime);
												   
										saveConfig();
												   
										sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &aTime added to save with ID &5&l" + SaveId + " &asuccessfully."));
												 
									}else {
											
										sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &cSorry, but the save doesnt seem to exist."));
										
									}
										
								}
								
							} else if(args[1].equalsIgnoreCase("deletecommand")) {
								
								// Removes a save's command by its 1-based line and rewrites the
								// list whole; line numbers above the list size are refused.
								if(sender.hasPermission("commands.admin.saves.deletecommand") || sender.isOp()) {
									
									String SaveId  	   = args[2];
									Integer lineNumber = Integer.parseInt(args[3]);
									final List<String> list = new ArrayList();
									
									if(getConfig().contains("saves." + SaveId + ".time")) {
										
										for(String Command : getConfig().getStringList("saves." + SaveId + ".commands")) {
											
											list.add(Command);
											
										}
										
										if(lineNumber > list.size()) {
											
											sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &cSorry, but the save doesnt have that many commands."));
											return true;
											
										}else {
											
											list.remove(lineNumber - 1);
											
											getConfig().set("saves." + SaveId + ".commands", list);
											saveConfig();
											sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &aCommand deleted successfully."));
											
											return true;
											
										}
										
									}
											
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6&lCommandsInCountdown&7] &cSorry, but the save doesnt seem to exist."));
								
								}
								
							} else if(args[1].equalsIgnoreCase("info")) {
								
								// Shows the stored time, which never changes on its own because
								// saves are not counted down.
								if(sender.hasPermission("commands.admin.saves.info") || sender.isOp()) {
									
									String SaveId = args[2];
									 
									if(getConfig().contains("saves." + SaveId)) {
											
										sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lID: " + SaveId));
										sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&lTime: " + getConfig().getString("saves." + SaveId + ".time")));
										
										for(final String SingleCommand : getConfig().getStringList("saves." + SaveId + ".commands")){   
										
											sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l  => &b" + SingleCommand));
											
										}
												  
										return true;
											
									}
									
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cSorry, but the save doesnt seem to exist."));
									
								}
								
							} else {
			
							   // Reply for an unknown save sub-action from a non-player sender.
							   sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lCommandsInCountdown&7] &cSorry, unknown command."));
								
							}
							
						}
								
					// Every non-player action that did not return earlier ends here, including
					// permission checks that failed without a message.
					return true;
							
				}		
			}
		}
		// Reached when the label is not "commands". Returning true still keeps the server from
		// printing usage text.
		return true;		
	}
}
