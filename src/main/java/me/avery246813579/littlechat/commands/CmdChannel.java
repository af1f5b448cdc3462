/*
 * Executor for /channel and /ch that lets a player switch into a channel by name, with an optional
 * password.
 */
package me.avery246813579.littlechat.commands;

import me.avery246813579.littlechat.LittleChat;
import me.avery246813579.littlechat.channels.ChannelHandler;
import me.avery246813579.littlechat.util.MessageUtil;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdChannel implements CommandExecutor {

	LittleChat plugin;
	
	public CmdChannel(LittleChat plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String CommandLabel, String[] args) {
		if (CommandLabel.equalsIgnoreCase("channel") || CommandLabel.equalsIgnoreCase("ch")) {
			// Console senders get an error, and returning false also makes Bukkit print the
			// command's usage text.
			if (!(sender instanceof Player)) {
				MessageUtil.sendMessage(sender, "inGameCommandError");
				return false;
			}
			
			Player player = (Player) sender;
			
			if (args.length == 0) {
				MessageUtil.sendMessage(player, "commandUsage", "/CH (Channel)");
			} else if (args.length == 1) {
				ChannelHandler.joinChannel(player, args[0], "");
			} else {
				ChannelHandler.joinChannel(player, args[0], args[1]);
			}
		}
		return true;
	}
}
