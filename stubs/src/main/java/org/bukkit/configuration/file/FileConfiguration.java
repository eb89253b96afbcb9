// Stand-in for Bukkit's FileConfiguration: top-level keys, with a key missing here read from the defaults.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Map;

public abstract class FileConfiguration {
	final Map<String, Object> values = new HashMap<>();
	private FileConfiguration defaults;

	private Object get(String path) {
		// Paths are plain map keys; Bukkit splits dotted paths into nested sections.
		return values.containsKey(path) || defaults == null ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public void addDefaults(FileConfiguration defaults) {
		if (this.defaults == null)
			this.defaults = new YamlConfiguration();
		this.defaults.values.putAll(defaults.values);
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}
}
