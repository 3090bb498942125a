// The README's start: a short server run of ResPlus on the stand-ins, in the folder given.
package example;

import java.io.File;
import java.util.List;

import com.talreno.ResPlus.ResPlusPlugin;

import net.t00thpick1.residence.api.ResidenceAPI;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Start {
	public static void main(String[] args) throws Exception {
		// Bukkit's Server is an interface that a plugin never constructs; this stub's Server takes
		// the data folder, and start() loads and enables the plugin itself.
		Server server = new Server(new File(args[0]));
		server.start();
		ResidenceAPI.getResidenceManager().createArea("spawn", new Location("world", 0, 0, 0), new Location("world", 10, 10, 10))
				.setAreaFlag(ResPlusPlugin.CHAT, false);
		System.out.println("Area spawn, chat denied. config.yml: " + new File(args[0], "plugins/ResPlus/config.yml").getAbsolutePath());
		for (Player p : List.of(new Player("inside", new Location("world", 5, 5, 5)), new Player("outside", new Location("world", 50, 5, 5)))) {
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p);
			server.getPluginManager().callEvent(chat);
			System.out.println(p.getName() + " chats: cancelled=" + chat.isCancelled() + ", told " + p.getMessages());
		}
	}
}
