// Stand-in for the Bukkit API, not the real one: YAML read by SnakeYAML, every key taken as a string.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<?, ?> values;
	private final FileConfiguration defaults;

	public FileConfiguration(InputStream yaml, FileConfiguration defaults) {
		try (InputStream in = yaml) {
			values = new Yaml().load(in) instanceof Map<?, ?> map ? map : Map.of();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		this.defaults = defaults;
	}

	private FileConfiguration(Map<?, ?> section) {
		values = section;
		defaults = null;
	}

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			Object parent = value;
			value = null;
			if (parent instanceof Map<?, ?> map) {
				for (Map.Entry<?, ?> entry : map.entrySet()) {
					if (String.valueOf(entry.getKey()).equals(key)) value = entry.getValue();
				}
			}
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	/**
	 * Ignores deep and lists only top-level keys, unlike Bukkit, where deep true adds nested
	 * paths.
	 */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Object key : values.keySet()) keys.add(String.valueOf(key));
		return keys;
	}

	public FileConfiguration getConfigurationSection(String path) {
		return get(path) instanceof Map<?, ?> map ? new FileConfiguration(map) : null;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> items) {
			for (Object item : items) list.add(String.valueOf(item));
		}
		return list;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/**
	 * A missing value gives the string "null" here, while Bukkit returns null.
	 */
	public String getString(String path) {
		return String.valueOf(get(path));
	}
}
