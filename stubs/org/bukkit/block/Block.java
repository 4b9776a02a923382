// Stand-in for Bukkit.
package org.bukkit.block;

import org.bukkit.*;

/**
 * Has world() where Bukkit's Block has getWorld().
 */
public record Block(Material getType, World world, int getX, int getY, int getZ) {

	public Location getLocation() { return new Location(world, getX, getY, getZ); }
}
