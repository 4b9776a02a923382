// Stand-in for the Bukkit server: it runs the plug-in that plugin.yml names on console lines.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {

	private static Bukkit server; // also the plug-in manager and scheduler
	private JavaPlugin plugin;
	private final Map<String, Player> players = new HashMap<>();
	private final Map<Method, Listener> handlers = new HashMap<>();
	private final Map<Long, List<Runnable>> tasks = new HashMap<>(); // by the tick they run at
	private long tick;

	public static void main(String[] args) throws Exception {
		server = new Bukkit();
		server.plugin = (JavaPlugin) Class.forName((String) JavaPlugin.description.get("main")).getConstructor().newInstance();
		server.plugin.onEnable();
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine()) {
			String line = console.nextLine();
			String[] words = line.split(" ");
			if (words[0].equals("wait")) {
				for (long end = server.tick + Long.parseLong(words[1]); server.tick < end; ) server.tasks.getOrDefault(++server.tick, List.of()).forEach(Runnable::run);
			} else if (!line.startsWith("@")) {
				dispatchCommand(getConsoleSender(), line);
			} else {
				Player player = server.players.computeIfAbsent(words[0].substring(1), Player::new);
				if (words[1].startsWith("/")) dispatchCommand(player, line.substring(line.indexOf('/') + 1));
				else player.look(words.length < 6 ? new Block(Material.AIR, null, 0, 0, 0) : new Block(Material.STONE,
						new World(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5])));
				if (!words[1].equals("click")) continue;
				Object event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.getTargetBlock(null, 0), EquipmentSlot.HAND);
				for (Map.Entry<Method, Listener> handler : server.handlers.entrySet()) handler.getKey().invoke(handler.getValue(), event);
			}
		}
		server.plugin.onDisable();
	}

	public static Bukkit getPluginManager() { return server; }

	public static Bukkit getScheduler() { return server; }

	public static CommandSender getConsoleSender() { return System.out::println; }

	public static void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = server.plugin.getCommand(words[0]);
		if (command == null) System.out.println("server runs: " + commandLine);
		else command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Stores every @EventHandler method and ignores the plugin argument, and main invokes each
		// one with every event; Bukkit calls a handler only for its parameter's event type.
		for (Method method : listener.getClass().getMethods()) if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
	}

	public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		scheduleSyncDelayedTask(plugin, () -> { task.run(); runTaskTimer(plugin, task, period, period); }, delay);
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + Math.max(delay, 1), at -> new ArrayList<>()).add(task);
	}
}
