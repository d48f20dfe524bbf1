/*
 * Puts each player into a per-world game mode when they change world. The listener looks up the
 * player's new world in the map the plugin filled at enable time and applies that mode, or logs a
 * debug line if the world has no entry.
 */
package net.velreria.dgm;

import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerListener;

public class DGMPlayerListener extends PlayerListener {
    /**
     * Static, so every listener instance shares it, and each new listener replaces the stored
     * plugin.
     */
    public static DefaultGameMode plugin;
	
	public DGMPlayerListener(DefaultGameMode instance) {
		plugin = instance;
	}

    @Override
    public void onPlayerChangedWorld(PlayerChangedWorldEvent event) {
    	skillet.debugMessage("[onPlayerRespawn] function called");
        Player player = event.getPlayer();
        // When this event fires the player is already in the destination world, so this is the
        // world being entered.
        World world = player.getWorld();
       
        if (plugin.worlds.containsKey(world)) {
        	GameMode mode = plugin.worlds.get(world);
        	
        	skillet.debugMessage("[onPlayerRespawn] player = " + player.toString());
        	skillet.debugMessage("[onPlayerRespawn] mode = " + mode.toString());
        	
        	player.setGameMode(mode);
        }
        else {
        	skillet.debugMessage("[onPlayerRespawn]" + world.getName() + " has not been loaded!");
        }
    }

}
