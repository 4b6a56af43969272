/*
 * Plugin entry point: loads or creates the config on enable, then hands the bug command to a
 * BugReport that shares this plugin.
 */
package me.ixrovex.Main;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	public void onEnable() {
		this.loadConfig();
		getCommand("bug").setExecutor(new BugReport(this));
		
	}
	public void loadConfig() {//AddConfiguration
		if(!this.getDataFolder().exists()) {
		this.getConfig().options().header("Designed for Public use");
		this.getConfig().set("enable", true);
		this.saveConfig();
		} else {
		this.reloadConfig();
	}
	}
}
