/*
 * Plugin entry point that starts up in a fixed order. It binds the four YAML file wrappers and
 * writes their defaults, builds the channel registry from them, then registers the chat and player
 * listeners. Players already online when the plugin enables are placed into channels. Finally the
 * /lc, /littlechat, /channel and /ch labels are bound to their executors.
 */
package me.avery246813579.littlechat;

import java.util.logging.Level;

import me.avery246813579.littlechat.channels.ChannelHandler;
import me.avery246813579.littlechat.commands.CmdChannel;
import me.avery246813579.littlechat.commands.CommandHandler;
import me.avery246813579.littlechat.files.ChannelFile;
import me.avery246813579.littlechat.files.ConfigFile;
import me.avery246813579.littlechat.files.DataFile;
import me.avery246813579.littlechat.files.TextFile;
import me.avery246813579.littlechat.listeners.ChatListener;
import me.avery246813579.littlechat.listeners.PlayerListener;
import me.avery246813579.littlechat.util.MessageUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class LittleChat extends JavaPlugin {

	@Override
	public void onEnable() {
		new ChannelFile(this);
		new ConfigFile(this);
		new DataFile(this);
		new TextFile(this);
		
		// The wrappers must be constructed before these static save-default calls, and both steps
		// must finish before ChannelHandler reads channel and config data.
		ChannelFile.saveDefaultChannel();
		ConfigFile.saveDefaultConfig();
		DataFile.saveDefaultData();
		TextFile.saveDefaultText();
		
		new ChannelHandler(this);
		Bukkit.getPluginManager().registerEvents(new ChatListener(this), this);
		Bukkit.getPluginManager().registerEvents(new PlayerListener(this), this);
		
		MessageUtil.logMessage(Level.INFO, "# -=- -=-=- -=-=-=- -=-=- -=- #");
		MessageUtil.logMessage(Level.INFO, "# -=- Little Chat Enabled -=- #");
		MessageUtil.logMessage(Level.INFO, "# -=- -=-=- -=-=-=- -=-=- -=- #");
		
		// Players who are already online when the plugin enables are put back into their stored
		// channel or the default, since they would otherwise sit in no channel.
		if (Bukkit.getOnlinePlayers().length != 0) {
			for (Player players : Bukkit.getOnlinePlayers()) {
				ChannelHandler.playerJoin(players);
			}
		}
		
		// Each alias gets its own CommandHandler instance, so each one builds a separate
		// subcommand list.
		getCommand("lc").setExecutor(new CommandHandler(this));
		getCommand("littlechat").setExecutor(new CommandHandler(this));
		getCommand("channel").setExecutor(new CmdChannel(this));
		getCommand("ch").setExecutor(new CmdChannel(this));
	}
	
	@Override
	public void onDisable() {}
}
