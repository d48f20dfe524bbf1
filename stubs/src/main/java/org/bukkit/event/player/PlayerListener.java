// Stand-in for Bukkit's PlayerListener.
package org.bukkit.event.player;

public class PlayerListener {
	public void onPlayerChangedWorld(PlayerChangedWorldEvent event) {
	}
}
