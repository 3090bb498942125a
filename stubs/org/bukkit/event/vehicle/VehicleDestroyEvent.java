// Stand-in for the Bukkit API's VehicleDestroyEvent.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.Event;

/**
 * Extends Event directly, whereas Bukkit's version extends VehicleEvent.
 */
public class VehicleDestroyEvent extends Event {
	private final Vehicle vehicle;
	private final Entity attacker;

	public VehicleDestroyEvent(Vehicle vehicle, Entity attacker) {
		this.vehicle = vehicle;
		this.attacker = attacker;
	}

	public Vehicle getVehicle() {
		return vehicle;
	}

	public Entity getAttacker() {
		return attacker;
	}
}
