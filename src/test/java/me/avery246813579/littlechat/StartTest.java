/*
 * Checks startup and the player lifecycle. On an empty folder the plugin should write its four
 * files, register the global permissions and answer help and refusals. A reload, a quit and
 * rejoin, and a restart should each put players back in their channel, and files edited on disk
 * should survive a restart.
 */
package me.avery246813579.littlechat;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	@Test
	void startOnEmptyFolderWritesFilesAndAnswersCommands() throws Exception {
		String log = start();
		for (String name : new String[] { "config.yml", "channels.yml", "data.yml", "text.yml" }) {
			assertTrue(file(name).isFile(), name);
		}
		has(log, "Little Chat Enabled", "Global channel: global");
		lacks(log, "null");
		assertNotNull(Bukkit.getPluginManager().getPermission("littlechat.join.global"));
		assertNotNull(Bukkit.getPluginManager().getPermission("littlechat.speak.global"));

		has(run("/lc"), "[console] LittleChat", "/lc update (channel) (type) (value)");
		has(run("/littlechat"), "/ch (channel) [password]");
		has(run("/lc foo"), "[console] Unknown command, see /lc for help.");
		has(run("/ch"), "[console] Only a player can do that.");
		has(run("/channel"), "[console] Only a player can do that.");

		// A player online at a reload is put back into a channel.
		run("join bob", "perm bob littlechat.speak.global");
		has(run("reload", "chat bob hi"), "[bob] You are now in Global.", "[bob] [G] bob: hi");

		// The files stay as edited on the next start.
		write("text.yml", "unknownCommand: Edited");
		// write replaced text.yml with this one key, and the new server must use the edited value,
		// not the bundled one.
		has(start("/lc foo"), "[console] Edited");
	}

	@Test
	void defaultChannelMissingFromChannelsIsCreated() throws Exception {
		write("config.yml", "defaultChannel: Lobby");
		// Lobby is named in config.yml but is absent from channels.yml, so startup logs this and
		// adds the channel to the file.
		has(start(), "Default channel showed up as null");
		has(read("channels.yml"), "lobby:", "name: Lobby");
		has(run("join bob"), "[bob] You are now in Lobby.");
	}

	@Test
	void playersReturnToTheirChannelAfterQuitAndRestart() throws Exception {
		has(start("op amy", "join amy", "join bob"), "[bob] You are now in Global.");
		run("chat amy /lc create Staff S", "perm bob littlechat.join.staff", "chat bob /ch staff");

		// A player who quits gets no more lines, and keeps their membership.
		lacks(run("quit bob", "chat amy after quit"), "[bob]");
		has(read("data.yml"), uuid("bob"));
		has(run("join bob", "chat amy back"), "[bob] You are now in Staff.", "[bob] [S] amy: back");

		// A fresh server on the same folder restores bob's Staff membership from data.yml.
		has(start("join bob"), "[bob] You are now in Staff.");
	}
}
