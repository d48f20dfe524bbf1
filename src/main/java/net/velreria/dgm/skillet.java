package net.velreria.dgm;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

/**
 * Common helper code shared by plugins
 */
public class skillet
{
	// Class variables
	public static boolean VERBOSE = true;
	public static boolean DEBUG = false;
	
	// Just some initializing of static fields
	private static JavaPlugin plugin;
	private static String pluginName;
	/**
	 * Shared server logger; the wrappers below add the plugin name so lines can be told apart.
	 */
	private static Logger log = Logger.getLogger("Minecraft");
	
	// Class methods

	/**
	 * Must pass in instance of calling plugin
	 * @param instance
	 */
	public static void register(JavaPlugin instance)
    {
		// Call this before anything else here. Until then, log lines show "[null]" and the
		// debugMessage variants have no plugin to ask for online players.
		plugin = instance;
		pluginName = plugin.getDescription().getName();
		
		// Is PermissionsEX running?
		if (plugin.getServer().getPluginManager().isPluginEnabled("PermissionsEx"))
    	{
			logInfo("PermissionsEx detected!");
    	}
		else
		{
	    	logInfo("No permissions plugins detected. Falling back to Bukkit API");
	    }
    }
	
	// Wraps logging methods, prepending calling plugin's name
	public static void logInfo(String message)
	{
		log.info("[" + pluginName + "] " + message);
	}
	
	public static void logWarn(String message)
	{
		log.warning("[" + pluginName + "] " + message);
	}
	
	public static void logSevere(String message)
	{
		log.severe("[" + pluginName + "] " + message);
	}
	
	// A bunch of stuff for debug messaging to players designated as debuggers
	private static HashMap<Player, Boolean> debuggers = new HashMap<Player, Boolean>();
	public static boolean isDebugging(Player player)
	{
		if (debuggers.containsKey(player))
		{
			return debuggers.get(player).booleanValue();
		}
		
		return false;
	}
	
	public static void setDebugging(Player player, boolean value)
	{
		debuggers.put(player, value);
	}
	
	public static void toggleDebugging(Player player)
	{
		// A player absent from the map toggles to true.
		debuggers.put(player, !isDebugging(player));
	}
	
	public static void debugMessage(String message, Player player)
	{
		// Only flagged players get the message. Otherwise it goes to the console at severe level.
		if (isDebugging(player))
		{
			notify(player, message);
		}
		else
		{
			logSevere("Specified player is not a debugger");
			logSevere("Intended message: " + message);
		}
	}
	
	/**
	 * This function will either broadcast a debug message to all players marked as debuggers, or
	 * send the message to the console (depending on value of destination param)
	 * @param message
	 * @param destination A String. Should contain a value of "console", "logger", or "players"
	 */
	public static void debugMessage(String message, String destination)
	{
		// Player delivery ignores DEBUG and depends only on each player's flag. Console output
		// needs DEBUG. Any other destination, including null, is reported as invalid.
		if ("players".equals(destination))
		{
			int count = plugin.getServer().getOnlinePlayers().length;

			for (int i = 0; i < count; i++)
		    {
		    	Player player = plugin.getServer().getOnlinePlayers()[i];
		    	
				if (isDebugging(player))
				{
					     notify(player, message);
				}
		    }
		}
		else if ("console".equals(destination) || "logger".equals(destination))
		{
			if (DEBUG)
			{
				logInfo("[DEBUG] " + message);
			}
		}
		else
		{
			logSevere("Invalid debug message destination");
		}
	}
	
	/**
	 * If no destination information is present, will send message to all players marked as debuggers AND
	 * to console
	 * @param message
	 */
	public static void debugMessage(String message)
	{
		// Flagged players always receive this. The console copy appears only when DEBUG is true.
		int count = plugin.getServer().getOnlinePlayers().length;

		for (int i = 0; i < count; i++)
	    {
	    	Player player = plugin.getServer().getOnlinePlayers()[i];
	    	
			if (isDebugging(player))
			{
				     notify(player, message);
			}
	    }
	    
		if (DEBUG)
		{
			logInfo("[DEBUG] " + message);
		}
	}
	
	// Sends a message to a player or the console, prefixed with the plugin's name
	public static void notify(CommandSender sender, String message)
	{
		sender.sendMessage("[" + pluginName + "] " + message);
	}
	
	public static boolean consoleCommand(String cmd)
	{
		return plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), cmd);
	}
	
	public static boolean permission(Player player, String permsNode)
	{
        // This is checked on every call, so PermissionsEx is used only while it is enabled.
        // Otherwise Bukkit's own permission check decides.
        if (plugin.getServer().getPluginManager().isPluginEnabled("PermissionsEx"))
        {
        	PermissionManager permissions = PermissionsEx.getPermissionManager();
        	if (permissions.has(player, permsNode))
        		return true;
        	else
        		return false;
        }
        else
        	if (player.hasPermission(permsNode))
        		return true;
        	else
        		return false;
	}
}
