/*
 * Base class for /lc subcommands. The argument field holds the first word, which selects the
 * subcommand. run receives the full argument array with that word still at index 0, so parameters
 * start at index 1.
 */
package me.avery246813579.littlechat.commands;

import me.avery246813579.littlechat.LittleChat;

import org.bukkit.command.CommandSender;

public abstract class Command {

	private LittleChat plugin;
	private String argument;
	
	public Command(LittleChat plugin, String argument) {
		this.plugin = plugin;
		this.argument = argument;
	}

	//Made to override
	protected abstract void run(CommandSender sender, String[] args);
	
	//Getters & Setters
	public String getArgument() {
		return argument;
	}

	public void setArgument(String argument) {
		this.argument = argument;
	}

	public LittleChat getPlugin() {
		return plugin;
	}

	public void setPlugin(LittleChat plugin) {
		this.plugin = plugin;
	}
}
