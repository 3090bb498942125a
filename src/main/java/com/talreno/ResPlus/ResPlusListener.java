/*
 * Enforces Residence area permissions on player actions by cancelling Bukkit events. Each handler
 * follows the same path: it skips events that are already cancelled, skips when the matching
 * config switch is off, looks up the ResidenceArea at a relevant location, and asks allowAction
 * about a flag. If the flag is refused, it cancels the event and sends the configured message in
 * red, with "&" turned into the section sign so config text can carry Minecraft color codes. The
 * only shared state is the plugin reference, used to read the configuration on every event. Each
 * custom ResPlusPlugin flag is checked only while the same Flags.* switch that gates its
 * registration reads true.
 */
package com.talreno.ResPlus;

import java.util.List;

import net.t00thpick1.residence.api.ResidenceAPI;
import net.t00thpick1.residence.api.areas.ResidenceArea;
import net.t00thpick1.residence.api.flags.FlagManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Boat;
import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Vehicle;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;

public class ResPlusListener implements Listener {

	/**
	 * Source of the live configuration; every handler reads its switches and messages through it,
	 * so config changes apply without rebuilding the listener.
	 */
	private ResPlusPlugin plugin;
	
	public ResPlusListener(ResPlusPlugin plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Blocks ender pearl teleports that leave or enter an area denying the enderpearl flag;
	 * teleports with any other cause are ignored.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void Enderpearl(final PlayerTeleportEvent event) {
		if (event.isCancelled()) return;
		
		if (event.getPlayer() == null ) return;
		
		if (!plugin.getConfig().getBoolean("Flags.Enderpearl")) return;
		
		final Location to = event.getTo();
		Location from = event.getFrom();
		Player player = event.getPlayer();
		
		if (to == null || from == null) return;
		
		// The origin is checked first, and a denial there returns at once, so the player gets a
		// single message, EnderpearlFrom, even if the destination would also refuse.
		ResidenceArea resFrom = ResidenceAPI.getResidenceManager().getByLocation(from);
		if (resFrom != null) {
			if (event.getCause() == PlayerTeleportEvent.TeleportCause.ENDER_PEARL) {
				if (!resFrom.allowAction(player.getName(), ResPlusPlugin.ENDERPEARL)) {
					event.setCancelled(true);
					event.getPlayer().sendMessage(ChatColor.RED + plugin.getConfig().getString("Messages.EnderpearlFrom").replace("&","§"));
					return;	
				}
			}
		}
		
		// Reached only when the origin is outside any area or allows the pearl; a pearl thrown
		// from open ground into a protected area is stopped here with EnderpearlTo.
		ResidenceArea resTo = ResidenceAPI.getResidenceManager().getByLocation(to);
		if (resTo != null) {
			if (event.getCause() == PlayerTeleportEvent.TeleportCause.ENDER_PEARL) {
				if (!resTo.allowAction(player.getName(), ResPlusPlugin.ENDERPEARL)) {
					event.setCancelled(true);
					event.getPlayer().sendMessage(ChatColor.RED + plugin.getConfig().getString("Messages.EnderpearlTo").replace("&","§"));	
				}
			}
		}
	}
	
	/**
	 * Stops ender crystal explosions inside areas; explosions from any other entity pass through
	 * untouched.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onEntityExplode(final EntityExplodeEvent event) {
		if ( event.isCancelled()) return;
		
		if (!plugin.getConfig().getBoolean("Extras.ProtectEnderCrystals")) return;
		
		final Entity e = event.getEntity();
        if (e == null) return;
        
        if (e instanceof EnderCrystal) {
        	final Location loc = event.getLocation();
        	// No player name is given to allowAction, so the decision rests on the area's
        	// TNTEXPLOSION flag alone, whoever caused the blast.
        	final ResidenceArea res = ResidenceAPI.getResidenceManager().getByLocation(loc);
        	if (res != null)
        		if (!res.allowAction(FlagManager.TNTEXPLOSION))
        			event.setCancelled(true);
        }

	}
	
	/**
	 * Attributes damage to a player, either directly or through a projectile's shooter, and then
	 * checks one of three cases: crystals (build), animals (butcher) and villagers (mayor).
	 */
	@EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDamageByEntityEvent(EntityDamageByEntityEvent event) {
    	if (event.isCancelled()) return;
    	final Entity e1 = event.getEntity();
    	final Entity e2 = event.getDamager();
    	final Location locE = e1.getLocation();
    	
        if (e1 == null || e2 == null || locE == null) return;
        
        ResidenceArea res = ResidenceAPI.getResidenceManager().getByLocation(locE);
    	if (res != null){
    		// Hitting a crystal counts as building, so players who may not build in the area
    		// cannot destroy crystals there.
    		if (e1 instanceof EnderCrystal) {
    			
    			// This return ends the whole handler, so when the switch is off, crystal damage
    			// inside an area is never checked.
    			if (!plugin.getConfig().getBoolean("Extras.ProtectEnderCrystals")) return;
    			Player p = null;
    			// Example: an arrow shot by a player yields that player; an arrow from a
    			// non-player shooter leaves p null and the damage goes through.
    			if (e2 instanceof Projectile) {
    				Projectile project = (Projectile) e2;
    				if (project.getShooter() instanceof Player) p = (Player) project.getShooter();
    			} else {
    				if (e2 instanceof Player) p = (Player) e2;
    			}
    			if (p != null) {
    				if (!res.allowAction(p.getName(), FlagManager.BUILD)) {
						event.setCancelled(true);
						p.sendMessage(ChatColor.RED + plugin.getConfig().getString("Messages.EnderCrystal").replace("&","§"));
						return;
    				}
    			}
    		}
    		 // Only player hits and projectiles count here; damage from other mobs never reaches
    		 // the butcher check.
    		 if (e1 instanceof Animals && e2 instanceof Player || e1 instanceof Animals && e2 instanceof Projectile) {
    			if (!plugin.getConfig().getBoolean("Flags.Butcher")) return;
    			Player p = null;
    			if (e2 instanceof Projectile) {
    				Projectile project = (Projectile) e2;
    				if (project.getShooter() instanceof Player) p = (Player) project.getShooter();
    			}
    			// A direct player hit overrides the projectile branch, so p ends up as the player
    			// for melee and as the shooter for projectiles.
    			if (e2 instanceof Player) p = (Player) e2;
    			
    			if (p != null) {
    				if (!res.allowAction(p.getName(), ResPlusPlugin.BUTCHER)) {
    					event.setCancelled(true);
    					p.sendMessage(ChatColor.RED + plugin.getConfig().getString("Messages.Butcher").replace("&","§"));
    					return;
    				}
    			}
        	}
        	 // Same attribution as the animal case, checked against the mayor flag with its own
        	 // message.
        	 if (e1 instanceof Villager && e2 instanceof Player || e1 instanceof Villager && e2 instanceof Projectile) {
        		 if (!plugin.getConfig().getBoolean("Flags.Mayor")) return;
     			Player p = null;
     			if (e2 instanceof Projectile) {
     				Projectile project = (Projectile) e2;
     				if (project.getShooter() instanceof Player) p = (Player) project.getShooter();
     			}
     			if (e2 instanceof Player) p = (Player) e2;
     			
     			if (p != null) {
    				if (!res.allowAction(p.getName(), ResPlusPlugin.MAYOR)) {
    					event.setCancelled(true);
    					p.sendMessage(ChatColor.RED + plugin.getConfig().getString("Messages.Mayor").replace("&","§"));
    					return;
    				}
     			}
        	 }
        }
    }
	
	/**
	 * Only player attackers are checked, against the build flag; vehicles broken by anything else,
	 * or outside areas, are left alone.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onVehicleDestroy(VehicleDestroyEvent event) {
		if (event.isCancelled()) return;
		
		if (!plugin.getConfig().getBoolean("Extras.ProtectBoatsAndMinecarts")) return;
		
		Entity e1 = event.getAttacker();
		Vehicle vehicle = event.getVehicle();
		
		if (e1 == null || vehicle == null) return;
		
		if (e1 instanceof Player) {
			Location loc = vehicle.getLocation();
	        if (loc == null) return;
	        ResidenceArea res = ResidenceAPI.getResidenceManager().getByLocation(loc);
	        if (res != null) {
	        	// Boats and minecarts share the same build rule but send separate messages,
	        	// BoatBuild and MinecartBuild.
	        	if (vehicle instanceof Boat) {
	        		final Player p =(Player) e1;
	        		if (!res.allowAction(p.getName(), FlagManager.BUILD)) {
	        			event.setCancelled(true);
						p.sendMessage(ChatColor.RED + plugin.getConfig().getString("Messages.BoatBuild").replace("&","§"));
						return;
					}
	        	}
	        	if (vehicle instanceof Minecart) {
	        		final Player p =(Player) e1;
	        		if (!res.allowAction(p.getName(), FlagManager.BUILD)) {
	        			event.setCancelled(true);
						p.sendMessage(ChatColor.RED + plugin.getConfig().getString("Messages.MinecartBuild").replace("&","§"));
						return;
					}
	        	}
	        }
		}
	}
	
	/**
	 * The same pattern as destruction, but entering a boat or minecart is checked against the use
	 * flag.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onVehicleEnter(VehicleEnterEvent event) {
		if (event.isCancelled()) return;
		
		if (!plugin.getConfig().getBoolean("Extras.ProtectBoatsAndMinecarts")) return;
		
		Entity e1 = event.getEntered();
		Vehicle vehicle = event.getVehicle();
		
		if (e1 == null || vehicle == null) return;
		
		if (e1 instanceof Player) {
			Location loc = vehicle.getLocation();
	        if (loc == null) return;
	        ResidenceArea res = ResidenceAPI.getResidenceManager().getByLocation(loc);
	        if (res != null) {
	        	if (vehicle instanceof Boat) {
	        		final Player p =(Player) e1;
	        		if (!res.allowAction(p.getName(), FlagManager.USE)) {
	        			event.setCancelled(true);
						p.sendMessage(ChatColor.RED + plugin.getConfig().getString("Messages.BoatUse").replace("&","§"));
						return;
					}
	        	}
	        	if (vehicle instanceof Minecart) {
	        		final Player p =(Player) e1;
	        		if (!res.allowAction(p.getName(), FlagManager.USE)) {
	        			event.setCancelled(true);
						p.sendMessage(ChatColor.RED + plugin.getConfig().getString("Messages.MinecartUse").replace("&","§"));
						return;
					}
	        	}
	        }
		}
	}
	
	/**
	 * The area is looked up at the speaker's position, so a denial suppresses the whole message
	 * for everyone.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
    public void onChat(final AsyncPlayerChatEvent e) {
		if (e.isCancelled()) return;
		
		if (!plugin.getConfig().getBoolean("Flags.Chat")) return;

	    final Player p = e.getPlayer();
	    if (p == null) return;
	    ResidenceArea res = ResidenceAPI.getResidenceManager().getByLocation(p.getLocation());
	    if (res != null) {
	    	if (!res.allowAction(p.getName(), ResPlusPlugin.CHAT)) {
	    		e.setCancelled(true);
	    		p.sendMessage(ChatColor.RED + plugin.getConfig().getString("Messages.Chat").replace("&","§"));	
			}
	    }
    }
	
	/**
	 * Blocks listed commands when the player stands in an area that denies the commands flag;
	 * unlisted commands are never checked.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
		if (event.isCancelled()) return;
		
		if (event.getPlayer() == null) return;
		
		if (!plugin.getConfig().getBoolean("Flags.Commands")) return;
		
		Player p = event.getPlayer();
		List<String> comandos = plugin.getConfig().getStringList("Commands");
		String cmd = "";
		
		// Only the first word of the message is compared against the list
		if (event.getMessage().contains(" ")) {
			// Example: "/home bed" becomes "/home", and "/spawn" with no arguments stays whole.
			cmd = event.getMessage().substring(0, event.getMessage().indexOf(" "));
		} else {
			cmd = event.getMessage();
		}
		// Only the typed command is lowercased, so list entries must already be lowercase and
		// include the leading slash, as the defaults do, or they never match.
		cmd = cmd.toLowerCase();
		if (comandos.contains(cmd)) {
			ResidenceArea res = ResidenceAPI.getResidenceManager().getByLocation(p.getLocation());
			if (res != null) {
		    	if (!res.allowAction(p.getName(), ResPlusPlugin.COMMANDS)) {
		    		event.setCancelled(true);
		    		p.sendMessage(ChatColor.RED + plugin.getConfig().getString("Messages.Commands").replace("&","§"));	
				}
			}
		}
    }
	
	/**
	 * The area is found at the dropped item's position, not at the player's.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void Drops(final PlayerDropItemEvent event) {
		if (event.isCancelled()) return;
		
		if (!plugin.getConfig().getBoolean("Flags.Drops")) return;
		
    	final Player p = event.getPlayer();
    	ResidenceArea res = ResidenceAPI.getResidenceManager().getByLocation(event.getItemDrop().getLocation());
    	if (res != null) {
    		if (!res.allowAction(p.getName(), ResPlusPlugin.DROP)) {
    			event.setCancelled(true);
				p.sendMessage(ChatColor.RED + plugin.getConfig().getString("Messages.Drops").replace("&","§"));		
			}    		
    	}
	}
	
	/**
	 * Uses the player's position, so any fishing event by a player standing in a denying area is
	 * cancelled.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void Fishing(final PlayerFishEvent event) {
		if (event.isCancelled()) return;
		
		if (!plugin.getConfig().getBoolean("Flags.Fishing")) return;
		
    	final Player p = event.getPlayer();
    	ResidenceArea res = ResidenceAPI.getResidenceManager().getByLocation(event.getPlayer().getLocation());
    	if (res != null) {
    		if (!res.allowAction(p.getName(), ResPlusPlugin.FISHING)) {
    			event.setCancelled(true);
				p.sendMessage(ChatColor.RED + plugin.getConfig().getString("Messages.Fishing").replace("&","§"));		
			}    		
    	}
	}
	
	/**
	 * The area is found at the item's position, so picking up an item lying inside a denying area
	 * is blocked wherever the player stands.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void Pickup(final PlayerPickupItemEvent event) {
		if (event.isCancelled()) return;
		
		if (!plugin.getConfig().getBoolean("Flags.Pickup")) return;
		
    	final Player p = event.getPlayer();
    	ResidenceArea res = ResidenceAPI.getResidenceManager().getByLocation(event.getItem().getLocation());
    	if (res != null) {
    		if (!res.allowAction(p.getName(), ResPlusPlugin.PICKUP)) {
    			event.setCancelled(true);
				p.sendMessage(ChatColor.RED + plugin.getConfig().getString("Messages.Pickup").replace("&","§"));		
			}    		
    	}
	}
	
	/**
	 * The area is found at the player's position, not the sheep's.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void Shear(final PlayerShearEntityEvent event) {
		if (event.isCancelled()) return;
		
		if (!plugin.getConfig().getBoolean("Flags.Shear")) return;
		
    	final Player p = event.getPlayer();
    	ResidenceArea res = ResidenceAPI.getResidenceManager().getByLocation(p.getLocation());
    	if (res != null) {
    		if (!res.allowAction(p.getName(), ResPlusPlugin.SHEAR)) {
    			event.setCancelled(true);
				p.sendMessage(ChatColor.RED + plugin.getConfig().getString("Messages.Shear").replace("&","§"));		
			}    		
    	}
	}
	
}
