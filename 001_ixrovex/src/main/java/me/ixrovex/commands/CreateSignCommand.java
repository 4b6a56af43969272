/*
 * Builds an enchanted sign item, fills every slot of a 27-slot inventory with it, and opens that
 * inventory for a player who runs getsign and holds signchanger.getsign. The inventory and lore
 * list are fields, so every run on the same executor works on the same objects: each run clears
 * the lore and overwrites all 27 slots before opening. Senders that are not players get no reply.
 */
package me.ixrovex.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * @Description This command is used to create a Sign-Item and show it in an Inventory
 */

public class CreateSignCommand implements CommandExecutor{

	
	/**
	 * Created once per executor with no holder, so every player who runs the command is shown this
	 * same inventory object.
	 */
	private Inventory signinv = Bukkit.createInventory(null, 27);
	private List<String> lore = new ArrayList<String>();
	
	//Checks for the permission, creates a Sign-Item and puts it in an Inventory, the player is forced to open when executing.
	@Override
	public boolean onCommand(CommandSender sender,Command cmd, String label,  String[] args){
		
		if(sender instanceof Player){
				Player p = (Player) sender;
			
			if(p.hasPermission("signchanger.getsign")){
					if(cmd.getLabel().equalsIgnoreCase("getsign")){
				
				ItemStack item = new ItemStack(Material.SIGN);

				ItemMeta meta = item.getItemMeta();
				
				// The list is a field, so without clearing it each run would append another line
				// and the lore would grow by one line per call.
				lore.clear();
				lore.add(ChatColor.BLUE + "Created Item by SignChanger ");
				meta.setLore(lore);
				meta.setDisplayName(ChatColor.DARK_PURPLE + "SignChanger || Sign");
				// The true flag lets the level go past the enchantment's normal maximum, so level
				// 10 is kept.
				meta.addEnchant(Enchantment.DAMAGE_ALL, 10, true);
				item.setItemMeta(meta);
				
				// Slots 0 to 26 cover the whole 27-slot inventory, and the same configured stack
				// is placed in each slot.
				signinv.setItem(0, item);
				signinv.setItem(1, item);
				signinv.setItem(2, item);
				signinv.setItem(3, item);
				signinv.setItem(4, item);
				signinv.setItem(5, item);
				signinv.setItem(6, item);
				signinv.setItem(7, item);
				signinv.setItem(8, item);
				signinv.setItem(9, item);
				signinv.setItem(10, item);
				signinv.setItem(11, item);
				signinv.setItem(12, item);
				signinv.setItem(13, item);
				signinv.setItem(14, item);
				signinv.setItem(15, item);
				signinv.setItem(16, item);
				signinv.setItem(17, item);
				signinv.setItem(18, item);
				signinv.setItem(19, item);
				signinv.setItem(20, item);
				signinv.setItem(21, item);
				signinv.setItem(22, item);
				signinv.setItem(23, item);
				signinv.setItem(24, item);
				signinv.setItem(25, item);
				signinv.setItem(26, item);
				
				p.openInventory(signinv);
				
				
					}
			}else{
					p.sendMessage(ChatColor.RED +"No Permission.");
			}
			
		}
		
		// True is returned on every path, including non-players and a missing permission, so the
		// server never prints the command's usage text.
		return true;
	}
	
	

}
