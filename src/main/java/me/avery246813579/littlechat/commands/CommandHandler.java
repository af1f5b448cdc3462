/*
 * Dispatches /lc and /littlechat to registered subcommands. It matches the first argument,
 * ignoring case, against each subcommand's argument and hands over the full argument array.
 */
package me.avery246813579.littlechat.commands;

import java.util.ArrayList;
import java.util.List;

import me.avery246813579.littlechat.LittleChat;
import me.avery246813579.littlechat.util.MessageUtil;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandHandler implements CommandExecutor {

	LittleChat plugin;
	private List<Command> commands = new ArrayList<>();
	
	public CommandHandler(LittleChat plugin) {
		this.plugin = plugin;
		init();
	}
	
	/**
	 * Registers create and update. It is called from the constructor, so each handler instance has
	 * its own list.
	 */
	public void init() {
		commands.add(new CommandCreate(plugin, "create"));
		commands.add(new CommandUpdate(plugin, "update"));
	}
	
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String CommandLabel, String[] args) {
		if (CommandLabel.equalsIgnoreCase("lc") || CommandLabel.equalsIgnoreCase("littlechat")) {
			
			// With no arguments, the help menu is sent, and returning false also makes Bukkit
			// print the usage text; every other path returns true.
			if (args.length == 0) {
				MessageUtil.sendMessage(sender, "helpMenu");
				return false;
			}
			
			if (findCommand(args[0]) != null) {
				Command command = findCommand(args[0]);
				command.run(sender, args);
			} else {
				MessageUtil.sendMessage(sender, "unknownCommand");
			}
		}
		return true;
	}
	
	/**
	 * Returns the first registered command whose argument matches ignoring case, or null.
	 */
	public Command findCommand(String argument) {
		for (Command command : commands) {
			if (command.getArgument().equalsIgnoreCase(argument)) {
				return command;
			}
		}
		
		return null;
	}

	//Getters & Setters
	public List<Command> getCommands() {
		return commands;
	}

	public void setCommands(List<Command> commands) {
		this.commands = commands;
	}
}
