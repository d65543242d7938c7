// Stand-in for a Minecraft server: it loads the plug-ins in plugins/, then reads standard input a
// line at a time, "join <name> <display name>" or "<death message>[ | <killer>[ | arrow]]", and
// prints each death message as it would broadcast it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;

public class Server {
	
	private final PluginManager pluginManager;
	private final Map<String, Player> players = new HashMap<String, Player>();
	
	public Server(File pluginFolder)
	{
		pluginManager = new PluginManager(pluginFolder);
		Bukkit.server = this;
	}
	
	public static void main(String[] args) throws Exception
	{
		File pluginFolder = new File("plugins");
		Server server = new Server(pluginFolder);
		
		for (File jar : pluginFolder.listFiles((dir, name) -> name.endsWith(".jar")))
			server.pluginManager.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		
		for (String line; (line = in.readLine()) != null;)
		{
			String output = server.run(line);
			
			if (output != null)
				System.out.println(output);
		}
	}
	
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
	
	public Player getPlayer(String name)
	{
		return getPlayerExact(name);
	}
	
	/**
	 * Rejects a null name, as a server does.
	 */
	public Player getPlayerExact(String name)
	{
		if (name == null)
			throw new IllegalArgumentException("Name cannot be null");
		
		return players.get(name);
	}
	
	/**
	 * Runs one line of input: a join gives null, a death the message left after the handlers ran.
	 */
	public String run(String line) throws Exception
	{
		String[] words = line.split(" ", 3);
		
		if (words[0].equals("join"))
		{
			players.put(words[1], new Player(words[2]));
			return null;
		}
		
		String[] parts = line.split("\\s*\\|\\s*");
		Player victim = players.computeIfAbsent(words[0], name -> new Player(name));
		
		if (parts.length == 1)
			victim.setLastDamageCause(new EntityDamageEvent());
		else
		{
			Entity killer = players.get(parts[1]);
			
			if (killer == null)
			{
				String[] type = parts[1].split(":", 2);
				killer = new Entity(EntityType.valueOf(type[0]), type.length > 1 ? type[1] : null);
			}
			
			victim.setLastDamageCause(new EntityDamageByEntityEvent(parts.length > 2 ? new Arrow(killer) : killer));
		}
		
		PlayerDeathEvent event = new PlayerDeathEvent(victim, parts[0]);
		pluginManager.callEvent(event);
		return event.getDeathMessage();
	}
}
