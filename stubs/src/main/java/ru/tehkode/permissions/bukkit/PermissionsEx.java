// Stand-in for the PermissionsEx plug-in.
package ru.tehkode.permissions.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;

public class PermissionsEx extends JavaPlugin {
	private static PermissionManager manager;

	@Override
	public void onEnable() {
		manager = new PermissionManager(getConfig());
	}

	/**
	 * Gives null before onEnable, where PermissionsEx itself throws.
	 */
	public static PermissionManager getPermissionManager() {
		return manager;
	}
}
