// Stand-in for the Residence plugin's ResidenceArea: a box with flags set for everyone or for one player.
package net.t00thpick1.residence.api.areas;

import java.util.HashMap;
import java.util.Map;

import net.t00thpick1.residence.api.flags.Flag;

import org.bukkit.Location;

public class ResidenceArea {
	private final Location corner1, corner2;
	private final Map<Flag, Boolean> areaFlags = new HashMap<>();
	private final Map<String, Map<Flag, Boolean>> playerFlags = new HashMap<>();

	public ResidenceArea(Location corner1, Location corner2) {
		this.corner1 = corner1;
		this.corner2 = corner2;
	}

	public boolean contains(Location loc) {
		return loc.getWorld().equals(corner1.getWorld()) && between(loc.getX(), corner1.getX(), corner2.getX())
				&& between(loc.getY(), corner1.getY(), corner2.getY()) && between(loc.getZ(), corner1.getZ(), corner2.getZ());
	}

	private static boolean between(double v, double a, double b) {
		return v >= Math.min(a, b) && v <= Math.max(a, b);
	}

	public void setAreaFlag(Flag flag, boolean value) {
		areaFlags.put(flag, value);
	}

	public void setPlayerFlag(String player, Flag flag, boolean value) {
		playerFlags.computeIfAbsent(player, p -> new HashMap<>()).put(flag, value);
	}

	/** The flag set for the player first, then the area's own setting. */
	public boolean allowAction(String player, Flag flag) {
		Boolean value = playerFlags.getOrDefault(player, Map.of()).get(flag);
		return value != null ? value : allowAction(flag);
	}

	/** The area's own setting; allowed where it is not set. */
	public boolean allowAction(Flag flag) {
		return areaFlags.getOrDefault(flag, true);
	}
}
