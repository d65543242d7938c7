// Stand-in for the Bukkit API: loads plug-ins, keeps their listeners and calls them with events.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	
	private final File pluginFolder;
	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<Map.Entry<Method, Listener>>();
	
	public PluginManager(File pluginFolder)
	{
		this.pluginFolder = pluginFolder;
	}
	
	/**
	 * Creates the main class named by the loader's plugin.yml, registers it under its name and
	 * enables it.
	 */
	public void load(ClassLoader loader) throws Exception
	{
		Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getDeclaredConstructor().newInstance();
		
		plugin.init(new File(pluginFolder, name), Logger.getLogger(name));
		plugins.put(name, plugin);
		plugin.onEnable();
	}
	
	public Plugin getPlugin(String name)
	{
		return plugins.get(name);
	}
	
	public void registerEvents(Listener listener, Plugin plugin)
	{
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.add(Map.entry(method, listener));
		
		handlers.sort(Comparator.comparing(handler -> handler.getKey().getAnnotation(EventHandler.class).priority()));
	}
	
	/**
	 * Calls each handler that takes this event, lowest priority first.
	 */
	public void callEvent(Object event) throws Exception
	{
		for (Map.Entry<Method, Listener> handler : handlers)
			if (handler.getKey().getParameterTypes()[0].isInstance(event))
				handler.getKey().invoke(handler.getValue(), event);
	}
}
