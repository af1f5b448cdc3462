package me.avery246813579.littlechat.files;

import java.io.File;
import java.io.InputStream;

import me.avery246813579.littlechat.LittleChat;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds config.yml for the whole plugin in static fields. The constructor must run before any
 * static method, because every path below reads plugin.
 */
public class ConfigFile {
	
	static LittleChat plugin;
	private static FileConfiguration config = null;
	private static File configFile = null;
	
	public ConfigFile(LittleChat plugin) {
		ConfigFile.plugin = plugin;
	}

	/**
	 * Rereads config.yml from the data folder. Keys missing from that file fall back to the copy
	 * bundled in the plugin jar, when the jar has one.
	 */
	public static void reloadConfig() {
		if (configFile == null) {
			configFile = new File(plugin.getDataFolder(), "config.yml");
		}

		config = YamlConfiguration.loadConfiguration(configFile);

		InputStream defConfigStream = plugin.getResource("config.yml");
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration
					.loadConfiguration(defConfigStream);
			config.setDefaults(defConfig);
		}
	}

	public static FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Copies the bundled config.yml only when no file exists yet. Passing false keeps an
	 * existing file from being overwritten.
	 */
	public static void saveDefaultConfig() {
		if (configFile == null) {
			configFile = new File(plugin.getDataFolder(), "config.yml");
		}
		if (!configFile.exists()) {
			plugin.saveResource("config.yml", false);
		}
	}
}
