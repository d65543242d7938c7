// Stand-in for the Bukkit API: where a plug-in finds the running server.
package org.bukkit;

public class Bukkit {
	
	static Server server;
	
	public static Server getServer()
	{
		return server;
	}
}
