// Stand-in for the Residence plugin's Flag.
package net.t00thpick1.residence.api.flags;

public class Flag {
	public enum FlagType {
		ANY
	}

	private final String name;

	public Flag(String name, FlagType type, Flag parent, String description) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
