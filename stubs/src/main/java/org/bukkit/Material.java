package org.bukkit;

/** Stand-in for Bukkit's Material: the block and item types the plug-ins use, and AIR for an empty hand. */
public enum Material {
	AIR, SIGN, SIGN_POST, WALL_SIGN
}
