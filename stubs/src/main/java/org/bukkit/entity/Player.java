// Stand-in for the Bukkit API: a player online.
package org.bukkit.entity;

public class Player extends Entity {
	
	private final String displayName;
	
	public Player(String displayName)
	{
		super(EntityType.PLAYER, null);
		this.displayName = displayName;
	}
	
	public String getDisplayName()
	{
		return displayName;
	}
}
