/*
 * Reports each player's join and quit to ChannelHandler, passing only the Player, so the channel
 * code can track who is online. The field plugin is stored but not read here.
 */
package me.avery246813579.littlechat.listeners;

import me.avery246813579.littlechat.LittleChat;
import me.avery246813579.littlechat.channels.ChannelHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {
	
	LittleChat plugin;
	
	public PlayerListener(LittleChat plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		ChannelHandler.playerJoin(event.getPlayer());
	}
	
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent event) {
		ChannelHandler.playerLeave(event.getPlayer());
	}

}
