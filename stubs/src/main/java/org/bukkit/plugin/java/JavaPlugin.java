// Stand-in for the Bukkit API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	
	private File dataFolder;
	private Logger logger;
	
	/**
	 * Called by the server before onEnable.
	 */
	public void init(File dataFolder, Logger logger)
	{
		this.dataFolder = dataFolder;
		this.logger = logger;
	}
	
	public void onEnable() {}
	
	public Server getServer()
	{
		return Bukkit.getServer();
	}
	
	public Logger getLogger()
	{
		return logger;
	}
	
	public File getDataFolder()
	{
		return dataFolder;
	}
}
