// Stand-in for the Bukkit API: the kinds of entity, a few of the game's.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ARROW, ZOMBIE, SKELETON, SPIDER, CREEPER, ENDERMAN, WITCH, SLIME, BLAZE
}
