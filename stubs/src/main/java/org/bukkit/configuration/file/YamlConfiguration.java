// Stand-in for the Bukkit API: a config read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	
	private YamlConfiguration(Map<String, Object> values)
	{
		super(values);
	}
	
	/**
	 * A file that can't be read, or holds nothing, gives an empty config.
	 */
	public static YamlConfiguration loadConfiguration(File file)
	{
		Map<String, Object> values = null;
		
		try (Reader reader = Files.newBufferedReader(file.toPath()))
		{
			values = new Yaml().load(reader);
		}
		catch (Exception e) { e.printStackTrace(); }
		
		return new YamlConfiguration(values == null ? new HashMap<String, Object>() : values);
	}
}
