// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Callable;

import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	public static final Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml")); // read once, also by the server
	private final Map<String, Command> commands = new HashMap<>();
	private Map<String, Object> config;

	public abstract void onEnable();

	public abstract void onDisable();

	public File getDataFolder() { return new File("plugins", "" + description.get("name")); }

	public Command getCommand(String name) { return ((Map) description.get("commands")).containsKey(name) ? commands.computeIfAbsent(name, Command::new) : null; }

	public ConfigurationSection getConfig() {
		// Throws if the file is missing, where Bukkit gives an empty config with the jar's
		// defaults.
		if (config == null) config = io(() -> new Yaml().load(Files.readString(configPath())));
		return new ConfigurationSection(config);
	}

	public void saveDefaultConfig() {
		if (!Files.exists(configPath())) io(() -> {
			Files.createDirectories(getDataFolder().toPath());
			return Files.copy(getClass().getResourceAsStream("/config.yml"), configPath());
		});
	}

	public void saveConfig() { io(() -> Files.writeString(configPath(), new Yaml().dumpAsMap(config))); }

	private Path configPath() { return getDataFolder().toPath().resolve("config.yml"); }

	private static <T> T io(Callable<T> action) {
		try {
			return action.call();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
