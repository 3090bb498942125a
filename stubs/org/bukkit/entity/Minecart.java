// Stand-in for the Bukkit API's Minecart.
package org.bukkit.entity;

import org.bukkit.Location;

public class Minecart extends Vehicle {
	public Minecart(Location location) {
		super(location);
	}
}
