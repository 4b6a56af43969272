package org.bukkit.event.block;

/** Stand-in for Bukkit's Action: the click the stand-in server sends. */
public enum Action {
	RIGHT_CLICK_BLOCK
}
