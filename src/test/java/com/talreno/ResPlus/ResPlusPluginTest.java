/*
 * Checks how the plugin treats config.yml at start. A first start with no file writes every
 * default under a header. A start with an existing file keeps its values and fills in the missing
 * ones. It also adds to FlagManager only the flags whose Flags key reads true.
 */
package com.talreno.ResPlus;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.t00thpick1.residence.api.flags.FlagManager;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResPlusPluginTest {
	@TempDir
	File dir;

	@BeforeEach
	void clearFlags() {
		// FlagManager's map is static and outlives a test, so it is emptied first; otherwise flags
		// from earlier starts would show.
		FlagManager.getFlags().clear();
	}

	@Test
	void firstStartWritesEveryDefaultAndRegistersNoFlag() throws Exception {
		new Server(dir).start();
		String yml = Files.readString(Path.of(dir.getPath(), "plugins/ResPlus/config.yml"));
		assertTrue(yml.startsWith("#\n# ResPlus v1.0 by ExampleAuthor.\n"), yml);
		for (String key : new String[] { "  Butcher: true", "  Shear: true", "  ProtectBoatsAndMinecarts: true", "  EnderpearlFrom: You", "  MinecartUse: You", "- /mobarena" })
			assertTrue(yml.contains(key), key);
		assertTrue(FlagManager.getFlags().isEmpty());
	}

	@Test
	void startWithConfigKeepsAdminValuesAndRegistersFlagsThatReadTrue() throws Exception {
		// No start has run in this test yet, so the data folder has to be made before the file is
		// written.
		Path config = Files.createDirectories(Path.of(dir.getPath(), "plugins/ResPlus")).resolve("config.yml");
		Files.writeString(config, "Flags:\n  Butcher: true\n  Chat: true\n  Mayor: false\nMessages:\n  Chat: Quiet\n");
		ResPlusPlugin plugin = (ResPlusPlugin) new Server(dir).start();
		assertEquals(Set.of("butcher", "chat"), FlagManager.getFlags().keySet());
		assertFalse(plugin.getConfig().getBoolean("Flags.Mayor"));
		String yml = Files.readString(config);
		assertTrue(yml.contains("Mayor: false") && yml.contains("Chat: Quiet") && yml.contains("Shear: true"), yml);
	}
}
