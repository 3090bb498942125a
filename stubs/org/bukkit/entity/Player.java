// Stand-in for the Bukkit API's Player: the messages it is sent can be read back.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Player extends Entity {
	private final String name;
	private final List<String> messages = new ArrayList<>();

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}
}
