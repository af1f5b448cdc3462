/*
 * Keeps an in-memory list of chat channels and one default channel named by the config. Settings
 * come from the channel file, and members, moderators, muted and banned players come from the data
 * file. The constructor stores the plugin and calls init, which must run before any lookup because
 * the list is unset until then. createChannel writes a new channel to both files, saves them,
 * registers join and speak permissions and appends the channel to the list; loadChannels does the
 * same for every stored channel. The remaining methods route joining, leaving and chatting to a
 * channel found by name, by stored membership or by current chatters.
 */
package me.avery246813579.littlechat.channels;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import me.avery246813579.littlechat.LittleChat;
import me.avery246813579.littlechat.files.ChannelFile;
import me.avery246813579.littlechat.files.ConfigFile;
import me.avery246813579.littlechat.files.DataFile;
import me.avery246813579.littlechat.util.MessageUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

public class ChannelHandler {

	/**
	 * Static and shared by every caller; assigned in the constructor.
	 */
	static LittleChat plugin;
	private static List<Channel> channels;
	private static Channel defaultChannel;
	
	public ChannelHandler(LittleChat plugin) {
		ChannelHandler.plugin = plugin;
		init();
	}
	
	/**
	 * Resets the list and the default before loading, so calling it again rebuilds the registry
	 * from the files instead of adding duplicates.
	 */
	public static void init() {
		channels = new ArrayList<Channel>();
		defaultChannel = null;
		loadChannels();
	}
	
	//Basic Channel Methods
	public static void createChannel(CommandSender commandSender, String channel, String prefix) {
		// File keys are lowercased, so "Staff" and "staff" collide, while the name field keeps the
		// caller's casing. A null sender, as passed when loadChannels creates the default,
		// suppresses the duplicate message.
		if (ChannelFile.getChannel().contains("channels." + channel.toLowerCase())) {
			if (commandSender != null) MessageUtil.sendMessage(commandSender, "channelAlreadyCreated");
			return;
		}
		
		ChannelFile.getChannel().set("channels." + channel.toLowerCase() + ".name", channel);
		ConfigurationSection cs = ChannelFile.getChannel().getConfigurationSection("channels." + channel.toLowerCase());
		cs.set("prefix", prefix);
		cs.set("password", "");
		
		cs.set("messageFormat", "{DEFAULT}");
		cs.set("messageColor", "WHITE");
		
		// getStringList reads this empty string back as an empty list.
		cs.set("worlds", "");
		cs.set("global", true);
		cs.set("local", false);
		cs.set("localDistance", 250);
		
		//DataFile
		String s = channel.toLowerCase();
		// An existing data section is left untouched, so re-creating a channel whose key was
		// removed from the channel file keeps its old members and bans.
		if (!DataFile.getData().contains("channels." + s)) {
			DataFile.getData().set("channels." + s + ".members", "");
			DataFile.getData().set("channels." + s + ".moderators", "");
			DataFile.getData().set("channels." + s + ".muted", "");
			DataFile.getData().set("channels." + s + ".banned", "");
		}
		
		ChannelFile.saveChannel();
		DataFile.saveData();
		
		Bukkit.getPluginManager().addPermission(new Permission("littlechat.join." + channel.toLowerCase()));
		Bukkit.getPluginManager().addPermission(new Permission("littlechat.speak." + channel.toLowerCase()));
		
		// The Channel object is built from the values just written, in the same way loadChannels
		// builds one, so a new channel matches one loaded at startup.
		ConfigurationSection channelFile = ChannelFile.getChannel().getConfigurationSection("channels." + channel.toLowerCase());
		ConfigurationSection dataFile = DataFile.getData().getConfigurationSection("channels." + channel.toLowerCase());
		
		Channel channelInGame = new Channel(
				channelFile.getString("name"),
				
				channelFile.getString("prefix"),
				channelFile.getString("password"),
				
				channelFile.getString("messageFormat"),
				channelFile.getString("messageColor"),
				
				dataFile.getStringList("members"),
				dataFile.getStringList("moderators"),
				dataFile.getStringList("banned"),
				dataFile.getStringList("muted"),
				
				channelFile.getStringList("worlds"),
				channelFile.getBoolean("global"),
				channelFile.getBoolean("local"),
				channelFile.getInt("localDistance")
		);
		
		channels.add(channelInGame);
	}
	
	/**
	 * Walks each key directly under channels. For a key with no data section, it writes empty
	 * lists and saves the data file at once.
	 */
	public static void loadChannels() {
		for (String s : ChannelFile.getChannel().getConfigurationSection("channels").getKeys(false)) {
			if (!DataFile.getData().contains("channels." + s)) {
				DataFile.getData().set("channels." + s + ".members", "");
				DataFile.getData().set("channels." + s + ".moderators", "");
				DataFile.getData().set("channels." + s + ".muted", "");
				DataFile.getData().set("channels." + s + ".banned", "");
				DataFile.saveData();
			}
			
			ConfigurationSection channelFile = ChannelFile.getChannel().getConfigurationSection("channels." + s);
			ConfigurationSection dataFile = DataFile.getData().getConfigurationSection("channels." + s);
			
			Channel channel = new Channel(
					channelFile.getString("name"),
					
					channelFile.getString("prefix"),
					channelFile.getString("password"),
					
					channelFile.getString("messageFormat"),
					channelFile.getString("messageColor"),
					
					dataFile.getStringList("members"),
					dataFile.getStringList("moderators"),
					dataFile.getStringList("banned"),
					dataFile.getStringList("muted"),
					
					channelFile.getStringList("worlds"),
					channelFile.getBoolean("global"),
					channelFile.getBoolean("local"),
					channelFile.getInt("localDistance")
			);
			
			channels.add(channel);
			
			Bukkit.getPluginManager().addPermission(new Permission("littlechat.join." + s.toLowerCase()));
			Bukkit.getPluginManager().addPermission(new Permission("littlechat.speak." + s.toLowerCase()));
			
			// The key is compared with the config's defaultChannel ignoring case; if more than one
			// key matches, the later one in iteration order wins.
			if (s.equalsIgnoreCase(ConfigFile.getConfig().getString("defaultChannel"))) {
				MessageUtil.logMessage(Level.INFO, "Global channel: " + s);
				
				defaultChannel = channel;
			}
		}
		
		// When no stored channel matches, the default is created with prefix &cDC and then looked
		// up by its display name, ignoring case.
		if (defaultChannel == null) {
			MessageUtil.logMessage(Level.SEVERE, "Default channel showed up as null! Creating channel now!");
			createChannel(null, ConfigFile.getConfig().getString("defaultChannel"), "&cDC");
			defaultChannel = findChannelByName(ConfigFile.getConfig().getString("defaultChannel"));
		}
	}
	
	//Channel/Player Management
	public static void joinChannel(Player player, String channel, String password) {
		if (findChannelByName(channel) == null) {
			MessageUtil.sendMessage(player, "channelNotFound");
			return;
		}
		
		findChannelByName(channel).joinChannel(player, password);
	}
	
	/**
	 * A player with no stored membership in any channel goes to the default. Otherwise the player
	 * is force-joined to the first channel, in list order, whose isInChannel accepts their UUID
	 * string.
	 */
	public static void playerJoin(Player player) {
		if (findPlayerChannel(player.getUniqueId().toString()) == null && defaultChannel != null) {
			defaultChannel.forceJoin(player);
			return;
		}
		
		Channel channel = findPlayerChannel(player.getUniqueId().toString());
		channel.forceJoin(player);
	}
	
	/**
	 * Removes the player only from the live chatters; stored membership in the data file is not
	 * touched here.
	 */
	public static void playerLeave(Player player) {
		Channel channel = findChattingChannel(player);
		if (channel != null) channel.getChatters().remove(player);
	}
	
	/**
	 * If the player is in no channel's chatters, the message is dropped here.
	 */
	public static void playerChat(Player player, String message) {
		Channel channel = findChattingChannel(player);
		if (channel != null) channel.sendMessage(player, message);
	}

	//Finders
	public static Channel findPlayerChannel(String uuid) {
		for (Channel channel : channels) {
			if (channel.isInChannel(uuid)) return channel;
		}
		
		return null;
	}
	
	public static Channel findChattingChannel(Player player) {
		for (Channel channel : channels) {
			if (channel.getChatters().contains(player)) return channel;
		}
		
		return null;
	}
	
	/**
	 * Matches the display name ignoring case and returns the first match in load order, or null.
	 */
	public static Channel findChannelByName(String channelName) {
		for (Channel channel : channels){
			if (channel.getName().equalsIgnoreCase(channelName)) return channel;
		}
		
		return null;
	}
	
	//Getters & Setters	
	public static Channel getDefaultChannel() {
		return defaultChannel;
	}

	public static void setDefaultChannel(Channel defaultChannel) {
		ChannelHandler.defaultChannel = defaultChannel;
	}
	
	/**
	 * Returns the live list, so changes made by callers affect every lookup.
	 */
	public static List<Channel> getChannels() {
		return channels;
	}

	public static void setChannels(List<Channel> channels) {
		ChannelHandler.channels = channels;
	}
}
