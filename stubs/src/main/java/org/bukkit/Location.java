package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bspfsystems.yamlconfiguration.serialization.ConfigurationSerializable;

/** Stand-in for Bukkit's Location: a world's name and a point, stored in a config as a map. */
public class Location implements ConfigurationSerializable {
	/**
	 * The world is a name and there is no yaw or pitch; Bukkit's Location holds a World and both
	 * angles.
	 */
	private final String world;
	private final double x, y, z;

	public Location(String world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("world", world);
		map.put("x", x);
		map.put("y", y);
		map.put("z", z);
		return map;
	}

	public static Location deserialize(Map<String, Object> map) {
		return new Location((String) map.get("world"), ((Number) map.get("x")).doubleValue(), ((Number) map.get("y")).doubleValue(), ((Number) map.get("z")).doubleValue());
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Location)) {
			return false;
		}
		Location l = (Location) o;
		return world.equals(l.world) && x == l.x && y == l.y && z == l.z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}
}
