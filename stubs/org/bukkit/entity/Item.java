// Stand-in for the Bukkit API's Item.
package org.bukkit.entity;

import org.bukkit.Location;

public class Item extends Entity {
	public Item(Location location) {
		super(location);
	}
}
