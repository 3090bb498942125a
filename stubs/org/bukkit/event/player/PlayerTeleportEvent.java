// Stand-in for the Bukkit API's PlayerTeleportEvent.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerEvent {
	/**
	 * Bukkit's TeleportCause has more values, such as PLUGIN and NETHER_PORTAL; only two are kept
	 * here.
	 */
	public enum TeleportCause {
		ENDER_PEARL, COMMAND
	}

	private final Location from, to;
	private final TeleportCause cause;

	public PlayerTeleportEvent(Player player, Location from, Location to, TeleportCause cause) {
		super(player);
		this.from = from;
		this.to = to;
		this.cause = cause;
	}

	public Location getFrom() {
		return from;
	}

	public Location getTo() {
		return to;
	}

	public TeleportCause getCause() {
		return cause;
	}
}
