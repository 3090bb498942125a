// Stand-in for a Bukkit server's part: it starts the plugin that plugin.yml names and hands it events.
package org.bukkit;

import java.io.File;
import java.io.InputStream;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();

	/** A server whose plugins keep their data in plugins/<name>/ under folder. */
	public Server(File folder) {
		this.folder = folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Reads plugin.yml from the classpath, creates its main class, then calls onLoad and onEnable. */
	public JavaPlugin start() throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onLoad();
		plugin.onEnable();
		return plugin;
	}
}
