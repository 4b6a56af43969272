/*
 * Handles the bug command: while reporting is enabled, a player's words are joined, have ä, ö and
 * ü spelled out, and are saved to the config under the display name and a timestamp. Each report
 * then blocks that player until a repeating task counts them down to zero. The blocked list and
 * countdown map are shared between onCommand and these tasks, keyed by the Player object.
 */
package me.ixrovex.Main;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class BugReport implements CommandExecutor{
	private Main plugin;

	public BugReport(Main plugin) {
		this.plugin = plugin;
	}
	
	private List<Player> blocked = new ArrayList<>();
	
	/**
	 * Countdown of each blocked player; each run of that player's timer decrements it.
	 */
	private Map<Player, Integer> countdown = new HashMap<>();
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Checked first, so while enable is false every sender only gets the disabled message and
		// true is returned.
		if(plugin.getConfig().getBoolean("enable") == false) {
			sender.sendMessage(ChatColor.WHITE + "[" + ChatColor.RED + "BugReport" + ChatColor.WHITE + "]" + ChatColor.RED + " Plugin disabled.");
			
		}	else if (cmd.getLabel().equals("bug")) {
	
			if(sender instanceof Player) {
				
				Player p = (Player) sender;
				
				if (args.length == 0) {
					p.sendMessage(ChatColor.RED + "/bug <Bug>");
				} else {
					
					// Only an unblocked player may report; a blocked one falls through to the wait
					// message below.
					if (blocked.contains(p) == false) {
					// Cooldown countdown; clears the player after it runs out
					countdown.put(p, 20);
					// The first run comes with no delay, then one every 40 ticks: 20 drops to 19
					// at once and reaches 0 after 19 more runs, 760 ticks later, when the player
					// is freed and the task stops.
					new BukkitRunnable(){
	                
	                @Override
	                public void run() {
	                	countdown.put(p, countdown.get(p) - 1);
	                	if(countdown.get(p) == 0){
	                		blocked.remove(p);
	                		countdown.remove(p);
	                		cancel();
	                	
	                }
	                }
	            }.runTaskTimer(plugin, 0, 40);
					
						
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i < args.length; i++) {
							sb.append(args[i]).append(" ");
						}
						String allArgs = sb.toString().trim();
						allArgs = allArgs.replace("ä", "ae");
						allArgs = allArgs.replace("ö", "oe");
						allArgs = allArgs.replace("ü", "ue");
						String name = p.getDisplayName();
						DateFormat df = new SimpleDateFormat("dd-MM-yy || HH_mm_ss");
						String date = df.format(new Date());
						// Keys split on dots, nesting under reported, then name, then date; a
						// second report by the same name in the same second overwrites the first.
						this.plugin.getConfig().set("reported." + name + "." + date, allArgs);
						plugin.saveConfig();
						p.sendMessage(ChatColor.RED + "'" + allArgs + "'" + ChatColor.GREEN + " Erfolgreich eingesendet.");
						blocked.add(p);
						return true;
					
				}
					// The number shown is the count of timer runs left.
					p.sendMessage("Warte " + countdown.get(p) + " Sekunden bevor du weiter meldest.");
			}
		}
	}
		return true;
}
}
