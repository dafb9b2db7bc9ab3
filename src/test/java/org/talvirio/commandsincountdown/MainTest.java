/*
 * Runs end-to-end checks of the countdown plug-in. Each test boots a fresh server in a temporary
 * folder, queues console or player lines, advances ticks, and checks both the printed text and the
 * config.yml the plug-in saves. All output lands in one byte buffer that ticks() drains, so each
 * helper returns only what was printed since the previous call. start() must run first, because it
 * creates the server that every other helper uses. Expected times follow from the tick on which
 * each line runs compared with the countdown's ticks.
 */
package org.talvirio.commandsincountdown;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Drives the plug-in through the stand-in server: it is loaded from target/classes, console lines
 * are fed in and ticks run one by one. The countdown runs on ticks 1, 21, 41, ..., each after
 * that tick's console lines.
 * Tests that take a boolean run once as the console and once as Player1 holding the node.
 */
class MainTest {

	/**
	 * as() never sends this wildcard node for the console, which already holds every node.
	 */
	static final String ALL = "commands.admin.*";

	/**
	 * JUnit gives each test a fresh empty folder, so no config or save carries over between tests.
	 */
	@TempDir
	File dir;
	/**
	 * The server's autoflushing PrintStream writes here, and ticks() empties it after each read.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * This stays null until start() builds it, so start() must come before any helper that queues
	 * lines or ticks.
	 */
	Server server;

	File configFile() {
		// Matches the data folder the server gives a plug-in, plugins/<name>, with the name taken
		// from plugin.yml.
		return new File(dir, "plugins/CommandsInCountdown/config.yml");
	}

	FileConfiguration config() {
		// Reads the file again with no default resource, so it shows only what the plug-in has
		// saved, not its live counts.
		return new FileConfiguration(configFile(), null);
	}

	void writeConfig(String yaml) throws Exception {
		// Creating the folder lets a test seed config.yml before start() enables the plug-in.
		configFile().getParentFile().mkdirs();
		Files.writeString(configFile().toPath(), yaml);
	}

	String start() throws Exception {
		server = new Server(dir, new PrintStream(out, true));
		server.load(new File("target/classes"));
		// Zero ticks only drains what onEnable printed, such as the startup message.
		return ticks(0);
	}

	/** Runs count ticks and returns what was printed since the last call. */
	String ticks(int count) {
		for(int i = 0; i < count; i++) {
			server.tick();
		}
		String printed = out.toString();
		// Resetting after reading means each call returns only new text.
		out.reset();
		return printed;
	}

	String run(String line) {
		// The line is only queued; it runs on the tick below, before that tick's countdown.
		server.console(line);
		return ticks(1);
	}

	/** Runs a command as the console, or as Player1 given node (null: none) on the same tick. */
	String as(boolean player, String node, String command) {
		// The console holds every node already, so the grant is sent only for a player.
		if(player && node != null) {
			// This is polled before the command on the same tick, so the node is held when the
			// command runs.
			server.console("perm Player1 " + node);
		}
		return run(player ? "Player1 /" + command : command);
	}

	static String id(String created) {
		Matcher matcher = Pattern.compile("The ID is: (\\S+)").matcher(created);
		// Passing the output as the message shows what was printed when no ID is found.
		assertTrue(matcher.find(), created);
		return matcher.group(1);
	}

	@Test
	void enableWritesDefaultsAndResumesEntries() throws Exception {
		// Seeds an entry with one second left, so the plug-in must pick it up from disk on enable.
		writeConfig("commands:\n  42:\n    time: 1\n    commands: ['say resumed']\n");
		assertTrue(start().contains("Plugin started."));
		// Settings missing from the seeded file come from the plug-in's default config; getString
		// turns numbers and booleans into text.
		assertEquals("20", config().getString("settings.ticks"));
		assertEquals("1", config().getString("settings.amountToLower"));
		assertEquals("false", config().getString("settings.debugMode"));
		assertTrue(config().contains("saves"));
		// Tick 1 lowers 1 to 0 and tick 21 runs the command, so 21 ticks are enough.
		assertTrue(ticks(21).contains("[Server] resumed"));
	}

	@Test
	void countdownLowersOncePerPeriodThenRunsCommandsAsConsole() throws Exception {
		start();
		// The entry is created on tick 1, so that tick's countdown lowers 2 to 1 straight away.
		String id = id(run("commands create 2 say hi"));
		ticks(19);
		// This runs on tick 21 before the countdown, so it still sees 1; the next info, on tick
		// 22, sees 0.
		assertTrue(run("commands info " + id).contains("Time: 1"));
		assertTrue(run("commands info " + id).contains("Time: 0"));
		// Covers ticks 23 to 41; the run on tick 41 fires the command as the console, which the
		// server's say prints.
		assertTrue(ticks(19).contains("[Server] hi"));
		// An empty list prints nothing, so the fired entry is gone from memory, and the next line
		// checks the file.
		assertEquals("", run("commands list"));
		assertFalse(config().contains("commands." + id));
	}

	@Test
	void countBelowZeroFiresAndEntryWithoutCommandsLeaves() throws Exception {
		// With a step of 2, a count of 3 goes to 1 on tick 1 and to -1 on tick 21, so the run on
		// tick 41 must fire on a count below zero.
		writeConfig("settings:\n  amountToLower: 2\n");
		start();
		run("commands create 3 say odd");
		run("commands createbyid empty 1 say x");
		// Removes the only command, leaving an entry that still counts down but has nothing to
		// run.
		run("commands deletecommand empty 1");
		ticks(18);
		assertTrue(ticks(20).contains("[Server] odd"));
		assertFalse(run("commands list").contains("ID: empty"));
	}

	@Test
	void disableWritesLiveCountsAndSaysStoppedOnce() throws Exception {
		start();
		run("commands createbyid a 5 say a");
		run("commands createbyid b 5 say b");
		// Splitting with limit -1 keeps a trailing empty piece, so pieces minus one counts the
		// message even when it ends the output.
		assertEquals(1, run("stop").split("Plugin stopped.", -1).length - 1);
		// a was created on tick 1 and lowered from 5 to 4 there; the file holds 4 only because
		// disable writes live counts back.
		assertEquals("4", config().getString("commands.a.time"));
	}

	@ParameterizedTest
	@ValueSource(booleans = {false, true})
	void usageAndHelpPages(boolean player) throws Exception {
		start();
		// No node is granted here, so a player still gets the usage line.
		assertTrue(as(player, null, "commands").contains("/commands help <1|2>"));
		String page1 = as(player, "commands.admin.help", "commands help 1");
		assertTrue(page1.contains("/commands deletecommand <id>") && page1.contains("PAGE 1/2"), page1);
		String page2 = as(player, "commands.admin.help", "commands help 2");
		assertTrue(page2.contains("/commands saves load <id>") && page2.contains("PAGE 2/2"), page2);
	}

	@ParameterizedTest
	@ValueSource(booleans = {false, true})
	void createAndInfo(boolean player) throws Exception {
		start();
		String id = id(as(player, "commands.admin.create", "commands create 30 say hi"));
		// The file keeps the created time, while info on tick 2 shows the count tick 1 already
		// lowered to 29.
		assertEquals("30", config().getString("commands." + id + ".time"));
		String info = as(player, "commands.admin.info", "commands info " + id);
		assertTrue(info.contains("ID: " + id) && info.contains("Time: 29") && info.contains("=> say hi"), info);
	}

	@ParameterizedTest
	@ValueSource(booleans = {false, true})
	void createByIdAddsTimeToAnExistingId(boolean player) throws Exception {
		start();
		assertTrue(as(player, "commands.admin.create", "commands createbyid door 10 say open").contains("The ID is: door"));
		// door went from 10 to 9 on tick 1, and 9 + 5 = 14 on tick 2; the second command is not
		// added.
		assertTrue(as(player, "commands.admin.create", "commands createbyid door 5 say other").contains("New time is: 14"));
		// Stored commands keep a trailing blank after the last word.
		assertEquals(List.of("say open "), config().getStringList("commands.door.commands"));
	}

	@ParameterizedTest
	@ValueSource(booleans = {false, true})
	void addAndDeleteCommand(boolean player) throws Exception {
		start();
		run("commands createbyid door 10 say open");
		assertTrue(as(player, "commands.admin.add", "commands add door say shut").contains("added."));
		assertEquals(List.of("say open ", "say shut "), config().getStringList("commands.door.commands"));
		// The index is 1-based, so 1 removes "say open ".
		assertTrue(as(player, "commands.admin.commands.deletecommand", "commands deletecommand door 1").contains("Command deleted successfully."));
		assertEquals(List.of("say shut "), config().getStringList("commands.door.commands"));
	}

	@ParameterizedTest
	@ValueSource(booleans = {false, true})
	void addTime(boolean player) throws Exception {
		start();
		run("commands createbyid door 10 say open");
		// Negative amounts subtract: 9 after tick 1, minus 3, gives 6, which is written to the
		// file at once.
		assertTrue(as(player, "commands.admin.addtime", "commands addtime door -3").contains("Time added to entry with ID door"));
		assertEquals("6", config().getString("commands.door.time"));
		// Tick 3 comes before the next countdown on tick 21, so the live count is still 6.
		assertTrue(run("commands info door").contains("Time: 6"));
	}

	@ParameterizedTest
	@ValueSource(booleans = {false, true})
	void listAndDelete(boolean player) throws Exception {
		start();
		run("commands createbyid door 10 say open");
		String list = as(player, "commands.admin.list", "commands list");
		assertTrue(list.contains("ID: door") && list.contains("Time: 9") && list.contains("=> say open"), list);
		assertTrue(as(player, "commands.admin.commands.delete", "commands delete door").contains("Entry with ID door successfully deleted."));
		assertFalse(config().contains("commands.door"));
		assertFalse(run("commands list").contains("door"));
	}

	@ParameterizedTest
	@ValueSource(booleans = {false, true})
	void savesCreateInfoListAndDelete(boolean player) throws Exception {
		start();
		assertTrue(as(player, "commands.admin.saves.create", "commands saves create s1 2 say saved").contains("has successfully been saved."));
		String info = as(player, "commands.admin.saves.info", "commands saves info s1");
		// Saves do not count down, so the time stays at the created 2.
		assertTrue(info.contains("ID: s1") && info.contains("Time: 2") && info.contains("=> say saved"), info);
		String list = as(player, "commands.admin.saves.list", "commands saves list");
		assertTrue(list.contains("ID: s1") && list.contains("Time: 2"), list);
		assertTrue(as(player, "commands.admin.saves.delete", "commands saves delete s1").contains("Save with ID s1 successfully deleted."));
		assertFalse(config().contains("saves.s1"));
	}

	@ParameterizedTest
	@ValueSource(booleans = {false, true})
	void savesAddAddTimeAndDeleteCommand(boolean player) throws Exception {
		start();
		run("commands saves create s1 2 say one");
		assertTrue(as(player, "commands.admin.saves.add", "commands saves add s1 say two").contains("Command added to save with ID s1."));
		assertTrue(as(player, "commands.admin.saves.addtime", "commands saves addtime s1 5").contains("Time added to save with ID s1"));
		assertEquals("7", config().getString("saves.s1.time"));
		assertTrue(as(player, "commands.admin.saves.deletecommand", "commands saves deletecommand s1 1").contains("Command deleted successfully."));
		assertEquals(List.of("say two "), config().getStringList("saves.s1.commands"));
	}

	@ParameterizedTest
	@ValueSource(booleans = {false, true})
	void savesLoadCountsDownAndKeepsTheSave(boolean player) throws Exception {
		start();
		run("commands saves create s1 2 say loaded");
		assertTrue(as(player, "commands.admin.saves.load", "commands saves load s1").contains("loaded successfully"));
		// Loading copies the save under commands with its stored time.
		assertEquals("2", config().getString("commands.s1.time"));
		// Loaded on tick 2; ticks 21 and 41 lower 2 to 0, and tick 61, the last of ticks 3 to 61,
		// fires it.
		assertTrue(ticks(59).contains("[Server] loaded"));
		assertTrue(config().contains("saves.s1"));
	}

	@Test
	void playerNeedsNodeAdminWildcardOrOp() throws Exception {
		start();
		assertTrue(run("Player1 /commands create 5 say hi").contains("No permissions."));
		assertTrue(run("Player1 /commands list").contains("No permissions."));
		assertTrue(run("Player1 /commands saves list").contains("No permissions."));
		// The refused create wrote nothing, not even an empty commands section.
		assertFalse(config().contains("commands"));
		// Player.hasPermission matches literal nodes only, so success with the wildcard means the
		// plug-in checks it itself.
		server.console("perm Player1 " + ALL);
		assertTrue(run("Player1 /commands create 5 say hi").contains("The ID is"));
		// Player2 holds no node, so only op status lets the help page through.
		server.console("op Player2");
		assertTrue(run("Player2 /commands help 2").contains("PAGE 2/2"));
	}

	@ParameterizedTest
	@ValueSource(booleans = {false, true})
	void unknownIdsAreReported(boolean player) throws Exception {
		start();
		// x was never created, so each line must report a missing entry; the command is the
		// failure message.
		for(String command : List.of("info x", "addtime x 5", "delete x", "deletecommand x 1")) {
			assertTrue(as(player, ALL, "commands " + command).contains("Sorry, but the entry doesnt seem to exist."), command);
		}
		assertTrue(as(player, ALL, "commands add x say a").contains("There is no entry for the ID x"));
		for(String command : List.of("info x", "load x", "delete x", "addtime x 5", "deletecommand x 1")) {
			assertTrue(as(player, ALL, "commands saves " + command).contains("Sorry, but the save doesnt seem to exist."), command);
		}
	}

	@ParameterizedTest
	@ValueSource(booleans = {false, true})
	void refusedLinesTakenSaveIdsAndUnknownPages(boolean player) throws Exception {
		start();
		run("commands createbyid door 10 say open");
		run("commands saves create s1 10 say open");
		// door holds one command, so index 2 is out of range.
		assertTrue(as(player, ALL, "commands deletecommand door 2").contains("the entry doesnt have that many commands."));
		assertTrue(as(player, ALL, "commands saves deletecommand s1 2").contains("the save doesnt have that many commands."));
		// An existing save ID is refused, and the next line shows the original save is unchanged.
		assertTrue(as(player, ALL, "commands saves create s1 5 say other").contains("the id of the save already exists."));
		assertEquals(List.of("say open "), config().getStringList("saves.s1.commands"));
		assertTrue(as(player, ALL, "commands help 3").contains("This help page doesnt exist."));
		assertTrue(as(player, ALL, "commands saves other").contains("Sorry, unknown command."));
	}
}
