/*
 * Defines the custom Residence flags, registers those whose config switch is on, and prepares the
 * configuration before hooking the listener into Bukkit. The server lifecycle sets the order.
 * onLoad reads the Flags.* switches and adds the matching flags to FlagManager. onEnable then
 * fills in config defaults, saves them, and registers ResPlusListener, which reads the same keys
 * on every event.
 */
package com.talreno.ResPlus;

import java.util.Arrays;
import java.util.List;

import net.t00thpick1.residence.api.flags.Flag;
import net.t00thpick1.residence.api.flags.FlagManager;

import org.bukkit.plugin.java.JavaPlugin;

public class ResPlusPlugin extends JavaPlugin {
	
	/**
	 * These static objects are the same instances ResPlusListener passes to allowAction; each is
	 * added to FlagManager only if its Flags.* switch is true at load time.
	 */
	public static Flag BUTCHER = new Flag("butcher", Flag.FlagType.ANY, null, "Protect animals in area.");
	public static Flag MAYOR = new Flag("mayor", Flag.FlagType.ANY, null, "Protect villagers in area.");
	public static Flag CHAT = new Flag("chat", Flag.FlagType.ANY, null, "Denied to talk in area.");
	public static Flag ENDERPEARL = new Flag("enderpearl", Flag.FlagType.ANY, null, "Can't use enderpearls in area or go in another area.");
	public static Flag COMMANDS = new Flag("commands", Flag.FlagType.ANY, null, "Denied access to certain commands in area.");
	public static Flag DROP = new Flag("drops", Flag.FlagType.ANY, null, "Denied drop items in area.");
	public static Flag FISHING = new Flag("fishing", Flag.FlagType.ANY, null, "Can't fishing in area.");
	public static Flag PICKUP = new Flag("pickup", Flag.FlagType.ANY, null, "Can't pickup items in area.");
	public static Flag SHEAR = new Flag("shear", Flag.FlagType.ANY, null, "Can't shear sheeps.");

	/**
	 * Runs before onEnable, so it reads the configuration as stored when the plugin loads; the
	 * defaults from setConfig are added only afterwards.
	 */
	public void onLoad() {
		if (getConfig().getBoolean("Flags.Butcher"))
			FlagManager.addFlag(BUTCHER);
		if (getConfig().getBoolean("Flags.Mayor"))
			FlagManager.addFlag(MAYOR);
		if (getConfig().getBoolean("Flags.Chat"))
			FlagManager.addFlag(CHAT);
		if (getConfig().getBoolean("Flags.Enderpearl"))
			FlagManager.addFlag(ENDERPEARL);
		if (getConfig().getBoolean("Flags.Commands"))
			FlagManager.addFlag(COMMANDS);
		if (getConfig().getBoolean("Flags.Drops"))
			FlagManager.addFlag(DROP);
		if (getConfig().getBoolean("Flags.Fishing"))
			FlagManager.addFlag(FISHING);
		if (getConfig().getBoolean("Flags.Pickup"))
			FlagManager.addFlag(PICKUP);
		if (getConfig().getBoolean("Flags.Shear"))
			FlagManager.addFlag(SHEAR);

		// Logged once after the switch checks, whether or not any flag was added.
		getLogger().info("Flags añadidas...");
	}
	
	public void onEnable() {
		// Defaults are added and saved before the listener is registered, so handlers find every
		// switch and message key from their first event.
		setConfig();
		getLogger().info("Cargando Flags...");
		  getServer().getPluginManager().registerEvents(new ResPlusListener(this), this);
	}
	
	/**
	 * addDefault only records fallback values; copyDefaults(true) followed by saveConfig writes
	 * any missing key into config.yml and keeps values the file already holds.
	 */
	private void setConfig() {
	    // The header embeds the version from the plugin description, so it updates with each
	    // plugin version.
	    getConfig().options().header("\n ResPlus v" + getDescription().getVersion() + " by ExampleAuthor.\n ");
	    getConfig().addDefault("Flags.Butcher", true);
	    getConfig().addDefault("Flags.Mayor", true);
	    getConfig().addDefault("Flags.Chat", true);
	    getConfig().addDefault("Flags.Enderpearl", true);
	    getConfig().addDefault("Flags.Commands", true);
	    getConfig().addDefault("Flags.Drops", true);
	    getConfig().addDefault("Flags.Fishing", true);
	    getConfig().addDefault("Flags.Pickup", true);
	    getConfig().addDefault("Flags.Shear", true);
	    getConfig().addDefault("Extras.ProtectEnderCrystals", true);
	    getConfig().addDefault("Extras.ProtectBoatsAndMinecarts", true);
	    
	    getConfig().addDefault("Messages.Butcher", "You can't kill animals here.");
	    getConfig().addDefault("Messages.Mayor", "You can't kill vigallers here.");
	    getConfig().addDefault("Messages.Chat", "You can't talk here.");
	    getConfig().addDefault("Messages.EnderpearlFrom", "You can't use enderpearls here.");
	    getConfig().addDefault("Messages.EnderpearlTo", "You can't use enderpearls for teleport to this area.");
	    getConfig().addDefault("Messages.Commands", "You can't use this command here.");
	    getConfig().addDefault("Messages.Drops", "You can't drop items here.");
	    getConfig().addDefault("Messages.Fishing", "You can't fishing here.");
	    getConfig().addDefault("Messages.Pickup", "You can't pickup items here.");
	    getConfig().addDefault("Messages.Shear", "You can't shearing here.");
	    getConfig().addDefault("Messages.EnderCrystal", "You can't destroy EnderCrystals here.");
	    getConfig().addDefault("Messages.BoatBuild", "You can't take boats here.");
	    getConfig().addDefault("Messages.MinecartBuild", "You can't take minecarts here.");
	    getConfig().addDefault("Messages.BoatUse", "You can't use boats here.");
	    getConfig().addDefault("Messages.MinecartUse", "You can't use minecarts here.");
	    // Entries are lowercase and begin with a slash because the listener lowercases only the
	    // typed command and compares it with the list, slash included.
	    List<String> comandos = Arrays.asList(
	    		"/tpa", "/tpahere", "/tpaccept", "/spawn", "/clan", "/party",
	    		"/sethome", "/home", "/res", "/dis", "/d", "/disguise",
	    		"/warp", "/back", "/f", "/ma", "/mobarena");
	    getConfig().addDefault("Commands", comandos);
	    getConfig().options().copyDefaults(true);
	    saveConfig();
	}

}
