/*
 * Sets up the plugin at server enable. It registers with the shared helper, reads the debug flag,
 * and writes the default config when no config.yml exists. It then builds the world-to-mode map
 * from the "modes" section, and only after that registers the world-change listener that reads the
 * map. The "agmtest" command reports the debug flag and dumps the map as a debug message.
 */
package net.velreria.dgm;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class DefaultGameMode extends JavaPlugin 
{
	/**
	 * Filled once by LoadConfigWorlds, keyed by World objects, so a world that is not loaded
	 * during enable never gets an entry.
	 */
	public HashMap<World, GameMode> worlds = new HashMap<World, GameMode>(4);

	public void onEnable() 
	{
		PluginDescriptionFile descFile = this.getDescription();
		
		// Must come first, because it sets the plugin name that every log and notify call uses as
		// its prefix.
		skillet.register(this);
		skillet.logInfo("version " + descFile.getVersion() + " is starting up...");
		
		// Grab debug status from Config
		skillet.DEBUG = this.getConfig().getBoolean("debug", false);
		skillet.logInfo("Debug is set to: " + skillet.DEBUG);
		
		// Config file
		if(!(new File(this.getDataFolder() + "/config.yml").exists()))
		{
			this.getConfig().options().copyDefaults(true);
			this.saveConfig();
			skillet.logInfo("Saved default config.yml");
		}
		
		// Runs before the listener is registered, so the map is complete before any world-change
		// event reads it.
		LoadConfigWorlds();
		
		// Register Player Listener
		PluginManager pm = getServer().getPluginManager();

		pm.registerEvent(Event.Type.PLAYER_CHANGED_WORLD, new DGMPlayerListener(this), Event.Priority.Normal, this);
		
		skillet.logInfo("Start up completed!");
	}
	
	public void onDisable() 
	{
		skillet.logInfo("stopped!");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args)
	{
		// Compares the typed label, so an alias of the command would not match here; returning
		// false lets Bukkit show the usage text.
		if(cmdLabel.equalsIgnoreCase("agmtest"))
		{
			skillet.notify(sender, "Debug: " + skillet.DEBUG);
			skillet.debugMessage("worlds: " + worlds.toString());
			
			return true;
		}
		
		return false;
	}
	
    private void LoadConfigWorlds() {
        // getKeys(false) takes only the direct children of "modes", each a world name mapped to a
        // mode string.
        Set<String> names = this.getConfig().getConfigurationSection("modes").getKeys(false);

        for (String worldName : names) {
        	
        	skillet.debugMessage("[LoadConfigWorlds] world = " + worldName);
        	
            // Returns null for a world that is not loaded at this point; such names are skipped.
            World world = getServer().getWorld(worldName);
            if (world != null) {
                String mode = this.getConfig().getString("modes." + worldName);
                
                skillet.debugMessage("[LoadConfigWorlds] mode = " + mode);
                
                // Only these two modes are accepted, in any letter case; for example "Creative"
                // becomes "CREATIVE" and maps to GameMode.CREATIVE, while any other value is
                // rejected.
                if (mode.equalsIgnoreCase("survival") || mode.equalsIgnoreCase("creative")) 
                {
                	worlds.put(world, GameMode.valueOf(mode.toUpperCase()));
                }
                else
                {
                	skillet.debugMessage("[LoadConfigWorlds] invalid mode");
                }
            }
            else
            {
            	skillet.debugMessage("[LoadConfigWorlds] invalid world");
            }
        }
    }
}
