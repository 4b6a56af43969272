/*
 * Exercises the BugReport plug-in's /bug command through console lines on a new Server in a
 * temporary folder for each test, with Alex joined holding no permissions. Results come from the
 * captured console text and, via saved(), from BugReport/config.yml on disk. Time moves only
 * through ticks(), which calls server.tick() directly, so the report countdown advances just when
 * a test asks.
 */
package me.ixrovex.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BugReportTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private JavaPlugin plugin;

	/** Runs console lines on the stand-in server and returns what is printed. */
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			for (String line : lines) {
				server.handle(line);
			}
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	private YamlConfiguration saved() {
		return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "BugReport/config.yml"));
	}

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		plugin = server.load(new File("target/classes"));
		run("join Alex");
	}

	@Test
	public void firstStartEnablesTheBugCommand() throws Exception {
		assertTrue(Files.readString(new File(folder.getRoot(), "BugReport/config.yml").toPath()).startsWith("# Designed for Public use"));
		assertTrue(saved().getBoolean("enable"));
		assertEquals("[to Alex] " + ChatColor.RED + "/bug <Bug>\n", run("chat Alex /bug"));
	}

	@Test
	public void bugIsStoredAndTheNextWaitsForTheCountdown() throws Exception {
		// The umlauts come back written out, ü as ue and ö as oe, and the immediate second report
		// meets a 20-second wait.
		String out = run("chat Alex /bug Tür klemmt öfter", "chat Alex /bug again");
		assertEquals(List.of("Tuer klemmt oefter"), new ArrayList<>(saved().getConfigurationSection("reported.Alex").getValues(false).values()));
		assertTrue(out.startsWith("[to Alex] " + ChatColor.RED + "'Tuer klemmt oefter'" + ChatColor.GREEN + " Erfolgreich eingesendet.\n"));
		assertTrue(out.endsWith("[to Alex] Warte 20 Sekunden bevor du weiter meldest.\n"));

		// After 400 ticks Alex's wait reads 10 seconds, while Bob, joining only now, gets a full
		// 20-second wait of his own, so countdowns are kept per player.
		ticks(400);
		run("join Bob");
		out = run("chat Alex /bug again", "chat Bob /bug Loch", "chat Bob /bug again");
		assertTrue(out.startsWith("[to Alex] Warte 10 Sekunden bevor du weiter meldest.\n"));
		assertTrue(out.endsWith("[to Bob] Warte 20 Sekunden bevor du weiter meldest.\n"));
		ticks(400);
		// Another 400 ticks lets Alex report again, but Bob, whose countdown began 400 ticks
		// later, still waits 10 seconds.
		out = run("chat Alex /bug again", "chat Bob /bug again");
		assertTrue(out.startsWith("[to Alex] " + ChatColor.RED + "'again'" + ChatColor.GREEN + " Erfolgreich eingesendet.\n"));
		assertTrue(out.endsWith("[to Bob] Warte 10 Sekunden bevor du weiter meldest.\n"));
	}

	private void ticks(int count) {
		for (int tick = 0; tick < count; tick++) {
			server.tick();
		}
	}

	@Test
	public void disabledPluginRefusesReports() throws Exception {
		// Changed in memory only, so the plug-in must read enable when the command runs.
		plugin.getConfig().set("enable", false);
		assertTrue(run("chat Alex /bug x").contains("[" + ChatColor.RED + "BugReport" + ChatColor.WHITE + "]" + ChatColor.RED + " Plugin disabled."));
		assertFalse(plugin.getConfig().contains("reported"));
	}
}
