/*
 * Holds one shared YAML view of text.yml, the message table that MessageUtil looks keys up in,
 * with the jar's copy as defaults. The constructor must set the static plugin before any call.
 * Loading is lazy through getText, reloadText rereads from disk, and saveDefaultText seeds a
 * missing file from the jar.
 */
package me.avery246813579.littlechat.files;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;

import me.avery246813579.littlechat.LittleChat;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class TextFile {
	
	static LittleChat plugin;
	private static FileConfiguration text = null;
	private static File textFile = null;
	
	public TextFile(LittleChat plugin) {
		TextFile.plugin = plugin;
	}

	public static void reloadText() {
		if (textFile == null) {
			textFile = new File(plugin.getDataFolder(), "text.yml");
		}

		text = YamlConfiguration.loadConfiguration(textFile);

		InputStream defConfigStream = plugin.getResource("text.yml");
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration
					.loadConfiguration(defConfigStream);
			// Defaults let a message key absent from the server's text.yml still resolve to the
			// bundled wording.
			text.setDefaults(defConfig);
		}
	}

	public static FileConfiguration getText() {
		if (text == null) {
			reloadText();
		}
		return text;
	}

	public static void saveText() {
		// Returns without writing when the text was never loaded.
		if (text == null || textFile == null) {
			return;
		}

		try {
			getText().save(textFile);
		} catch (IOException ex) {
			plugin.getLogger().log(Level.SEVERE,
					"Could not save config to " + textFile, ex);
		}
	}

	public static void saveDefaultText() {
		if (textFile == null) {
			textFile = new File(plugin.getDataFolder(), "text.yml");
		}
		if (!textFile.exists()) {
			plugin.saveResource("text.yml", false);
		}
	}
}
