/*
 * Copies a bundled template into the plugin data folder, loads it as config.yml, and fills
 * CompleteDeaths' static flags and message map from it. init must run before any death message is
 * compiled, because compiling reads the map and flags it sets.
 */
package tslat.CompleteDeaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigurationManager {
	
	public static FileConfiguration config;
	public static File configFile;
	public static final File serverConfigFolder = Bukkit.getServer().getPluginManager().getPlugin("CompleteDeaths").getDataFolder();
	public static String configPath;
	public static boolean ready = false;	
	
	public static void init() {
		extractConfig(false);
		
		collectMessages();
		
		CompleteDeaths.useDisplayNames = config.getBoolean("General.UseDisplayNames");
	}
	
	/**
	 * With force false, config_blank.yml is copied only when config.yml is missing. With force
	 * true, config.yml is overwritten with the bundled config.yml.
	 */
	private static final void extractConfig(boolean force)
	{
		InputStream inStream = null;
		OutputStream outStream = null;		
		
		try
		{
			inStream = CompleteDeaths.class.getResourceAsStream("/config_blank.yml");
			
			if (!serverConfigFolder.exists())
				serverConfigFolder.mkdir();
			
			configPath = serverConfigFolder.getCanonicalPath() + File.separator + "config.yml";
			configFile = new File(configPath);
			
			if (!configFile.exists() || force)
			{
				// The blank-template stream opened above is closed and replaced, so a forced run
				// copies the full template instead.
				if (force) { inStream.close(); inStream = CompleteDeaths.class.getResourceAsStream("/config.yml"); }
				int readBytes;
				byte[] buff = new byte[4096];
				outStream = new FileOutputStream(configPath);
				
				while ((readBytes = inStream.read(buff)) > 0)
				{
					outStream.write(buff, 0, readBytes);
				}
				
				inStream.close();
				outStream.close();
			}
		}
		catch (Exception e) { e.printStackTrace(); }
		finally
		{
			try
			{
				if (inStream != null) inStream.close();
				if (outStream != null) outStream.close();
			}
			catch (Exception e) { e.printStackTrace(); }
		}
		
		config = YamlConfiguration.loadConfiguration(configFile);
		
		// If the loaded file asks for pre-populated messages, the recursive call overwrites it
		// with the full template and reloads it. That call's own check then decides the color and
		// debug flags, so these lines set them only on a run that does not recurse.
		if (config.getBoolean("General.UsePrePopulatedMessages")) {
			extractConfig(true);
		}
		else {
			CompleteDeaths.useCaratColoring = config.getBoolean("General.UseCaratForColor");
			CompleteDeaths.debug = config.getBoolean("General.Debug");
		}
    }
	
	protected static void collectMessages()
	{
		for (String key:config.getKeys(false))
		{
			ConfigurationSection sect = config.getConfigurationSection(key);
			List<String> list = sect.getStringList("Messages");
			
			if (list != null && !list.isEmpty()) {
				// Keys are stored lowercase, as lookups are. Sections with no Messages are skipped.
				CompleteDeaths.messages.put(key.toLowerCase(), list);
			}
		}
	}
}
