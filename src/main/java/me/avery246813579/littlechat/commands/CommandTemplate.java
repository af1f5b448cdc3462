/*
 * Skeleton subcommand extending Command; its run method takes the sender and arguments and does
 * nothing.
 */
package me.avery246813579.littlechat.commands;

import me.avery246813579.littlechat.LittleChat;

import org.bukkit.command.CommandSender;

public class CommandTemplate extends Command {

	public CommandTemplate(LittleChat plugin, String argument) {
		super(plugin, argument);
	}

	@Override
	protected void run(CommandSender sender, String[] args) {
		
	}
}
