package me.avery246813579.littlechat.files;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;

import me.avery246813579.littlechat.LittleChat;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds data.yml for the whole plugin in static fields. The constructor must run before any
 * static method, because every path below reads plugin.
 */
public class DataFile {
	
	static LittleChat plugin;
	private static FileConfiguration data = null;
	private static File dataFile = null;
	
	public DataFile(LittleChat plugin) {
		DataFile.plugin = plugin;
	}

	/**
	 * Rereads data.yml from the data folder. Keys missing from that file fall back to the copy
	 * bundled in the plugin jar, when the jar has one.
	 */
	public static void reloadData() {
		if (dataFile == null) {
			dataFile = new File(plugin.getDataFolder(), "data.yml");
		}

		data = YamlConfiguration.loadConfiguration(dataFile);

		InputStream defConfigStream = plugin.getResource("data.yml");
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration
					.loadConfiguration(defConfigStream);
			data.setDefaults(defConfig);
		}
	}

	public static FileConfiguration getData() {
		if (data == null) {
			reloadData();
		}
		return data;
	}

	/**
	 * Does nothing until the file has been loaded at least once, so a write never replaces the
	 * file with an empty config.
	 */
	public static void saveData() {
		if (data == null || dataFile == null) {
			return;
		}

		try {
			getData().save(dataFile);
		} catch (IOException ex) {
			plugin.getLogger().log(Level.SEVERE,
					"Could not save config to " + dataFile, ex);
		}
	}

	/**
	 * Copies the bundled data.yml only when no file exists yet. Passing false keeps an
	 * existing file from being overwritten.
	 */
	public static void saveDefaultData() {
		if (dataFile == null) {
			dataFile = new File(plugin.getDataFolder(), "data.yml");
		}
		if (!dataFile.exists()) {
			plugin.saveResource("data.yml", false);
		}
	}
}
