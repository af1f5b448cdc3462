// Stand-in for the Bukkit API: an online player, whose messages the server prints.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final UUID uuid;
	/** Granted nodes; "*" is an operator, who has them all. */
	private final Set<String> permissions;
	private final PrintStream out;
	private Location location;

	public Player(String name, Set<String> permissions, Location location, PrintStream out) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.permissions = permissions;
		this.location = location;
		this.out = out;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public void sendMessage(String message) {
		// Prints "[name] message" to the stream, not to a client.
		out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String name) {
		// Here "*" grants all; Bukkit has no such wildcard.
		return permissions.contains("*") || permissions.contains(name);
	}
}
