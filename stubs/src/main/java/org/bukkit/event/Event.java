// Stand-in for Bukkit's Event.
package org.bukkit.event;

public abstract class Event {
	public enum Type { PLAYER_CHANGED_WORLD }

	public enum Priority { Normal }
}
