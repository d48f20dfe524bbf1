/*
 * Runs the DefaultGameMode plugin inside the stub server: each test builds a fresh Server, loads
 * the compiled plugin from the classes folder after any extra jars, enables them, then sends
 * console lines and checks game modes, the config file, stdout and log records. Before each test
 * the plugin's config is deleted, stdout is redirected to out, and the log list is cleared. A
 * filter on the Minecraft logger adds each record to that list as its level plus its message.
 */
package net.velreria.dgm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DefaultGameModeTest {
	static final Path config = Path.of("plugins/DefaultGameMode/config.yml");
	static final List<String> log = new ArrayList<>();
	static final Logger minecraft = Logger.getLogger("Minecraft");
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	DefaultGameMode plugin;

	static {
		// log.add returns true, so records still reach the logger's handlers; getMessage is the
		// unformatted message text.
		minecraft.setFilter(record -> log.add(record.getLevel() + " " + record.getMessage()));
	}

	@BeforeEach
	void clean() throws Exception {
		log.clear();
		// This must run before start, because the console sender is the bound reference
		// System.out::println, which fixes the stream when the Server is built.
		System.setOut(new PrintStream(out, true));
		Files.deleteIfExists(config);
	}

	/**
	 * Extra jars load first and enablePlugins follows load order, so they are enabled before the
	 * plugin; a previous server is replaced without being disabled.
	 */
	void start(String... jars) throws Exception {
		server = new Server();
		for (String jar : jars) {
			server.getPluginManager().loadPlugin(new File(jar));
		}
		plugin = (DefaultGameMode) server.getPluginManager().loadPlugin(new File("classes"));
		server.getPluginManager().enablePlugins();
	}

	static void write(Path file, String text) throws Exception {
		Files.createDirectories(file.getParent());
		Files.writeString(file, text);
	}

	boolean console(String line) {
		return server.dispatchCommand(server.getConsoleSender(), line);
	}

	Player join(String name) {
		console("join " + name + " world");
		// Online players keep join order, so a new name is last; rejoining an existing name keeps
		// its old slot and would return the wrong player.
		return server.getOnlinePlayers()[server.getOnlinePlayers().length - 1];
	}

	@Test
	void firstStartSavesConfigAndMapsNetherToCreative() throws Exception {
		start();
		assertTrue(Files.exists(config));
		assertEquals(GameMode.CREATIVE, plugin.worlds.get(server.getWorld("world_nether")));
	}

	@Test
	void enteringMappedWorldSetsItsModeAndUnmappedWorldKeepsIt() throws Exception {
		start();
		Player alice = join("alice");
		console("move alice world_nether");
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
		console("move alice world_the_end");
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
	}

	@Test
	void editedConfigStaysAndItsBadEntriesAreDropped() throws Exception {
		// adventure has no GameMode constant in the stub and nowhere names no world, so only
		// world, written as Creative, should reach the map.
		String edited = "debug: true\nmodes:\n  world: Creative\n  world_the_end: adventure\n  nowhere: creative\n";
		write(config, edited);
		start();
		assertEquals(edited, Files.readString(config));
		assertTrue(skillet.DEBUG);
		assertEquals(Map.of(server.getWorld("world"), GameMode.CREATIVE), plugin.worlds);
	}

	@Test
	void agmtestAnswersItsSenderAndOtherLabelsAreNotHandled() throws Exception {
		start();
		Player alice = join("alice");
		assertTrue(console("as alice agmtest"));
		assertTrue(console("agmtest"));
		// Console replies print bare while alice's carry the [to alice] prefix, and out holds both
		// in send order.
		assertEquals("[to alice] [DefaultGameMode] Debug: false\n[DefaultGameMode] Debug: false\n", out.toString());
		assertFalse(plugin.onCommand(alice, new Command(), "other", new String[0]));
	}

	@Test
	void permissionFollowsPermissionsExWhileEnabledElseBukkit() throws Exception {
		write(Path.of("plugins/PermissionsEx/config.yml"), "users:\n  alice: [dgm.use]\n");
		// The PermissionsEx stub reads config.yml from its data folder when enabled, so the file
		// has to exist before start.
		start("../stubs/target/stubs.jar");
		assertTrue(log.contains("INFO [DefaultGameMode] PermissionsEx detected!"));
		Player alice = join("alice");
		Player bob = join("bob");
		bob.grant("dgm.use");
		assertTrue(skillet.permission(alice, "dgm.use"));
		assertFalse(skillet.permission(bob, "dgm.use"));
		// On this fresh server without the jar PermissionsEx is not enabled, so Bukkit grants
		// decide, even though the stub's static manager remains set.
		start();
		assertFalse(skillet.permission(alice, "dgm.use"));
		assertTrue(skillet.permission(bob, "dgm.use"));
	}

	@Test
	void consoleCommandRunsThroughTheServer() throws Exception {
		start();
		Player bob = join("bob");
		assertTrue(skillet.consoleCommand("move bob world_nether"));
		assertEquals(server.getWorld("world_nether"), bob.getWorld());
		// Nothing claims nosuch, so dispatch prints Unknown command and returns false.
		assertFalse(skillet.consoleCommand("nosuch"));
	}

	@Test
	void debugMessagesFollowPlayerFlagsDebugAndDestination() throws Exception {
		start();
		Player alice = join("alice");
		Player bob = join("bob");
		log.clear();
		skillet.toggleDebugging(alice);
		skillet.debugMessage("one");
		skillet.debugMessage("two", "players");
		skillet.debugMessage("three", bob);
		// With DEBUG false, the default and players destinations reach only debugging players;
		// once it is set, the default destination also logs INFO [DEBUG], and console logs alone.
		skillet.DEBUG = true;
		skillet.debugMessage("four");
		skillet.debugMessage("five", "console");
		skillet.debugMessage("six", "elsewhere");
		String to = "[to alice] [DefaultGameMode] ";
		assertEquals(to + "one\n" + to + "two\n" + to + "four\n", out.toString());
		assertEquals(List.of("SEVERE [DefaultGameMode] Specified player is not a debugger",
				"SEVERE [DefaultGameMode] Intended message: three", "INFO [DefaultGameMode] [DEBUG] four",
				"INFO [DefaultGameMode] [DEBUG] five", "SEVERE [DefaultGameMode] Invalid debug message destination"), log);
	}
}
