// Stand-in for the Bukkit API: a thing in the world, of a type and with an optional custom name.
package org.bukkit.entity;

import org.bukkit.event.entity.EntityDamageEvent;

public class Entity {
	
	private final EntityType type;
	private final String customName;
	private EntityDamageEvent lastDamageCause;
	
	public Entity(EntityType type, String customName)
	{
		this.type = type;
		this.customName = customName;
	}
	
	public EntityType getType()
	{
		return type;
	}
	
	public String getCustomName()
	{
		return customName;
	}
	
	public EntityDamageEvent getLastDamageCause()
	{
		return lastDamageCause;
	}
	
	public void setLastDamageCause(EntityDamageEvent lastDamageCause)
	{
		this.lastDamageCause = lastDamageCause;
	}
}
