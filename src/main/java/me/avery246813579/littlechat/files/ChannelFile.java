/*
 * Holds one shared YAML view of channels.yml in the plugin's data folder, using the copy bundled
 * in the jar as fallback defaults. The constructor must run first to set the static plugin.
 * getChannel loads the file on first use, reloadChannel rereads it, saveChannel writes edits back,
 * and saveDefaultChannel seeds the file from the jar.
 */
package me.avery246813579.littlechat.files;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;

import me.avery246813579.littlechat.LittleChat;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ChannelFile {
	
	static LittleChat plugin;
	private static FileConfiguration channel = null;
	private static File channelFile = null;
	
	public ChannelFile(LittleChat plugin) {
		ChannelFile.plugin = plugin;
	}

	public static void reloadChannel() {
		if (channelFile == null) {
			channelFile = new File(plugin.getDataFolder(), "channels.yml");
		}

		// Replaces the whole cached configuration, so any edits not yet saved are dropped.
		channel = YamlConfiguration.loadConfiguration(channelFile);

		InputStream defConfigStream = plugin.getResource("channels.yml");
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration
					.loadConfiguration(defConfigStream);
			// Keys missing from the disk copy then resolve to the bundled values.
			channel.setDefaults(defConfig);
		}
	}

	public static FileConfiguration getChannel() {
		if (channel == null) {
			reloadChannel();
		}
		return channel;
	}

	public static void saveChannel() {
		// If nothing was ever loaded, there is nothing to write, so this returns quietly.
		if (channel == null || channelFile == null) {
			return;
		}

		try {
			getChannel().save(channelFile);
		} catch (IOException ex) {
			plugin.getLogger().log(Level.SEVERE,
					"Could not save config to " + channelFile, ex);
		}
	}

	public static void saveDefaultChannel() {
		if (channelFile == null) {
			channelFile = new File(plugin.getDataFolder(), "channels.yml");
		}
		// Copies only when the file is absent, so edits made on the server survive.
		if (!channelFile.exists()) {
			plugin.saveResource("channels.yml", false);
		}
	}
}
