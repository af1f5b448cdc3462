/*
 * Handles /lc create: checks the permission, then creates the named channel with the given prefix
 * and moves a player sender into it.
 */
package me.avery246813579.littlechat.commands;

import me.avery246813579.littlechat.LittleChat;
import me.avery246813579.littlechat.channels.ChannelHandler;
import me.avery246813579.littlechat.util.MessageUtil;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandCreate extends Command {

	public CommandCreate(LittleChat plugin, String argument) {
		super(plugin, argument);
	}

	@Override
	protected void run(CommandSender sender, String[] args) {
		if (!sender.hasPermission("littlehelper.channel.create")) {
			MessageUtil.sendMessage(sender, "commandRestricted", "littlehelper.channel.create");
			return;
		}
		
		// For example, /lc create Staff &aS gives args [create, Staff, &aS]; with fewer than three
		// entries, only usage is printed.
		if (args.length == 1 || args.length == 2) {
			MessageUtil.sendMessage(sender, "commandUsage", "/LC Create (Channel) (Prefix)");
		}
		
		if (args.length >= 3) {
			ChannelHandler.createChannel(sender, args[1], args[2]);
			
			// The sender is force-joined even if the channel already existed, because
			// createChannel only reports the duplicate and returns.
			if (sender instanceof Player) {
				ChannelHandler.findChannelByName(args[1]).forceJoin((Player) sender);
			}
		}
	}
}
