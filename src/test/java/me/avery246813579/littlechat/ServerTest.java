package me.avery246813579.littlechat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/**
 * Runs the plug-in's classes in the stand-in server, on a folder of its own, and reads what the
 * console lines print.
 */
abstract class ServerTest {

	@TempDir
	File folder;
	ByteArrayOutputStream output = new ByteArrayOutputStream();
	Server server;

	/** Starts (or restarts) the server, then runs the lines. */
	String start(String... lines) throws Exception {
		server = new Server(new File("target/classes"), folder, new PrintStream(output, true, "UTF-8"));
		return run(lines);
	}

	/** What was printed since the last call, colour codes left out. */
	String run(String... lines) throws Exception {
		for (String line : lines) server.run(line);
		String text = new String(output.toByteArray(), StandardCharsets.UTF_8).replaceAll("\u00A7.", "");
		output.reset();
		return text;
	}

	File file(String name) {
		return new File(folder, "plugins/LittleChat/" + name);
	}

	String read(String name) throws Exception {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	void write(String name, String text) throws Exception {
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** The UUID an offline-mode server gives a name. */
	static String uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
	}

	static void has(String text, String... parts) {
		for (String part : parts) assertTrue(text.contains(part), "no \"" + part + "\" in:\n" + text);
	}

	static void lacks(String text, String... parts) {
		for (String part : parts) assertFalse(text.contains(part), "\"" + part + "\" in:\n" + text);
	}
}
