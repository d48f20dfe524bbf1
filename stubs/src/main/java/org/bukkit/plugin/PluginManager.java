// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<String> enabled = new ArrayList<>();
	private final List<PlayerListener> listeners = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public JavaPlugin loadPlugin(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(read(loader.findResource("plugin.yml")));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
		plugin.init(server, description, read(loader.findResource("config.yml")));
		plugins.add(plugin);
		return plugin;
	}

	private static YamlConfiguration read(URL url) throws Exception {
		return url == null ? new YamlConfiguration() : YamlConfiguration.loadConfiguration(new InputStreamReader(url.openStream()));
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	public void enablePlugins() {
		for (JavaPlugin plugin : plugins) {
			enabled.add(plugin.getDescription().getName());
			plugin.onEnable();
		}
	}

	/**
	 * Listeners stay registered after disabling here, whereas Bukkit drops a disabled plugin's
	 * listeners.
	 */
	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
			enabled.remove(plugin.getDescription().getName());
		}
	}

	public boolean isPluginEnabled(String name) {
		return enabled.contains(name);
	}

	/**
	 * Type, priority and plugin are ignored, so every listener gets every world change; Bukkit
	 * dispatches by type and priority.
	 */
	public void registerEvent(Event.Type type, PlayerListener listener, Event.Priority priority, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(PlayerChangedWorldEvent event) {
		for (PlayerListener listener : listeners) {
			listener.onPlayerChangedWorld(event);
		}
	}
}
