package org.bukkit;

import org.bukkit.inventory.Inventory;

/** Stand-in for Bukkit's static entry point: only what the plug-ins call. */
public final class Bukkit {
	/**
	 * Any size is accepted here, while Bukkit requires a multiple of 9 from 9 to 54.
	 */
	public static Inventory createInventory(Object owner, int size) {
		return new Inventory(size);
	}
}
