/*
 * Runs /ch, /channel and /lc as players and as the console, then checks the replies and the files.
 * It covers switching channels and each refusal, in the order Channel.joinChannel tests them. It
 * also covers creating a channel with its files and permission, and updating one both live and on
 * disk.
 */
package me.avery246813579.littlechat;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {

	@Test
	void chSwitchesChannel() throws Exception {
		start("op amy", "join amy", "join bob", "chat amy /lc create Staff S", "perm bob littlechat.join.global", "perm bob littlechat.join.staff", "perm bob littlechat.speak.staff");
		// "STAFF" finds the channel named Staff, so the lookup ignores case.
		has(run("chat bob /ch STAFF"), "[bob] You are now in Staff.");
		has(run("chat bob hi"), "[amy] [S] bob: hi");
		has(run("chat bob /channel global"), "[bob] You are now in Global.");
	}

	@Test
	void chRefusals() throws Exception {
		write("data.yml", "channels:\n  global:\n    banned:\n    - " + uuid("dan") + "\n");
		// dan is an operator, so only the ban list, which joinChannel checks first, can refuse
		// him.
		start("/lc create Staff S", "/lc update Staff password secret", "join bob", "join dan", "op dan", "perm bob littlechat.join.staff");
		has(run("chat bob /ch"), "[bob] Usage: /CH (Channel)");
		has(run("chat bob /ch nowhere"), "[bob] No such channel.");
		has(run("chat dan /ch global"), "[dan] You are banned from that channel.");
		has(run("chat bob /ch global"), "[bob] You need the permission littlechat.join.global.");
		// With no password given, the set password "secret" cannot match, so the reply is the same
		// as for a wrong one.
		has(run("chat bob /ch staff"), "[bob] Wrong password.");
		has(run("chat bob /ch staff nope"), "[bob] Wrong password.");
		has(run("chat bob /ch staff secret"), "[bob] You are now in Staff.");
	}

	@Test
	void lcCreateWritesAndJoinsTheChannel() throws Exception {
		start("op amy", "join amy");
		has(run("chat amy /lc create Staff &cS"), "[amy] You are now in Staff.");
		has(read("channels.yml"), "staff:", "name: Staff", "prefix: '&cS'");
		// forceJoin adds amy's UUID to the staff member list and saves data.yml straight away.
		has(read("data.yml"), "staff:", uuid("amy"));
		assertNotNull(Bukkit.getPluginManager().getPermission("littlechat.speak.staff"));

		// A name that differs only in case counts as the same channel. A missing prefix gives the
		// usage line.
		has(run("chat amy /lc create STAFF X"), "[amy] That channel already exists.");
		has(run("chat amy /lc create Staff2"), "[amy] Usage: /LC Create (Channel) (Prefix)");
		has(run("join bob", "chat bob /lc create Other O"), "[bob] You need the permission littlehelper.channel.create.");
	}

	@Test
	void lcUpdateChangesTheChannelAndItsFile() throws Exception {
		start("op bob", "join bob");
		// The console's updates apply to the next line bob sends, with both the new prefix and the
		// new colour.
		has(run("/lc update global prefix &dNew", "/lc update global messagecolor red", "chat bob hi"), "[console] The channel's prefix has been updated.", "[bob] [New] bob: hi");
		has(read("channels.yml"), "prefix: '&dNew'", "messageColor: red");
		// start() builds a new server over the same folder, so this shows the update was read back
		// from channels.yml.
		has(start("op bob", "join bob", "chat bob hi"), "[bob] [New] bob: hi");
	}

	@Test
	void lcUpdateRefusals() throws Exception {
		start("join bob");
		has(run("chat bob /lc update global local true"), "[bob] You need the permission littlehelper.channel.edit.");
		has(run("/lc update global prefix"), "Usage: /LC Update (Channel)");
		has(run("/lc update nowhere prefix X"), "No such channel.");
		has(run("/lc update global local maybe"), "The value must be true or false.");
		has(run("/lc update global localdistance far"), "The value must be a whole number.");
		has(run("/lc update global messagecolor banana"), "Unknown colour.");
		lacks(read("channels.yml"), "banana", "maybe");
	}

	@Test
	void messagesComeFromTextYmlWithColours() throws Exception {
		start("join bob");
		server.run("chat bob /lc create Staff S");
		has(output.toString("UTF-8"), "[bob] \u00A7cYou need the permission littlehelper.channel.create.");
	}
}
