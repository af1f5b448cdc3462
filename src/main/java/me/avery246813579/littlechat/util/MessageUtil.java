/*
 * Sends players or command senders messages taken by key from text.yml, turning '&' codes into
 * colours. Some overloads also fill one placeholder.
 */
package me.avery246813579.littlechat.util;

import java.util.logging.Level;

import me.avery246813579.littlechat.files.TextFile;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageUtil {
	
	public static void sendMessage(Player player, String message) {
		// The argument is a key into text.yml, not the text itself; the key must exist there or in
		// the bundled defaults.
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', TextFile.getText().getString(message)));
	}

	public static void sendMessage(CommandSender player, String message) {
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', TextFile.getText().getString(message)));
	}
	
	public static void sendMessage(Player player, String rawMessage, String object1) {
		String message = TextFile.getText().getString(rawMessage);
		// With the entry "Joined {OBJECT1}" and object1 "global", the player sees "Joined global";
		// every occurrence is replaced.
		if (message.contains("{OBJECT1}"))
			message = message.replace("{OBJECT1}", object1);

		// Translation runs after the substitution, so '&' codes inside object1 are coloured too.
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
	}

	public static void sendMessage(CommandSender player, String rawMessage, String object1) {
		String message = TextFile.getText().getString(rawMessage);
		if (message.contains("{OBJECT1}"))
			message = message.replace("{OBJECT1}", object1);

		player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
	}
	
	public static void logMessage(Level level, String message) {
		// Logs through the server-wide logger rather than the plugin's own logger.
		Bukkit.getLogger().log(level, message);
	}

}
