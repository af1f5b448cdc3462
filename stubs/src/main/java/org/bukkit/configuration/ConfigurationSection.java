// Stand-in for the Bukkit API: a view of a configuration at a dotted path, falling back to the
// configuration's defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigurationSection {

	private final FileConfiguration root;
	/** On the root: nested maps with string keys, as the file holds them, and the defaults. */
	protected Map<String, Object> values = new LinkedHashMap<String, Object>();
	protected FileConfiguration defaults;
	/** Empty for the root, else the section's path and a dot. */
	private final String path;

	protected ConfigurationSection(FileConfiguration root, String path) {
		this.root = root == null ? (FileConfiguration) this : root;
		this.path = path;
	}

	private static Object find(Object value, String path) {
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public Object get(String key) {
		Object value = find(root.values, path + key);
		return value == null && root.defaults != null ? root.defaults.get(path + key) : value;
	}

	public boolean contains(String key) {
		return get(key) != null;
	}

	@SuppressWarnings("unchecked")
	public void set(String key, Object value) {
		String[] keys = (path + key).split("\\.");
		Map<String, Object> map = root.values;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(map.get(keys[i]) instanceof Map)) {
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) map.get(keys[i]);
		}
		map.put(keys[keys.length - 1], value);
	}

	public ConfigurationSection getConfigurationSection(String key) {
		return get(key) instanceof Map ? new ConfigurationSection(root, path + key + ".") : null;
	}

	/** The keys right under this section, as they stand in the file itself. */
	public Set<String> getKeys(boolean deep) {
		Object value = path.isEmpty() ? root.values : find(root.values, path);
		Set<String> keys = new LinkedHashSet<String>();
		if (value instanceof Map) {
			for (Object k : ((Map<?, ?>) value).keySet()) {
				keys.add(k.toString());
			}
		}
		return keys;
	}

	public String getString(String key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String key) {
		List<String> list = new ArrayList<String>();
		Object value = get(key);
		if (value instanceof List) {
			for (Object o : (List<?>) value) {
				list.add(String.valueOf(o));
			}
		}
		return list;
	}

	public boolean getBoolean(String key) {
		Object value = get(key);
		return value instanceof Boolean && (Boolean) value;
	}

	public int getInt(String key) {
		Object value = get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
