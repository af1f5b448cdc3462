// Stand-in for the Bukkit API: the server in standin/ sets these fields.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	public static PluginManager pluginManager;
	public static List<Player> onlinePlayers = new ArrayList<Player>();
	public static Logger logger;

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Player[] getOnlinePlayers() {
		return onlinePlayers.toArray(new Player[0]);
	}

	public static Logger getLogger() {
		return logger;
	}
}
