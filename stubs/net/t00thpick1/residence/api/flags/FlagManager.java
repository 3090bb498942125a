// Stand-in for the Residence plugin's FlagManager: the built-in flags ResPlus checks, and the added flags by name.
package net.t00thpick1.residence.api.flags;

import java.util.LinkedHashMap;
import java.util.Map;

public class FlagManager {
	public static final Flag BUILD = new Flag("build", Flag.FlagType.ANY, null, "Build in area.");
	public static final Flag USE = new Flag("use", Flag.FlagType.ANY, null, "Use in area.");
	public static final Flag TNTEXPLOSION = new Flag("tnt", Flag.FlagType.ANY, null, "TNT explosions in area.");

	private static final Map<String, Flag> flags = new LinkedHashMap<>();

	public static void addFlag(Flag flag) {
		flags.put(flag.getName(), flag);
	}

	/** The added flags by name. */
	public static Map<String, Flag> getFlags() {
		return flags;
	}
}
