// Stand-in for Bukkit.
package org.bukkit.configuration;

import java.util.*;

public record ConfigurationSection(Map<String, Object> map) {

	private Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map) value).get(key) : null;
		return value;
	}

	/**
	 * Ignores deep and gives top-level keys only, unlike Bukkit, which lists nested paths when
	 * deep is true.
	 */
	public Set<String> getKeys(boolean deep) { return map.keySet(); }

	public String getString(String path) { return Objects.toString(get(path), null); }

	public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }

	public int getInt(String path) { return (int) getDouble(path); }

	public ConfigurationSection getConfigurationSection(String path) { return get(path) instanceof Map section ? new ConfigurationSection(section) : null; }

	public void set(String path, Object value) {
		String[] keys = path.split("\\.", 2);
		if (keys.length > 1) new ConfigurationSection((Map) map.computeIfAbsent(keys[0], key -> new LinkedHashMap<>())).set(keys[1], value);
		else if (value == null) map.remove(path);
		else map.put(path, value);
	}
}
