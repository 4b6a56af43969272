/*
 * Drives the SignChanger plug-in with console lines on a Server in a fresh temporary folder, then
 * checks the captured console text and SignChanger/config.yml. Before each test Alex joins with
 * the signchanger.getsign and signchanger.create permissions, and Bob joins with none. A "stop"
 * then "start" builds a new Server, so joined players and placed blocks are gone while the config
 * file stays.
 */
package me.ixrovex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Set;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SignChangerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Replaced on each "start", so after a restart both fields refer to the new server and the
	 * newly loaded plug-in instance.
	 */
	private Server server;
	private JavaPlugin plugin;

	/** Runs console lines on the stand-in server, "start" loading the plug-in from its classes, and returns what is printed. */
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			for (String line : lines) {
				if (line.equals("start")) {
					server = new Server(folder.getRoot());
					plugin = server.load(new File("target/classes"));
				} else if (line.equals("stop")) {
					server.stop();
				} else {
					server.handle(line);
				}
			}
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	private YamlConfiguration saved() {
		// Read from disk on each call, so it shows only what the plug-in has saved, not unsaved
		// changes made through getConfig().
		return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "SignChanger/config.yml"));
	}

	@Before
	public void start() throws Exception {
		run("start", "join Alex signchanger.getsign signchanger.create", "join Bob");
	}

	@Test
	public void firstStartWritesDefaultsAndLaterStartsReloadThem() throws Exception {
		File config = new File(folder.getRoot(), "SignChanger/config.yml");
		// The folder is empty before setup, so this header and these six keys are what the
		// plug-in's first start writes.
		assertTrue(Files.readString(config.toPath()).startsWith("# Designed for public use, author: SampleDev."));
		assertEquals(Set.of("SignName", "CommandLine", "TextLine", "PlayerMessageWhenClicking", "messagePrefix", "Link"), saved().getKeys(false));
		String edited = Files.readString(config.toPath()).replace("messagePrefix: YourServerName.com", "messagePrefix: example.org");
		Files.writeString(config.toPath(), edited);

		// The edit can reach plugin.getConfig() only if the new start reads the file again; no
		// save message and an unchanged file show that stop and start wrote nothing over it.
		String out = run("stop", "start");
		assertTrue(out.startsWith(ChatColor.RED + "SignChanger Successfully deactivated.\n"));
		assertFalse(out.contains("Config saved"));
		assertEquals("example.org", plugin.getConfig().getString("messagePrefix"));
		assertEquals(edited, Files.readString(config.toPath()));
	}

	@Test
	public void signhelpTellsPlayersInChatAndTheConsoleOnItsOutput() throws Exception {
		String out = run("chat Alex /signhelp", "signhelp");
		assertTrue(out.contains("[to Alex] " + ChatColor.GRAY + "In the second Line use 'command'\n"));
		assertTrue(out.contains("\nHello and thank you for using my Plugin!\n"));
	}

	@Test
	public void getsignOpensTwentySevenSignsOnlyWithPermission() throws Exception {
		String out = run("chat Alex /getsign", "chat Alex /getsign", "chat Bob /getsign");
		String sign = ": SIGN '" + ChatColor.DARK_PURPLE + "SignChanger || Sign' lore [" + ChatColor.BLUE + "Created Item by SignChanger ] enchants {DAMAGE_ALL=10}\n";
		// Counts copies by how much the text shrinks when all are removed; 54 is two inventories
		// of 27 sign slots from Alex's two requests.
		assertEquals(54, (out.length() - out.replace(sign, "").length()) / sign.length());
		assertTrue(out.contains("[inventory of Alex] 26" + sign));
		// Bob lacks signchanger.getsign, so he gets only the refusal and no inventory is printed
		// for him.
		assertTrue(out.endsWith("[to Bob] " + ChatColor.RED + "No Permission.\n"));
	}

	@Test
	public void signCreationWritesTheConfigLinesAndStoresTheLocation() throws Exception {
		// Set in memory only, so $player$ should become the writer's name on the sign.
		plugin.getConfig().set("TextLine", "by $player$");
		// Text after the coordinates splits on | into four lines; the tag and the word command are
		// accepted in upper or lower case.
		String out = run("sign Alex 1 64 2 [signchanger]|COMMAND|Link|", "sign Alex 3 64 2 [SIGNCHANGER]|buy|link|", "sign Bob 5 64 2 [SIGNCHANGER]|command|link|");
		YamlConfiguration config = saved();
		String first = ChatColor.LIGHT_PURPLE + config.getString("SignName") + "|";
		assertTrue(out.contains("[sign at 1 64 2] " + first + ChatColor.GOLD + config.getString("CommandLine") + "|by Alex|" + ChatColor.GRAY + config.getString("Link") + "\n"));
		assertEquals(new Location("world", 1, 64, 2), config.get("Location.Sign1"));
		// With buy instead of command, the tag line is still rewritten, but the second line shows
		// the error and the rest stays as written.
		assertTrue(out.contains("[sign at 3 64 2] " + first + "FirstLine error.|link|\n"));
		// Bob's refusal is sent during the event, so it comes before the printed sign, whose lines
		// are unchanged.
		assertTrue(out.endsWith("[to Bob] " + ChatColor.RED + "You have no permission to create Signs.\n[sign at 5 64 2] [SIGNCHANGER]|command|link|\n"));
	}

	@Test
	public void signsTakeTheFirstFreeSlotUntilAllFifteenAreTaken() throws Exception {
		String out = run("sign Alex 1 64 2 [SIGNCHANGER]|command|link|", "sign Alex 3 64 2 [SIGNCHANGER]|command|link|");
		assertFalse(out.contains("Max signs reached."));
		assertEquals(new Location("world", 1, 64, 2), saved().get("Location.Sign1"));
		assertEquals(new Location("world", 3, 64, 2), saved().get("Location.Sign2"));
		assertFalse(saved().contains("Location.Sign3"));

		for (int i = 3; i <= 15; i++) {
			// Set in memory only; finding them in the file afterwards shows that the refused
			// creation saved the config.
			plugin.getConfig().set("Location.Sign" + i, new Location("world", i, 0, 0));
		}
		assertTrue(run("sign Alex 5 64 2 [SIGNCHANGER]|command|link|").startsWith("[to Alex] Max signs reached.\n"));
		assertEquals(new Location("world", 1, 64, 2), saved().get("Location.Sign1"));
		assertEquals(new Location("world", 3, 64, 2), saved().get("Location.Sign2"));
		for (int i = 3; i <= 15; i++) {
			assertEquals(new Location("world", i, 0, 0), saved().get("Location.Sign" + i));
		}
	}

	@Test
	public void clickOnACreatedSignSendsTheMessageAlsoAfterARestart() throws Exception {
		run("sign Alex 1 64 2 [SIGNCHANGER]|command|link|", "sign Alex 3 64 2 hello|||");
		String message = ChatColor.BLUE + "[" + ChatColor.DARK_RED + "YourServerName.com" + ChatColor.BLUE + "] " + ChatColor.GRAY + plugin.getConfig().getString("PlayerMessageWhenClicking");
		// The plain sign at 3 64 2 gets no answer; only the stored location sends the message, and
		// Bob needs no permission for it.
		assertEquals("[to Bob] " + message + "\n", run("click Bob 3 64 2", "click Bob 1 64 2"));
		// The stand-in world is new after a restart: Bob, who may not create signs, puts a sign post back.
		assertTrue(run("stop", "start", "join Bob", "sign Bob 1 64 2 x|||", "click Bob 1 64 2").endsWith("[to Bob] " + message + "\n"));
	}
}
