package me.ixrovex.Main;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Handles /bug: stores each report in the plugin config under the sender's display name and a
 * timestamp, then blocks that sender from reporting again until the countdown clears them.
 */
public class BugReport implements CommandExecutor{
	private Main plugin;

	public BugReport(Main plugin) {
		this.plugin = plugin;
	}
	
	private List<Player> Player = new ArrayList<>();
	
	/**
	 * Countdown of each blocked player; each run of that player's timer decrements it.
	 */
	private Map<Player, Integer> i = new HashMap<>();
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// A missing "enable" key reads as false, so the command is refused.
		if(plugin.getConfig().getBoolean("enable") == false) {
			sender.sendMessage(ChatColor.WHITE + "[" + ChatColor.RED + "BugReport" + ChatColor.WHITE + "]" + ChatColor.RED + " Plugin disabled.");
			
		}	else if (cmd.getLabel().equals("bug")) {
	
			if(sender instanceof Player) {
				
				Player p = (Player) sender;
				Player.contains(p);
				
				if (args.length == 0) {
					p.sendMessage(ChatColor.RED + "/bug <Bug>");
				} else {
					
					// Cooldown countdown; clears the player after it runs out
					if (Player.contains(p) == false) {
					i.put(p, 20);
					new BukkitRunnable(){
	                
	                @Override
	                public void run() {
	                	i.put(p, i.get(p) - 1);
	                	if(i.get(p) == 0){
	                		Player.remove(p);
	                		i.remove(p);
	                		cancel();
	                	
	                }
	                }
	            }.runTaskTimer(plugin, 0, 40);
					}
					
					if (Player.contains(p) == false) {
						
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i < args.length; i++) {
							sb.append(args[i]).append(" ");
						}
						String allArgs = sb.toString().trim();
						allArgs = allArgs.replace("ä", "ae");
						allArgs = allArgs.replace("ö", "oe");
						allArgs = allArgs.replace("ü", "ue");
						int random = 0;
						Random r = new Random();
						random = r.nextInt(9999);
						String Name = p.getDisplayName();
						DateFormat df = new SimpleDateFormat("dd-MM-yy || HH_mm_ss");
						String Date = df.format(new Date());
						// The config path splits on dots. The date pattern has none, so each
						// report becomes one key under the name.
						this.plugin.getConfig().set("reported." + Name + "." + Date, allArgs);
						plugin.saveConfig();
						p.sendMessage(ChatColor.RED + "'" + allArgs + "'" + ChatColor.GREEN + " Erfolgreich eingesendet.");
						Player.add(p);
						return true;
					
				}
					p.sendMessage("Warte " + i.get(p) + " Sekunden bevor du weiter meldest.");
			}
		}
	}
		return true;
}
}
