// Stand-in for the Bukkit API: damage that an entity took, here with no cause given.
package org.bukkit.event.entity;

public class EntityDamageEvent {
}
