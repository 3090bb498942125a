// Stand-in for the Residence plugin's ResidenceManager: the areas, each a named box in one world.
package net.t00thpick1.residence.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.t00thpick1.residence.api.areas.ResidenceArea;

import org.bukkit.Location;

public class ResidenceManager {
	private final Map<String, ResidenceArea> areas = new LinkedHashMap<>();

	/** Creates the area between two corners, as Residence's create command does; it replaces one of the same name. */
	public ResidenceArea createArea(String name, Location corner1, Location corner2) {
		ResidenceArea area = new ResidenceArea(corner1, corner2);
		areas.put(name, area);
		return area;
	}

	/** The area that holds the location, or null. */
	public ResidenceArea getByLocation(Location loc) {
		for (ResidenceArea area : areas.values())
			if (area.contains(loc))
				return area;
		return null;
	}
}
