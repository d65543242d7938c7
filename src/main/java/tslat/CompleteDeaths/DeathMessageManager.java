package tslat.CompleteDeaths;

import java.util.List;
import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class DeathMessageManager {
	
	/**
	 * Copied when this class is first initialized, so CompleteDeaths.logger must be set by then.
	 */
	public static Logger logger = CompleteDeaths.logger;
	
	public static String compileDeathMessage(String msg)
	{
		if (msg != null)
		{
			String playerName, newMsg;
			// The message must contain a space; the name is the text before the first one.
			playerName = msg.substring(0, msg.indexOf(" "));	
			// Name is used as a regex. "Steve was slain by Zombie" gives "wasslainbyZombie",
			// looked up as "wasslainbyzombie".
			newMsg = msg.replaceAll(playerName, "").replaceAll(" ", "");
			
			List<String> list = CompleteDeaths.messages.get(newMsg.toLowerCase());
			
			if (list == null)
			{
				logger.info("CompleteDeaths found no match for \"" + msg + "\"(" + newMsg + ")");
				
				return null;
			}
			
			Random random = new Random();
			// Lists are never empty here, because collectMessages only stores non-empty ones.
			String output = list.get(random.nextInt(list.size()));
			if (CompleteDeaths.useDisplayNames) { playerName = Bukkit.getServer().getPlayer(playerName).getDisplayName(); }
			
			// The chosen colour marker becomes the section sign Minecraft uses for colour codes.
			output = output.replace("<player>", playerName).replace(CompleteDeaths.useCaratColoring ? '^' : '&', '\u00a7');
			
			if (CompleteDeaths.debug)
				logger.info(msg + " -> " + output + "(" + newMsg + ")");
			
			return output;
		}
		
		return null;
	}
	
	public static String compileDeathMessage(String msg, Entity enemy)
	{
		if (msg != null)
		{
			if (enemy == null) { return compileDeathMessage(msg); }
			
			String altMsg2, altMsg, enemyType, newMsg, playerName, enemyName, weapon;
			playerName = msg.substring(0, msg.indexOf(" "));  
			enemyType = enemy.getType().toString();
			enemyName = null;
			weapon = null;
			
			newMsg = msg.replaceAll(playerName, "").replaceAll(" ", "");  // Replace the Player Name and the spaces
			
			if (msg.contains("using") && (newMsg.contains("wasslain") || newMsg.contains("wasshot") || newMsg.contains("gotfinished"))) {
				enemyName = newMsg.substring(newMsg.indexOf("by")+2, newMsg.indexOf("using"));
				newMsg = newMsg.replace(enemyName, "entity");  // For when a zombie kills you with a weapon
				weapon = msg.substring(msg.lastIndexOf(" ")+1);
				newMsg = newMsg.replace(weapon, "weapon");
			}
			else if (newMsg.contains("tryingtoescape")) {
				// "Steve tried to swim in lava while trying to escape Zombie" gives enemyName
				// "Zombie" and key "triedtoswiminlavawhiletryingtoescapeentity".
				enemyName = newMsg.substring(newMsg.indexOf("escape")+6);
				newMsg = newMsg.replace(enemyName, "entity");  // For escaping from a slime or gravel
			}
			else if (newMsg.contains("tryingtohurt")) {
				enemyName = newMsg.substring(newMsg.indexOf("hurt")+4);
				newMsg = newMsg.replace(enemyName, "entity");  // For being killed while trying to hurt something
			}
			else if (newMsg.contains("whilstfighting")) {
				enemyName = newMsg.substring(newMsg.indexOf("fighting")+8);
				newMsg = newMsg.replace(enemyName, "entity");  // For fighting something explodey while on fire
			}
			else if (newMsg.contains("usingmagic")) {
				enemyName = newMsg.substring(newMsg.indexOf("by")+2, newMsg.indexOf("usingmagic"));
				newMsg = newMsg.replace(enemyName, "entity");  // For magic mobs
			}
			else if (newMsg.contains("slainby") || newMsg.contains("shotby") || 
					newMsg.contains("aladderby") || newMsg.contains("highplaceby") ||
					newMsg.contains("blownupby") || newMsg.contains("tofallby") ||
					newMsg.contains("finishedoffby") || newMsg.contains("pummeledby") || 
					newMsg.contains("intothevoidby") || newMsg.contains("somevinesby")) {
				// Takes the text after the first "by": "wasslainbyZombie" gives "Zombie" and
				// "wasslainbyentity".
				enemyName = newMsg.substring(newMsg.indexOf("by")+2);
				newMsg = newMsg.replace(enemyName, "entity");   // For being killed by a mob
			}			

			// getType() yields the enum name, e.g. ZOMBIE, looked up as "wasslainbyzombie".
			altMsg = newMsg.replace("entity", enemyType);   // For death messages with a default mob entity type (eg zombie)
			altMsg2 = enemyName == null ? null : newMsg.replace("entity", enemyName); // Name check
			
			// Lookup order: parsed name first, then entity type, then the generic "entity" key.
			List<String> list = altMsg2 == null ? null : CompleteDeaths.messages.get(altMsg2.toLowerCase());
			
			if (list == null)
			{
				list = CompleteDeaths.messages.get(altMsg.toLowerCase()); // Entity type check
				
				if (list == null)
				{
					list = CompleteDeaths.messages.get(newMsg.toLowerCase()); // Generic Entity check
					
					if (list == null)
					{
						if (CompleteDeaths.debug)
							logger.info("CompleteDeaths found no match for \"" + msg + "\"(" + newMsg + ")");
						
						return null;
					}
				}
			}
			
			// Only used for <enemy> when no name was parsed from the message.
			enemyType = (enemy.getCustomName() == null ? enemyType : enemy.getCustomName()); // LivingEntity can be named, not just players.
			
			if (CompleteDeaths.useDisplayNames) {
				playerName = Bukkit.getServer().getPlayer(playerName).getDisplayName();
				Player schrodinger = enemyName == null ? null : Bukkit.getServer().getPlayerExact(enemyName);  // Will take the Bukkit server's Player object or null if nothing found
				
				if (schrodinger != null)  // Mobs get null and keep their entity name, player-caused deaths will have a Player object and take their DisplayName
					enemyName = schrodinger.getDisplayName(); 
			}
			
			Random random = new Random();
			String output = list.get(random.nextInt(list.size()));
			
			// <enemy> falls back to the custom name or type when no name was parsed.
			output = output.replace("<player>", playerName).replace("<enemy>", (enemyName == null ? enemyType : enemyName)).replace("<weapon>", (weapon == null ? "" : weapon));
			output = output.replace(CompleteDeaths.useCaratColoring ? '^' : '&', '\u00a7');
			
			if (CompleteDeaths.debug)
				logger.info(msg + " -> " + output + "(" + altMsg + ")");
			
			return output;
		}
		
		return null;
	}

}
