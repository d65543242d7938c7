/*
 * Listens for player deaths and replaces the death message with a configured one when
 * DeathMessageManager finds a match; otherwise it leaves the message unchanged.
 */
package tslat.CompleteDeaths;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class EventManager implements Listener {
	
	/**
	 * HIGHEST priority runs after lower-priority handlers, so this handler sees the message they
	 * leave.
	 */
	@EventHandler (ignoreCancelled = true, priority = EventPriority.HIGHEST)
	public void DeathEvent(PlayerDeathEvent e)
	{
		String msg = e.getDeathMessage();	
		Object enemy = null;
		
		EntityDamageEvent lastDamage = e.getEntity().getLastDamageCause();
		
		if (lastDamage instanceof EntityDamageByEntityEvent)
		{
			enemy = ((EntityDamageByEntityEvent)lastDamage).getDamager();
			
			// An arrow is replaced by its shooter, so an arrow death is credited to the archer; a
			// shooter that is not an Entity falls through to the one-argument overload.
			if (enemy instanceof Arrow)
				enemy = ((Arrow)enemy).getShooter();	
		}
		
		String newMsg;
		
		if (enemy != null && enemy instanceof Entity) {
			newMsg = DeathMessageManager.compileDeathMessage(msg, (Entity) enemy);
		}
		else {
			newMsg = DeathMessageManager.compileDeathMessage(msg);
		}

		if (newMsg != null)
			e.setDeathMessage(newMsg);	
	}

}
