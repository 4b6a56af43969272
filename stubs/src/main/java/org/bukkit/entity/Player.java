package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for Bukkit's Player: a name, the permissions it holds, and an empty hand; what it is sent is printed. */
public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Collection<String> permissions) {
		this.name = name;
		// Only the names given at join count; Bukkit also grants permissions to operators and by
		// their declared defaults.
		this.permissions = new HashSet<>(permissions);
	}

	public String getDisplayName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			System.out.println("[inventory of " + name + "] " + slot + ": " + inventory.getItem(slot));
		}
	}
}
