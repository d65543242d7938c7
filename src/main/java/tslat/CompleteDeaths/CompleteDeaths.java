/*
 * Plugin entry point: when enabled, it loads config.yml into the static flags and message map
 * below, then registers the listener that rewrites player death messages from them.
 */
package tslat.CompleteDeaths;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class CompleteDeaths extends JavaPlugin {
	
	public static boolean useDisplayNames, useCaratColoring, debug;
	
	/**
	 * Maps a lowercased death-message key to its candidate replacement lines.
	 */
	public static HashMap<String, List<String>> messages = new HashMap<String, List<String>>();
	
	public static Logger logger;

	@Override
	public void onEnable()
	{
		ConfigurationManager.init();
		
		this.getServer().getPluginManager().registerEvents(new EventManager(), this);
		
		logger = getLogger();
		
		logger.info("CompleteDeaths v1.0 Enabled");
	}	
}
