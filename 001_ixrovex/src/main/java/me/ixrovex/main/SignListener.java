/*
 * Turns a sign written as [SIGNCHANGER], command, link into a plugin sign filled with text from
 * the config. It stores the sign's block location both in loclist and under the first free key
 * Location.Sign1 to Sign15, then saves the config. At startup the constructor reloads the stored
 * keys into loclist. onInteract answers a right click on a sign only when its location is in that
 * list. It replies with the configured prefix and message, read at each click.
 */
package me.ixrovex.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * @Description Listener Class, Signs can get created and clicked on.
 * Clicks are only answered if the Block is in the List of Signs
 */

public class SignListener implements Listener {

	private static Main plugin;
	public SignListener(Main plugin){
		SignListener.plugin = plugin;
		// Field initializers run before this body, so loclist already exists here. Keys are
		// checked from 1 to 15 and gaps are skipped. For example, Sign1 and Sign3 present gives a
		// list of two.
		for(int i = 1; i <= 15; i++){
			if(plugin.getConfig().contains("Location.Sign" + i)){
				// The cast relies on the value having been stored as a Location, as onSignChange
				// does.
				loclist.add((Location) plugin.getConfig().get("Location.Sign" + i));
			}
		}
	}

	public void save(){
		plugin.saveConfig();
	}
	
	/**
	 * Filled with the locations stored in the config when the listener is made, and with each new sign.
	 */
	public List<Location> loclist = new ArrayList<Location>();
	
	
	//When placing Signs and creating them with [SIGNCHANGER]
	@EventHandler
	public void onSignChange(SignChangeEvent e){
		if(e.getPlayer() instanceof Player){
			Player p =  e.getPlayer();
			if(p.hasPermission("signchanger.create")){
				// The lines are checked in order. The first one that does not match is replaced
				// with error text and processing stops, so that sign is neither recorded nor
				// saved.
				if(e.getLine(0).equalsIgnoreCase("[SIGNCHANGER]")){
					e.setLine(0, ChatColor.LIGHT_PURPLE + plugin.getConfig().getString("SignName"));
    	  	  if(e.getLine(1).equalsIgnoreCase("command")){
    	  		  e.setLine(1, ChatColor.GOLD + plugin.getConfig().getString("CommandLine"));
    	  		  if(e.getLine(2).equalsIgnoreCase("link")){
    	  			  
    	  			String TextLine = plugin.getConfig().getString("TextLine");
    	  			
    	  			  // $player$ in TextLine becomes the placer's display name. Unlike the other
    	  			  // lines, this one gets no colour prefix.
    	  			  e.setLine(2, TextLine.replace("$player$", p.getDisplayName()));
    	  			  e.setLine(3, ChatColor.GRAY + plugin.getConfig().getString("Link"));
    	  			  Location loc = e.getBlock().getLocation();
    	  			  loclist.add(loc);
    	  			// The location takes the lowest free key. For example, with Sign1 and Sign2
    	  			// taken it goes to Sign3, and a key removed from the config is reused.
    	  			if(!plugin.getConfig().contains("Location.Sign1")){
	  			  plugin.getConfig().set("Location.Sign1", loc);
    	  			}else if(!plugin.getConfig().contains("Location.Sign2")){
    		  			plugin.getConfig().set("Location.Sign2", loc);
    		  			}else if(!plugin.getConfig().contains("Location.Sign3")){
    		  			plugin.getConfig().set("Location.Sign3", loc);
    		  			}else if(!plugin.getConfig().contains("Location.Sign4")){
    		  			plugin.getConfig().set("Location.Sign4", loc);
    		  			}else if(!plugin.getConfig().contains("Location.Sign5")){
    		  			plugin.getConfig().set("Location.Sign5", loc);
    		  			}else if(!plugin.getConfig().contains("Location.Sign6")){
    		  			plugin.getConfig().set("Location.Sign6", loc);
    		  			}else if(!plugin.getConfig().contains("Location.Sign7")){
    		  			plugin.getConfig().set("Location.Sign7", loc);
    		  			}else if(!plugin.getConfig().contains("Location.Sign8")){
    		  			plugin.getConfig().set("Location.Sign8", loc);
    		  			}else if(!plugin.getConfig().contains("Location.Sign9")){
    		  			plugin.getConfig().set("Location.Sign9", loc);
    		  			}else if(!plugin.getConfig().contains("Location.Sign10")){
    		  			plugin.getConfig().set("Location.Sign10", loc);
    		  			}else if(!plugin.getConfig().contains("Location.Sign11")){
    		  			plugin.getConfig().set("Location.Sign11", loc);
    		  			}else if(!plugin.getConfig().contains("Location.Sign12")){
    		  			plugin.getConfig().set("Location.Sign12", loc);
    		  			}else if(!plugin.getConfig().contains("Location.Sign13")){
    		  			plugin.getConfig().set("Location.Sign13", loc);
    		  			}else if(!plugin.getConfig().contains("Location.Sign14")){
    		  			plugin.getConfig().set("Location.Sign14", loc);
    		  			}else if(!plugin.getConfig().contains("Location.Sign15")){
    		  			plugin.getConfig().set("Location.Sign15", loc);
    		  			}else{
	  			  // All fifteen slots are taken: the sign still works in this run through loclist,
	  			  // and the save still runs.
	  				  p.sendMessage("Max signs reached.");
  		  			}
	  			  // Writes the config, including the new location, to disk, so the constructor
	  			  // finds it at the next start.
	  			  save();
    	  		  }else{
    	  			  e.setLine(2, "SecondLine error");
    	  		  }
    	  	  }else{
    	  		  e.setLine(1, "FirstLine error.");
    	  	  }
     	}else{
     		e.setLine(0, "FirstLine error.");
     	}
			}else{
				p.sendMessage(ChatColor.RED + "You have no permission to create Signs.");
			}
	}
	}
	
	
	//When clicking on Signs (for every click!!)
	@EventHandler
	public void onInteract(PlayerInteractEvent e){

		if(e.getPlayer() instanceof Player){
			Player p = e.getPlayer();
			
			 if(p.getInventory().getItemInHand().getType()==null){
		
			p.sendMessage("Interagiert");
			}else{
		// Only right clicks on a block are handled, and only when the block is one of the three
		// sign materials.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
			Block block = e.getClickedBlock();
  	if( block.getType() == Material.SIGN ||
  			block.getType() == Material.SIGN_POST || 
  			block.getType() == Material.WALL_SIGN
  			){
  		Location loc2 = block.getLocation();
  		// Signs that are not stored plugin signs are ignored here.
  		if(!loclist.contains(loc2)){
  				return;
  		}else{
  		if(plugin.getConfig().contains("Location.Sign")){
  			p.sendMessage("Auch die Config enthält dieses Schild.");
  		}
  		// The reply has the form [messagePrefix] PlayerMessageWhenClicking. Both values are read
  		// from the config at each click.
  		p.sendMessage(
  				ChatColor.BLUE + 
  				"[" + ChatColor.DARK_RED + 
  				plugin.getConfig().getString("messagePrefix") +
  				ChatColor.BLUE + "] " +
  				ChatColor.GRAY + plugin.getConfig().getString("PlayerMessageWhenClicking"));
  		}
}
}
}
}
}
}
