package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in for Bukkit's PlayerInventory: the hand holds nothing. */
public class PlayerInventory extends Inventory {
	public PlayerInventory() {
		super(36);
	}

	/**
	 * The hand is always empty, unlike Bukkit, whatever the inventory holds.
	 */
	public ItemStack getItemInHand() {
		return new ItemStack(Material.AIR);
	}
}
