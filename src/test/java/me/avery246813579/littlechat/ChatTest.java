/*
 * Sends chat lines through ServerTest's helpers and checks who prints them. A line should reach
 * only chatters of the sender's channel. Nothing should be sent when the sender is muted or lacks
 * the speak node. Only listeners that the worlds, global and local rules allow should hear it.
 */
package me.avery246813579.littlechat;

import org.junit.jupiter.api.Test;

class ChatTest extends ServerTest {

	@Test
	void lineReachesOnlyTheSendersChannel() throws Exception {
		start("op amy", "join amy", "join bob", "join cat", "chat amy /lc create Staff &cS", "perm bob littlechat.speak.global");
		// "&e" becomes a section-sign code, and run() strips that pair, so "hello &ethere" is
		// expected as "hello there".
		String out = run("chat bob hello &ethere");
		has(out, "[bob] [G] bob: hello there", "[cat] [G] bob: hello there");
		// amy left Global for Staff when she created it, so she must not hear a Global line.
		lacks(out, "[amy]", "<bob>");
		lacks(run("chat amy hi staff"), "[bob]", "[cat]");
	}

	@Test
	void mutedOrUnpermittedPlayersAreRefused() throws Exception {
		write("data.yml", "channels:\n  global:\n    muted:\n    - " + uuid("cat") + "\n");
		start("join bob", "join cat", "op cat");
		// cat is an operator, yet Channel.sendMessage checks the mute list before the permission,
		// so the refusal still comes.
		has(run("chat cat hi"), "[cat] You are muted in this channel.");
		String out = run("chat bob hi");
		has(out, "[bob] You need the permission littlechat.speak.global.");
		lacks(out, "bob: hi");
	}

	@Test
	void worldsGlobalAndLocalRules() throws Exception {
		write("channels.yml", "channels:\n  global:\n    name: Global\n    prefix: G\n    password: ''\n    messageFormat: '{PLAYER}> {MESSAGE}'\n    messageColor: WHITE\n"
				+ "    worlds: [world, nether]\n    global: true\n    local: false\n    localDistance: 250\n");
		start("op bob", "join bob", "join amy", "join cat", "tp amy nether 0 0 0", "tp cat end 0 0 0");
		String out = run("chat bob worlds");
		has(out, "[bob] bob> worlds", "[amy] bob> worlds");
		lacks(out, "[cat]");

		run("/lc update global global false");
		lacks(run("chat bob not global"), "[amy]");

		// Seen from a sender at the origin, amy at (6,8,0) is exactly 10 away and still hears,
		// because the rule is <=. cat at (0,0,11) is 11 away and does not.
		run("/lc update global local true", "/lc update global localdistance 10", "tp amy world 6 8 0", "tp cat world 0 0 11");
		out = run("chat bob near");
		has(out, "[amy] bob> near");
		lacks(out, "[cat]");
	}
}
