// Stand-in for the Residence plugin's API entry point, kept in memory.
package net.t00thpick1.residence.api;

public class ResidenceAPI {
	private static final ResidenceManager residenceManager = new ResidenceManager();

	public static ResidenceManager getResidenceManager() {
		return residenceManager;
	}
}
