// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

/**
 * Missing name, version or main give null here, where Bukkit rejects them.
 */
public class PluginDescriptionFile {
	private final YamlConfiguration yaml;

	public PluginDescriptionFile(YamlConfiguration yaml) {
		this.yaml = yaml;
	}

	public String getName() {
		return yaml.getString("name");
	}

	public String getVersion() {
		return yaml.getString("version");
	}

	public String getMain() {
		return yaml.getString("main");
	}

	public boolean declares(String command) {
		return yaml.contains("commands." + command);
	}
}
