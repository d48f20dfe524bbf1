// Stand-in for PermissionsEx's PermissionManager.
package ru.tehkode.permissions;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class PermissionManager {
	private final FileConfiguration config;

	public PermissionManager(FileConfiguration config) {
		this.config = config;
	}

	/**
	 * Ignores groups, which PermissionsEx also checks.
	 */
	public boolean has(Player player, String node) {
		return config.getStringList("users." + player.getName()).contains(node);
	}
}
