/*
 * Answers the signhelp command with fixed instructions. A player gets them in chat, gray with a
 * red closing line. Any other sender, such as the console, gets them on standard output, where the
 * lines about the second and third sign lines are left out. The constructor stores the plugin in a
 * static field, so every instance shares one value.
 */
package me.ixrovex.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * @Description Executor for the signhelp Command
 */

public class Commands implements CommandExecutor{


	/**
	 * Static, so each new Commands instance overwrites the value seen by all instances.
	 */
	private static Main plugin;
	public Commands(Main plugin) {
		Commands.plugin = plugin;
	}
	
	
	//Just a simple Command that sends the User a little Help-Message in the Chat or the Console.
		@Override
		public boolean onCommand(CommandSender sender, Command cmd, String label, String args[]){
			// Only the signhelp label produces output. Any other label falls through to the final
			// return with no message.
			if(cmd.getLabel().equalsIgnoreCase("signhelp")){
				if(sender instanceof Player) {
					Player p = (Player)sender;
				p.sendMessage(ChatColor.GRAY + "Hello and thank you for using my Plugin!");
				p.sendMessage(ChatColor.GRAY + "To use the Plugin type in the First Line of the Sign ' [SIGNCHANGER] ' without the ''s");
				p.sendMessage(ChatColor.GRAY + "In the second Line use 'command'");
				p.sendMessage(ChatColor.GRAY + "In the third Line use 'link'");
				p.sendMessage(ChatColor.GRAY + "You can change the Link in the config.yml");
				p.sendMessage(ChatColor.GRAY + "If you need any further help on this Plugin, or you want youre own Plugin, contact me on Skype (skype.contact) or spigotmc.org (PluginDev)");
				p.sendMessage(ChatColor.GRAY + "If im not answering fast enough for you, use my businessmail: support@mail.example");
				p.sendMessage(ChatColor.RED +"When you use this Plugin you accept the TOS, which can be found on the Download Page.");
				return true;
				}else{
					// Console output goes through System.out and not the sender, so it carries no
					// chat colours.
					System.out.println("Hello and thank you for using my Plugin!");
					System.out.println("To use the Plugin type in the First Line of the Sign ' [SIGNCHANGER] ' without the ''s");
					System.out.println("You can change the Link in the config.yml");
					System.out.println("If you need any further help on this Plugin, or you want youre own Plugin, contact me on Skype (skype.contact) or spigotmc.org (PluginDev)");
					System.out.println("If im not answering fast enough for you, use my businessmail: support@mail.example");
					System.out.println("When you use this Plugin you accept the TOS, which can be found on the Download Page.");
					return true;
				}
		}
			
			
		
			
			// Reached only when the label is not signhelp. Returning true still stops the server
			// from printing usage text.
			return true;
}
}
