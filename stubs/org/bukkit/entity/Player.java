// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private Block target;

	public Player(String name) { this.name = name; }

	public void look(Block block) { target = block; }

	public Block getTargetBlock(Set<Material> transparent, int maxDistance) { return target; }

	/**
	 * Gives the target block's world, unlike Bukkit, which gives the player's own world.
	 */
	public World getWorld() { return target.world(); }

	@Override
	public void sendMessage(String message) { System.out.println("@" + name + " " + message); }

	public void spawnParticle(Particle particle, Location location, int count) { sendMessage(particle + " " + location); }

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { sendMessage(title + " / " + subtitle); }
}
