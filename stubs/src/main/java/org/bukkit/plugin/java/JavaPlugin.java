// Stand-in for the Bukkit API: the server in standin/ calls init before onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private File dataFolder;
	private URLClassLoader loader;
	private Map<String, PluginCommand> commands;

	public final void init(File dataFolder, URLClassLoader loader, Map<String, PluginCommand> commands) {
		this.dataFolder = dataFolder;
		this.loader = loader;
		this.commands = commands;
	}

	public void onEnable() {}

	public void onDisable() {}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		// The server's logger, not a per-plugin logger that prefixes the plugin's name.
		return Bukkit.getLogger();
	}

	/** The file from the plug-in's own jar, or null when it has none. */
	public InputStream getResource(String name) {
		URL url = loader.findResource(name);
		try {
			return url == null ? null : url.openStream();
		} catch (IOException ex) {
			return null;
		}
	}

	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		if (file.exists() && !replace) {
			// An existing file is kept silently, where Bukkit logs a warning.
			return;
		}
		file.getParentFile().mkdirs();
		try (InputStream in = getResource(name)) {
			if (in == null) {
				throw new IllegalArgumentException("The jar holds no " + name);
			}
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException ex) {
			getLogger().severe("Could not save " + name + ": " + ex);
		}
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}
}
