// Stand-in for the Minecraft server.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager(this);
	private final CommandSender console = System.out::println;

	public Server() {
		for (String name : List.of("world", "world_nether", "world_the_end")) {
			worlds.put(name, new World(name));
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
		Server server = new Server();
		for (String jar : args) {
			server.pluginManager.loadPlugin(new File(jar));
		}
		server.pluginManager.enablePlugins();
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
			try {
				server.dispatchCommand(server.console, line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.pluginManager.disablePlugins();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		// join, move and as are commands of this stub, not Bukkit's; here move raises the
		// world-change event itself, and only when the world differs.
		switch (words[0]) {
			case "join":
				players.put(args[0], new Player(args[0], worlds.get(args[1])));
				return true;
			case "move":
				Player player = players.get(args[0]);
				World to = worlds.get(args[1]);
				if (player.getWorld() != to) {
					player.setWorld(to);
					pluginManager.callEvent(new PlayerChangedWorldEvent(player));
				}
				return true;
			case "as":
				return dispatchCommand(players.get(args[0]), line.split(" ", 3)[2]);
			case "list":
				players.values().forEach(p -> System.out.println(p + " " + p.getWorld() + " " + p.getGameMode()));
				return true;
		}
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			// Only names declared under commands in plugin.yml match here, whereas Bukkit also
			// matches declared aliases.
			if (plugin.getDescription().declares(words[0].toLowerCase())) {
				return plugin.onCommand(sender, new Command(), words[0], args);
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
		return false;
	}
}
