package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/** Stand-in for Bukkit's ItemMeta: display name, lore and enchantments. */
public class ItemMeta {
	private String displayName;
	private List<String> lore = new ArrayList<>();
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLore(List<String> lore) {
		this.lore = new ArrayList<>(lore);
	}

	/**
	 * Flag ignored, always true; Bukkit heeds it and returns whether meta changed.
	 */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		enchants.put(enchantment, level);
		return true;
	}

	@Override
	public String toString() {
		return "'" + displayName + "' lore " + lore + " enchants " + enchants;
	}
}
