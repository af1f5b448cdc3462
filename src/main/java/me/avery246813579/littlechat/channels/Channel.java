package me.avery246813579.littlechat.channels;

import java.util.ArrayList;
import java.util.List;

import me.avery246813579.littlechat.files.ConfigFile;
import me.avery246813579.littlechat.files.DataFile;
import me.avery246813579.littlechat.util.Color;
import me.avery246813579.littlechat.util.MessageUtil;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * One chat channel. Members, moderators, banned and muted hold player UUIDs as strings; members
 * are kept in the data file, chatters are the online players who chat here now.
 */
public class Channel {

	private String name;
	private String prefix;
	private String password;
	private String messageFormat;
	private String messageColor;
	private List<String> members;
	private List<String> moderators;
	private List<String> banned;
	private List<String> muted;
	private List<String> worlds;
	private boolean global;
	private boolean local;
	private int localDistance;
	private List<Player> chatters = new ArrayList<Player>();
	
	public Channel(String name, String prefix, String password, String messageFormat, String messageColor, List<String> members, List<String> moderators, List<String> banned, List<String> muted, List<String> worlds, boolean global, boolean local, int localDistance) {
		this.name = name;
		this.prefix = prefix;
		this.password = password;
		this.messageFormat = messageFormat;
		this.messageColor = messageColor;
		this.members = members;
		this.moderators = moderators;
		this.banned = banned;
		this.muted = muted;
		this.worlds = worlds;
		this.global = global;
		this.local = local;
		this.localDistance = localDistance;
	}
	
	/**
	 * Behind /ch: checks the ban list, the join permission and the password, then joins.
	 */
	public void joinChannel(Player player, String password) {
		if (banned.contains(player.getUniqueId().toString())) {
			MessageUtil.sendMessage(player, "channelBanned");
			return;
		}
		
		if (!player.hasPermission("littlechat.join." + name.toLowerCase())) {
			MessageUtil.sendMessage(player, "commandRestricted", "littlechat.join." + name.toLowerCase());
			return;
		}
		
		if (!this.password.isEmpty() && !this.password.equals(password)) {
			MessageUtil.sendMessage(player, "wrongPassword");
			return;
		}
		
		forceJoin(player);
	}
	
	/**
	 * Moves the player here with no checks, out of the channel they chat in and the one they are
	 * a member of, and saves the changed member lists.
	 */
	public void forceJoin(Player player) {
		String uuid = player.getUniqueId().toString();
		Channel chatting = ChannelHandler.findChattingChannel(player);
		if (chatting != null) chatting.chatters.remove(player);
		
		Channel member = ChannelHandler.findPlayerChannel(uuid);
		if (member != null) {
			member.members.remove(uuid);
			member.saveMembers();
		}
		
		chatters.add(player);
		members.add(uuid);
		saveMembers();
		DataFile.saveData();
		
		MessageUtil.sendMessage(player, "channelJoined", name);
	}
	
	private void saveMembers() {
		DataFile.getData().set("channels." + name.toLowerCase() + ".members", members);
	}
	
	/**
	 * Formats the line and sends it to each chatter that the worlds, global and local rules let
	 * hear the sender.
	 */
	public void sendMessage(Player player, String message) {
		if (muted.contains(player.getUniqueId().toString())) {
			MessageUtil.sendMessage(player, "channelMuted");
			return;
		}
		
		if (!player.hasPermission("littlechat.speak." + name.toLowerCase())) {
			MessageUtil.sendMessage(player, "commandRestricted", "littlechat.speak." + name.toLowerCase());
			return;
		}
		
		String line = messageFormat.replace("{DEFAULT}", ConfigFile.getConfig().getString("defaultFormat"))
				.replace("{PREFIX}", prefix).replace("{PLAYER}", player.getName())
				.replace("{MESSAGE}", Color.getColor(messageColor) + message);
		line = ChatColor.translateAlternateColorCodes('&', line);
		
		Location from = player.getLocation();
		for (Player chatter : chatters) {
			Location to = chatter.getLocation();
			boolean sameWorld = to.getWorld().getName().equals(from.getWorld().getName());
			if (!worlds.isEmpty() && !worlds.contains(to.getWorld().getName())) continue;
			if (!global && !sameWorld) continue;
			if (local && !(sameWorld && to.distance(from) <= localDistance)) continue;
			
			chatter.sendMessage(line);
		}
	}
	
	public boolean isInChannel(String uuid) {
		return members.contains(uuid);
	}
	
	//Getters & Setters
	public String getName() {
		return name;
	}

	public List<Player> getChatters() {
		return chatters;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setGlobal(boolean global) {
		this.global = global;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	public void setLocalDistance(int localDistance) {
		this.localDistance = localDistance;
	}

	public void setChatColor(String messageColor) {
		this.messageColor = messageColor;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
}
