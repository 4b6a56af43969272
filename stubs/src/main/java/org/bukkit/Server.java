/*
 * Bukkit's Server is an interface the game implements; this stub is a class that reads console
 * lines and fires events itself.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Bukkit server, not the game: a console that loads the plug-in jars in plugins/ by their
 * plugin.yml, runs their commands and timers (20 ticks a second), and hands them sign and click events.
 */
public class Server {
	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<Location, Block> blocks = new HashMap<>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Loads and enables the plug-in in a jar or a classes folder. */
	public synchronized JavaPlugin load(File jar) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(this, jar);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public synchronized void schedule(Runnable task, long delay, long period) {
		// Scheduling the same task again only resets its timing here; Bukkit's BukkitRunnable
		// throws IllegalStateException when scheduled twice.
		tasks.put(task, new long[] {delay, period});
	}

	public synchronized void cancel(Runnable task) {
		tasks.remove(task);
	}

	public synchronized void tick() {
		for (Runnable task : new ArrayList<>(tasks.keySet())) {
			long[] wait = tasks.get(task);
			if (wait != null && --wait[0] < 0) {
				wait[0] = wait[1] - 1;
				task.run();
			}
		}
	}

	/** Runs one console line. */
	public synchronized void handle(String line) throws Exception {
		String[] words = line.trim().split(" +");
		switch (words[0]) {
		case "":
			return;
		case "join":
			players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
			return;
		case "chat":
			dispatch(player(words[1]), words[2].substring(1), Arrays.copyOfRange(words, 3, words.length));
			return;
		case "sign":
			Block sign = new Block(location(words), Material.SIGN_POST);
			blocks.put(sign.getLocation(), sign);
			String[] lines = Arrays.copyOf((line.trim().split(" +", 6)[5] + "|||").split("\\|", -1), 4);
			pluginManager.callEvent(new SignChangeEvent(sign, player(words[1]), lines));
			System.out.println("[sign at " + words[2] + " " + words[3] + " " + words[4] + "] " + String.join("|", lines));
			return;
		case "click":
			Location location = location(words);
			Block block = blocks.getOrDefault(location, new Block(location, Material.AIR));
			pluginManager.callEvent(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_BLOCK, block));
			return;
		default:
			dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("No player " + name + " has joined.");
		}
		return player;
	}

	private static Location location(String[] words) {
		return new Location("world", Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
	}

	private void dispatch(CommandSender sender, String label, String[] args) {
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(label);
			if (command != null) {
				// The result is dropped; in Bukkit, a false from onCommand makes PluginCommand
				// send the command's usage text.
				command.execute(sender, label, args);
				return;
			}
		}
		sender.sendMessage("Unknown command: " + label);
	}

	/** Disables every plug-in. */
	public synchronized void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
	}

	public static void main(String[] args) throws IOException {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new File("plugins"));
		File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			try {
				server.load(jar);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Ticks come from a separate timer thread, kept apart from handle only by synchronized;
		// Bukkit runs scheduled tasks and console commands on its main thread.
		new Timer(true).scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				server.tick();
			}
		}, 50, 50);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.handle(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.stop();
	}
}
