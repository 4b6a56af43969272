package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bspfsystems.yamlconfiguration.serialization.ConfigurationSerialization;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's JavaPlugin, and for its loader: a plug-in is made from the main class that its plugin.yml
 * names, in a class loader of its own, and keeps its config in plugins/<name>/config.yml.
 */
public abstract class JavaPlugin {
	static {
		ConfigurationSerialization.registerClass(Location.class);
	}

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private YamlConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public static JavaPlugin load(Server server, File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
		PluginDescriptionFile description;
		try (Reader reader = new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8)) {
			description = new PluginDescriptionFile(reader);
		}
		// There is no onLoad here; Bukkit calls it before onEnable.
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.description = description;
		plugin.dataFolder = new File(server.getPluginsFolder(), description.getName());
		for (String name : description.getCommands()) {
			plugin.commands.put(name, new PluginCommand(name));
		}
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		// No defaults come from the jar's config.yml here; Bukkit's reloadConfig sets them, so
		// missing keys fall back to those.
		config = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
	}

	public void saveConfig() {
		dataFolder.mkdirs();
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			// Bukkit logs a failed save to the plug-in's logger instead.
			e.printStackTrace();
		}
	}
}
