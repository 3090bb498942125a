// Stand-in for the Bukkit API's JavaPlugin: what the server hands a plugin, and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the server before onLoad. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public void onLoad() {
	}

	public void onEnable() {
	}

	/** config.yml of the data folder, loaded once; empty when there is none. */
	public FileConfiguration getConfig() {
		if (config == null)
			config = FileConfiguration.load(new File(dataFolder, "config.yml"));
		return config;
	}

	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	public Server getServer() {
		return server;
	}
}
