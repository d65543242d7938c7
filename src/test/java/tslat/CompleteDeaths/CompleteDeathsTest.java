/*
 * Runs the CompleteDeaths plug-in end to end: each test writes a YAML config, boots a Server that
 * loads the plug-in from the test class path, feeds it join and death lines through run, and
 * compares the broadcast text that comes back. A config section is named after a death message
 * with its spaces removed. It may end in the killer's custom name, its type or "entity". Its
 * Messages list holds text with <player>, <enemy> and <weapon> tags and colour codes, which become
 * section-sign codes.
 */
package tslat.CompleteDeaths;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

/**
 * Each test starts the stand-in server on a config. They share one plugins folder, as the plug-in
 * resolves its data folder once.
 */
public class CompleteDeathsTest {
	
	static final File plugins = new File("target/test-server/plugins");
	/**
	 * The plug-in's data folder is plugins/<name from plugin.yml>, so the config sits in a
	 * CompleteDeaths subfolder.
	 */
	static final File config = new File(plugins, "CompleteDeaths/config.yml");
	
	/**
	 * Writes the config, unless null, and starts a server with the plug-in.
	 */
	static Server start(String yaml) throws Exception
	{
		// Files.writeString fails if the folder is missing, so it is made first.
		config.getParentFile().mkdirs();
		
		// With null the file stays as it is, or stays absent after a delete, so the plug-in's own
		// startup decides what gets written.
		if (yaml != null)
			Files.writeString(config.toPath(), yaml);
		
		// The plug-in class stays loaded across tests, so its static messages would otherwise
		// carry over into the next server.
		CompleteDeaths.messages.clear();  // a new server starts with none
		Server server = new Server(plugins);
		// The test class loader supplies plugin.yml, so the plug-in is loaded straight from the
		// class path, not from a jar.
		server.getPluginManager().load(CompleteDeathsTest.class.getClassLoader());
		return server;
	}
	
	static String resource(String name) throws Exception
	{
		return new String(CompleteDeaths.class.getResourceAsStream(name).readAllBytes());
	}
	
	@Test
	void firstStartWritesBlankConfigAndLaterStartsKeepIt() throws Exception
	{
		// Deleting the file forces the plug-in to write its blank default on this start.
		config.delete();
		start(null);
		assertEquals(resource("/config_blank.yml"), Files.readString(config.toPath()));
		// The second start shows that an existing config is read and not overwritten.
		assertEquals("kept", start("drowned: {Messages: [kept]}").run("Steve drowned"));
	}
	
	@Test
	void prePopulatedMessagesReplaceTheConfig() throws Exception
	{
		Server server = start("General: {UsePrePopulatedMessages: true}");
		assertEquals(resource("/config.yml"), Files.readString(config.toPath()));
		assertEquals("\u00a72Steve became a snack for Zombie", server.run("Steve was slain by Zombie | ZOMBIE"));
	}
	
	@Test
	void deathWithoutKillerIsRewritten() throws Exception
	{
		assertEquals("\u00a7cSteve sank", start("drowned: {Messages: ['&c<player> sank']}").run("Steve drowned"));
	}
	
	@Test
	void killerKeyTriesNameThenTypeThenEntity() throws Exception
	{
		// The key for "Rotter" is wasslainbyrotter because the custom name is tried first. Bob has
		// no section of his own, so his key falls back to the type (zombie). A spider matches
		// neither and falls back to entity.
		Server server = start("wasslainbyrotter: {Messages: [name <enemy>]}\nwasslainbyzombie: {Messages: [type <enemy>]}\n"
				+ "wasslainbyentity: {Messages: [entity <enemy>]}\nblewup: {Messages: [<enemy><weapon>]}");
		assertEquals("name Rotter", server.run("Steve was slain by Rotter | ZOMBIE:Rotter"));
		assertEquals("type Bob", server.run("Steve was slain by Bob | ZOMBIE"));
		assertEquals("entity Spider", server.run("Steve was slain by Spider | SPIDER"));
		// <enemy> gives the custom name, or else the type name, and <weapon> is empty here.
		assertEquals("Boomer", server.run("Steve blew up | CREEPER:Boomer"));
		assertEquals("CREEPER", server.run("Steve blew up | CREEPER"));
		// A "$" in the name comes out unchanged, so replacement text is not read as a group
		// reference.
		assertEquals("$5", server.run("Steve blew up | CREEPER:$5"));
	}
	
	@Test
	void arrowWeaponAndEscapeForms() throws Exception
	{
		Server server = start("wasshotbyskeleton: {Messages: [<enemy> shot <player>]}\n"
				+ "wasslainbyentityusingweapon: {Messages: [<enemy> swung <weapon>]}\n"
				+ "triedtoswiminlavawhiletryingtoescapeentity: {Messages: [<player> fled <enemy>]}");
		// After the join, "Alex" names a player rather than an entity type.
		server.run("join Alex Sir Alex");
		// The trailing "arrow" makes the damager an arrow, and <enemy> still names its shooter.
		assertEquals("Bones shot Steve", server.run("Steve was shot by Bones | SKELETON:Bones | arrow"));
		assertEquals("Alex swung Excalibur", server.run("Steve was slain by Alex using Excalibur | Alex"));
		assertEquals("Steve fled Zombie", server.run("Steve tried to swim in lava while trying to escape Zombie | ZOMBIE"));
	}
	
	@Test
	void displayNamesReplaceNames() throws Exception
	{
		Server server = start("General: {UseDisplayNames: true}\nwasslainbyentity: {Messages: [<player>/<enemy>]}\n"
				+ "drowned: {Messages: [<player>]}\nblewup: {Messages: [<enemy>]}");
		server.run("join Steve Captain Steve");
		server.run("join Alex Sir Alex");
		assertEquals("Captain Steve/Sir Alex", server.run("Steve was slain by Alex | Alex"));
		assertEquals("Captain Steve", server.run("Steve drowned"));
		assertEquals("CREEPER", server.run("Steve blew up | CREEPER"));
	}
	
	@Test
	void caratColoringUsesCaratNotAmpersand() throws Exception
	{
		// With the carat setting, only ^ starts a colour code, so &b stays as typed.
		assertEquals("\u00a7a&b", start("General: {UseCaratForColor: true}\ndrowned: {Messages: [^a&b]}").run("Steve drowned"));
	}
	
	@Test
	void debugLogsMessageOutputAndKey() throws Exception
	{
		List<String> log = new ArrayList<String>();
		// The handler stays on the global logger after this test.
		Logger.getLogger("CompleteDeaths").addHandler(new Handler() {
			public void publish(LogRecord record) { log.add(record.getMessage()); }
			public void flush() {}
			public void close() {}
		});
		start("General: {Debug: true}\nwasslainbyentity: {Messages: [hit]}").run("Steve was slain by Zombie | ZOMBIE");
		// The log line reads "<original> -> <output>(<key>)", and the key holds the killer type in
		// upper case.
		assertEquals("Steve was slain by Zombie -> hit(wasslainbyZOMBIE)", log.get(log.size() - 1));
	}
	
	@Test
	void unmatchedDeathsAndSectionsWithoutMessagesKeepTheirText() throws Exception
	{
		Server server = start("drowned: {Other: x}");
		// The section has no Messages, so the death keeps its text.
		assertEquals("Steve drowned", server.run("Steve drowned"));
		assertEquals("Steve was slain by Zombie", server.run("Steve was slain by Zombie | ZOMBIE"));
	}
	
	@Test
	void mixedCaseSectionNamesMatch() throws Exception
	{
		assertEquals("hit", start("wasSlainByZombie: {Messages: [hit]}").run("Steve was slain by Zombie | ZOMBIE"));
	}
}
