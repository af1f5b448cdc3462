// Stand-in for a Minecraft server: loads one plug-in jar (or classes folder) as a server does and
// drives it from console lines. It is no Minecraft server: no world, no network, no clients.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File jar;
	private final File folder;
	private final PrintStream out;
	/** Granted nodes by player name, kept while players come and go. */
	private final Map<String, Set<String>> grants = new HashMap<String, Set<String>>();
	private Map<String, PluginCommand> commands;
	private JavaPlugin plugin;

	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("[console] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	/** Enables the plug-in at jar, with its data folder at folder/plugins/(name). */
	public Server(File jar, File folder, final PrintStream out) throws Exception {
		this.jar = jar;
		this.folder = folder;
		this.out = out;
		Bukkit.onlinePlayers = new ArrayList<Player>();
		Bukkit.logger = Logger.getAnonymousLogger();
		Bukkit.logger.setUseParentHandlers(false);
		Bukkit.logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage() + (record.getThrown() == null ? "" : " " + record.getThrown()));
			}

			public void flush() {}

			public void close() {}
		});
		enable();
	}

	/** Loads the plug-in afresh, in a class loader of its own that looks in the jar first. */
	private void enable() throws Exception {
		Bukkit.pluginManager = new PluginManager();
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch (ClassNotFoundException ex) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<?, ?> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = (Map<?, ?>) new Yaml().load(in);
		}
		commands = new HashMap<String, PluginCommand>();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString().toLowerCase(), new PluginCommand());
		}
		plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")), loader, commands);
		plugin.onEnable();
	}

	private Player online(String name) {
		for (Player player : Bukkit.onlinePlayers) {
			if (player.getName().equals(name)) return player;
		}
		throw new IllegalArgumentException(name + " is not online");
	}

	private Set<String> grants(String name) {
		if (!grants.containsKey(name)) grants.put(name, new HashSet<String>());
		return grants.get(name);
	}

	/** Runs one console line; see the README for the lines it takes. */
	public void run(String line) throws Exception {
		String[] words = line.trim().split(" ");
		if (words[0].equals("join")) {
			Player player = new Player(words[1], grants(words[1]), new Location(new World("world"), 0, 0, 0), out);
			Bukkit.onlinePlayers.add(player);
			Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("quit")) {
			Player player = online(words[1]);
			Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
			Bukkit.onlinePlayers.remove(player);
		} else if (words[0].equals("op")) {
			grants(words[1]).add("*");
		} else if (words[0].equals("perm")) {
			grants(words[1]).add(words[2]);
		} else if (words[0].equals("tp")) {
			online(words[1]).teleport(new Location(new World(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
		} else if (words[0].equals("chat")) {
			chat(online(words[1]), line.trim().split(" ", 3)[2]);
		} else if (words[0].equals("reload")) {
			plugin.onDisable();
			enable();
		} else if (words[0].startsWith("/")) {
			command(console, line.trim());
		} else {
			console.sendMessage("Unknown command.");
		}
	}

	private void chat(Player player, String text) throws Exception {
		if (text.startsWith("/")) {
			command(player, text);
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		// Bukkit fires this event off the main server thread, but here it runs on the caller's
		// thread. Bukkit then sends the event's message in its format to its recipient set, while
		// the loop below always sends the original text to every online player.
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			for (Player online : Bukkit.onlinePlayers) {
				online.sendMessage("<" + player.getName() + "> " + text);
			}
		}
	}

	private void command(CommandSender sender, String text) {
		String[] words = text.substring(1).split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		// In Bukkit a PluginCommand's executor defaults to its own plugin, so a command with no
		// executor set still reaches JavaPlugin.onCommand; this stub reports it as unknown
		// instead.
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		// Unlike Bukkit, this stub checks no permission before running the command, and a false
		// return is ignored rather than printing the command's usage.
		command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void stop() {
		plugin.onDisable();
	}

	/** java -jar stubs.jar (plug-in jar): console lines from standard input until stop. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		Server server = new Server(new File(args[0]), new File("."), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.run(line);
			} catch (Exception ex) {
				ex.printStackTrace(out);
			}
		}
		server.stop();
	}
}
