// Stand-in for Bukkit's World.
package org.bukkit;

/**
 * Unlike Bukkit's World interface, this stub is a class built from a name.
 */
public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
