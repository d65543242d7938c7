// Stand-in for the Bukkit API: an arrow, with the entity that shot it.
package org.bukkit.entity;

public class Arrow extends Entity {
	
	private final Entity shooter;
	
	public Arrow(Entity shooter)
	{
		super(EntityType.ARROW, null);
		this.shooter = shooter;
	}
	
	public Entity getShooter()
	{
		return shooter;
	}
}
