/*
 * Fires events through the ResPlus listener on a new stub server for each test and checks whether
 * each event comes back cancelled. A denied event must leave exactly one red line on the acting
 * player, and an allowed one none. Spawn spans x 0 to 10 at y 5, z 5, so player in (x 5) is inside
 * and out (x 50) is outside. Some checks go by the place of the target or item, not the player's.
 */
package com.talreno.ResPlus;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.t00thpick1.residence.api.ResidenceAPI;
import net.t00thpick1.residence.api.areas.ResidenceArea;
import net.t00thpick1.residence.api.flags.FlagManager;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.*;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResPlusListenerTest {
	@TempDir
	File dir;
	Server server;
	ResidenceArea spawn;
	Player in = new Player("in", at(5)), out = new Player("out", at(50));

	static Location at(double x) {
		return new Location("world", x, 5, 5);
	}

	@BeforeEach
	void start() throws Exception {
		server = new Server(dir);
		server.start();
		// The residence manager is static and shared by all tests; creating spawn again replaces
		// the earlier area of that name and so drops its flags, while areas with other names, such
		// as far, remain.
		spawn = ResidenceAPI.getResidenceManager().createArea("spawn", at(0), at(10));
	}

	boolean fire(Event e) {
		server.getPluginManager().callEvent(e);
		return e.isCancelled();
	}

	/**
	 * Clearing afterwards lets a second denied call on the same player, as in the vehicle tests,
	 * see only its own line; §c is the stub's red.
	 */
	void denied(Event e, Player p, String message) {
		assertTrue(fire(e));
		assertEquals(List.of("§c" + message), p.getMessages());
		p.getMessages().clear();
	}

	void allowed(Event e, Player p) {
		assertFalse(fire(e));
		assertEquals(List.of(), p.getMessages());
	}

	@Test
	void enderpearlIntoDeniedArea() {
		spawn.setAreaFlag(ResPlusPlugin.ENDERPEARL, false);
		denied(new PlayerTeleportEvent(out, at(50), at(5), TeleportCause.ENDER_PEARL), out, "You can't use enderpearls for teleport to this area.");
	}

	@Test
	void enderpearlOutOfDeniedAreaSendsOnlyFromAndOtherCausesPass() {
		spawn.setAreaFlag(ResPlusPlugin.ENDERPEARL, false);
		ResidenceAPI.getResidenceManager().createArea("far", at(100), at(110)).setAreaFlag(ResPlusPlugin.ENDERPEARL, false);
		// Both ends lie in areas that deny enderpearls, yet only the line for leaving is expected,
		// and a command teleport over the same span is left alone.
		denied(new PlayerTeleportEvent(in, at(5), at(105), TeleportCause.ENDER_PEARL), in, "You can't use enderpearls here.");
		allowed(new PlayerTeleportEvent(in, at(5), at(105), TeleportCause.COMMAND), in);
	}

	@Test
	void crystalExplosion() {
		spawn.setAreaFlag(FlagManager.TNTEXPLOSION, false);
		assertTrue(fire(new EntityExplodeEvent(new EnderCrystal(at(5)), at(5))));
	}

	@Test
	void crystalHitByPlayersProjectile() {
		spawn.setPlayerFlag("out", FlagManager.BUILD, false);
		// The projectile is outside at x 50 but the crystal inside at x 5, and only out's player
		// flag denies build, so the crystal's area and the shooting player decide.
		denied(new EntityDamageByEntityEvent(new Projectile(at(50), out), new EnderCrystal(at(5))), out, "You can't destroy EnderCrystals here.");
	}

	@Test
	void noPlayerShooterAndOtherExplosionsAreLeftAlone() {
		spawn.setAreaFlag(FlagManager.BUILD, false);
		spawn.setAreaFlag(ResPlusPlugin.BUTCHER, false);
		spawn.setAreaFlag(FlagManager.TNTEXPLOSION, false);
		// A non-player shooter, a null shooter and an explosion by a plain entity all pass,
		// although every relevant flag is off.
		assertFalse(fire(new EntityDamageByEntityEvent(new Projectile(at(5), new Entity(at(5))), new EnderCrystal(at(5)))));
		assertFalse(fire(new EntityDamageByEntityEvent(new Projectile(at(5), null), new Animals(at(5)))));
		assertFalse(fire(new EntityExplodeEvent(new Entity(at(5)), at(5))));
	}

	@Test
	void butcher() {
		spawn.setAreaFlag(ResPlusPlugin.BUTCHER, false);
		denied(new EntityDamageByEntityEvent(in, new Animals(at(5))), in, "You can't kill animals here.");
	}

	@Test
	void mayor() {
		spawn.setAreaFlag(ResPlusPlugin.MAYOR, false);
		denied(new EntityDamageByEntityEvent(in, new Villager(at(5))), in, "You can't kill vigallers here.");
	}

	@Test
	void vehicleBreak() {
		spawn.setAreaFlag(FlagManager.BUILD, false);
		denied(new VehicleDestroyEvent(new Boat(at(5)), in), in, "You can't take boats here.");
		denied(new VehicleDestroyEvent(new Minecart(at(5)), in), in, "You can't take minecarts here.");
	}

	@Test
	void vehicleEnter() {
		spawn.setAreaFlag(FlagManager.USE, false);
		denied(new VehicleEnterEvent(new Boat(at(5)), in), in, "You can't use boats here.");
		denied(new VehicleEnterEvent(new Minecart(at(5)), in), in, "You can't use minecarts here.");
	}

	@Test
	void chat() {
		spawn.setAreaFlag(ResPlusPlugin.CHAT, false);
		denied(new AsyncPlayerChatEvent(in), in, "You can't talk here.");
	}

	@Test
	void commandsListedAreCheckedLowercasedOthersPass() {
		spawn.setAreaFlag(ResPlusPlugin.COMMANDS, false);
		// With the same flag off, '/Home base' is denied while '/plugins' passes, so only some
		// commands are checked.
		denied(new PlayerCommandPreprocessEvent(in, "/Home base"), in, "You can't use this command here.");
		allowed(new PlayerCommandPreprocessEvent(in, "/plugins"), in);
	}

	@Test
	void dropsByTheItemsArea() {
		spawn.setAreaFlag(ResPlusPlugin.DROP, false);
		// out stands outside at x 50 but the item lies inside spawn, so the item's place decides.
		denied(new PlayerDropItemEvent(out, new Item(at(5))), out, "You can't drop items here.");
	}

	@Test
	void fishing() {
		spawn.setAreaFlag(ResPlusPlugin.FISHING, false);
		denied(new PlayerFishEvent(in), in, "You can't fishing here.");
	}

	@Test
	void pickupByTheItemsArea() {
		spawn.setAreaFlag(ResPlusPlugin.PICKUP, false);
		denied(new PlayerPickupItemEvent(out, new Item(at(5))), out, "You can't pickup items here.");
	}

	@Test
	void shear() {
		spawn.setAreaFlag(ResPlusPlugin.SHEAR, false);
		denied(new PlayerShearEntityEvent(in), in, "You can't shearing here.");
	}

	@Test
	void outsideAnyAreaOrWhereAllowedNothingHappens() {
		spawn.setAreaFlag(ResPlusPlugin.CHAT, false);
		allowed(new AsyncPlayerChatEvent(out), out);
		// Fishing was never set on the recreated spawn, and an unset flag reads as allowed.
		allowed(new PlayerFishEvent(in), in);
	}

	@Test
	void keysSetFalseInConfigSwitchChecksOff() throws Exception {
		// The @BeforeEach start already made plugins/ResPlus, so this write succeeds; the second
		// start builds a new server whose plugin reads these switches.
		Files.writeString(Path.of(dir.getPath(), "plugins/ResPlus/config.yml"), "Flags:\n  Chat: false\nExtras:\n  ProtectEnderCrystals: false\n");
		start();
		// start() recreated spawn, so the flags must be set after it.
		spawn.setAreaFlag(ResPlusPlugin.CHAT, false);
		spawn.setAreaFlag(FlagManager.TNTEXPLOSION, false);
		allowed(new AsyncPlayerChatEvent(in), in);
		assertFalse(fire(new EntityExplodeEvent(new EnderCrystal(at(5)), at(5))));
	}

	@Test
	void alreadyCancelledEventGetsNoMessage() {
		spawn.setAreaFlag(ResPlusPlugin.CHAT, false);
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(in);
		e.setCancelled(true);
		// The result is not asserted; only the empty message list shows that the handler skipped
		// an event that was already cancelled.
		fire(e);
		assertEquals(List.of(), in.getMessages());
	}
}
