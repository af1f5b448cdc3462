package me.avery246813579.littlechat.commands;

import me.avery246813579.littlechat.LittleChat;
import me.avery246813579.littlechat.util.MessageUtil;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for the label "template". The console gets the in-game command error, a sender without
 * littlehelper.template gets the restricted message, and otherwise nothing is sent.
 */
public class CmdTemplate implements CommandExecutor {

	LittleChat plugin;
	
	public CmdTemplate(LittleChat plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String CommandLabel, String[] args) {
		if (CommandLabel.equalsIgnoreCase("template")) {
			if (!(sender instanceof Player)) {
				MessageUtil.sendMessage(sender, "inGameCommandError");
				return false;
			}
			
			Player player = (Player) sender;
			if (!player.hasPermission("littlehelper.template")) {
				MessageUtil.sendMessage(player, "commandRestricted", "littlehelper.template");
				return false;
			}
			
			if (args.length != 1) {
				return false;
			}
		}
		return false;
	}
}
