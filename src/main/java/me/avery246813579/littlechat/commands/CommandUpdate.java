/*
 * Handles /lc update, which changes one setting of an existing channel in memory and in the
 * channel file, then saves that file. args[2] holds the edit type, matched ignoring case, and
 * args[3] holds the new value.
 */
package me.avery246813579.littlechat.commands;

import me.avery246813579.littlechat.LittleChat;
import me.avery246813579.littlechat.channels.Channel;
import me.avery246813579.littlechat.channels.ChannelHandler;
import me.avery246813579.littlechat.files.ChannelFile;
import me.avery246813579.littlechat.util.Color;
import me.avery246813579.littlechat.util.MessageUtil;

import org.bukkit.command.CommandSender;

public class CommandUpdate extends Command {

	public CommandUpdate(LittleChat plugin, String argument) {
		super(plugin, argument);
	}

	@Override
	protected void run(CommandSender sender, String[] args) {
		if (!sender.hasPermission("littlehelper.channel.edit")) {
			MessageUtil.sendMessage(sender, "commandRestricted", "littlehelper.channel.edit");
			return;
		}
		
		// With fewer than four arguments, only usage is sent, because the check below then fails.
		if (args.length < 4) {
			MessageUtil.sendMessage(sender, "commandUsage", "/LC Update (Channel) (Edit Type) (Edit)");
		}
		
		if (args.length >= 4) {
			// For example, /lc update Staff localdistance 100 finds Staff ignoring case and writes
			// 100 to channels.staff.localDistance, since file keys use the lowercased name.
			if (ChannelHandler.findChannelByName(args[1]) != null) {
				Channel channel = ChannelHandler.findChannelByName(args[1]);
				if (args[2].equalsIgnoreCase("password")) {
					channel.setPassword(args[3]);
					ChannelFile.getChannel().set("channels." + channel.getName().toLowerCase() + ".password", args[3]);
					MessageUtil.sendMessage(sender, "channelHasBeenUpdated", "password");
				} else if (args[2].equalsIgnoreCase("global")) {
					// Only true or false, in any case, pass this check, because
					// Boolean.parseBoolean would silently turn any other word into false.
					if (!args[3].equalsIgnoreCase("true") && !args[3].equalsIgnoreCase("false")) {
						MessageUtil.sendMessage(sender, "booleanError");
						return;
					}
					
					channel.setGlobal(Boolean.parseBoolean(args[3]));
					ChannelFile.getChannel().set("channels." + channel.getName().toLowerCase() + ".global", Boolean.parseBoolean(args[3]));
					MessageUtil.sendMessage(sender, "channelHasBeenUpdated", "global status");
				} else if (args[2].equalsIgnoreCase("local")) {
					if (!args[3].equalsIgnoreCase("true") && !args[3].equalsIgnoreCase("false")) {
						MessageUtil.sendMessage(sender, "booleanError");
						return;
					}
					
					channel.setLocal(Boolean.parseBoolean(args[3]));
					ChannelFile.getChannel().set("channels." + channel.getName().toLowerCase() + ".local", Boolean.parseBoolean(args[3]));
					MessageUtil.sendMessage(sender, "channelHasBeenUpdated", "local status");
				} else if (args[2].equalsIgnoreCase("localdistance")) {
					// The value is parsed before anything changes, so a non-number such as 10km
					// leaves both the channel and the file untouched and reports integerError.
					try {
						channel.setLocalDistance(Integer.parseInt(args[3]));
						ChannelFile.getChannel().set("channels." + channel.getName().toLowerCase() + ".localDistance", Integer.parseInt(args[3]));
					} catch (Exception ex) {
						MessageUtil.sendMessage(sender, "integerError");
						return;
					}
					
					MessageUtil.sendMessage(sender, "channelHasBeenUpdated", "local distance");
				} else if (args[2].equalsIgnoreCase("messagecolor")) {
					// A rejected colour returns before the save below, so nothing is written.
					if (!Color.isString(args[3])) {
						MessageUtil.sendMessage(sender, "colorError");
						return;
					}
						
					channel.setChatColor(args[3]);
					ChannelFile.getChannel().set("channels." + channel.getName().toLowerCase() + ".messageColor", args[3]);
					MessageUtil.sendMessage(sender, "channelHasBeenUpdated", "chat color");
				} else if (args[2].equalsIgnoreCase("prefix")) {
					channel.setPrefix(args[3]);
					ChannelFile.getChannel().set("channels." + channel.getName().toLowerCase() + ".prefix", args[3]);
					MessageUtil.sendMessage(sender, "channelHasBeenUpdated", "prefix");
				}
				
				// Reached for every edit type that did not return early, including an unrecognised
				// one, which changes nothing and sends no message.
				ChannelFile.saveChannel();
			} else {
				MessageUtil.sendMessage(sender, "channelNotFound");
			}
		}
	}
}
