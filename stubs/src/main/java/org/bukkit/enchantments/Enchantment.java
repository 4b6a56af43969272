package org.bukkit.enchantments;

/** Stand-in for Bukkit's Enchantment: the one the plug-ins use. */
public enum Enchantment {
	DAMAGE_ALL
}
