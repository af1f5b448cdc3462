/*
 * Takes over every player chat message and routes it through ChannelHandler instead of normal chat
 * delivery.
 */
package me.avery246813579.littlechat.listeners;

import me.avery246813579.littlechat.LittleChat;
import me.avery246813579.littlechat.channels.ChannelHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {
	
	LittleChat plugin;
	
	public ChatListener(LittleChat plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		ChannelHandler.playerChat(event.getPlayer(), event.getMessage());
		// Cancelling stops the server's own broadcast, so only the channel handling delivers the
		// text.
		event.setCancelled(true);
	}

}
