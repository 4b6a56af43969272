package org.bukkit.command;

/** Stand-in for Bukkit's PluginCommand: a command from a plugin.yml, run by the executor the plug-in sets. */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Unlike Bukkit, this never checks the plugin.yml permission, and without an executor it
	 * throws instead of using the plug-in.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
