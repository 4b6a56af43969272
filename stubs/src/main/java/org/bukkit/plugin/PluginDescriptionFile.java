package org.bukkit.plugin;

import java.io.Reader;
import java.util.Collections;
import java.util.Set;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

/** Stand-in for Bukkit's PluginDescriptionFile: what a plug-in's plugin.yml says. */
public class PluginDescriptionFile {
	private final YamlConfiguration yaml;

	public PluginDescriptionFile(Reader reader) {
		// Missing name, version or main passes here; Bukkit throws InvalidDescriptionException.
		yaml = YamlConfiguration.loadConfiguration(reader);
	}

	public String getName() {
		return yaml.getString("name");
	}

	public String getVersion() {
		return yaml.getString("version");
	}

	public String getMain() {
		return yaml.getString("main");
	}

	public Set<String> getCommands() {
		return yaml.isConfigurationSection("commands") ? yaml.getConfigurationSection("commands").getKeys(false) : Collections.emptySet();
	}
}
