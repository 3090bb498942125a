// Stand-in for the Bukkit API's Projectile: it knows who shot it, if anyone.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {
	private final Entity shooter;

	public Projectile(Location location, Entity shooter) {
		super(location);
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}
}
