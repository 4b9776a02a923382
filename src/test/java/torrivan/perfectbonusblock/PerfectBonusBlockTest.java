package torrivan.perfectbonusblock;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.*;

public class PerfectBonusBlockTest {

	static final Path CONFIG = Path.of("plugins/PerfectBonusBlock/config.yml");
	static final String SET = "\n@Ann /perfectbonusblock set ", FOUND = " §6Bonus / §eFound\nserver runs: say Bonus block found\n";

	// Runs the stand-in server on console lines; returns what it prints besides the banners.
	static String run(String lines) throws Exception {
		var printed = new ByteArrayOutputStream();
		var out = System.out;
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(printed));
		// Returns only after the input is used up and onDisable has run, so each call is one whole
		// server life.
		Bukkit.main(null);
		System.setOut(out);
		assertTrue(printed.toString().matches("(?s).*Plugin enable.*Plugin disable.*"));
		return printed.toString().replaceAll(".*(>>|--).*\n", "");
	}

	@Before
	public void removeConfig() throws IOException {
		Files.deleteIfExists(CONFIG);
	}

	@Test
	public void enable() throws Exception {
		assertEquals("", run("@Bob click w 1 2 3"));
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(CONFIG));
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("Players", "Edited"));
		// Editing the saved file changes the console error, so messages come from the config.
		assertEquals("§cEdited only\n", run("perfectbonusblock set a"));
	}

	@Test
	public void set() throws Exception {
		// Console gets the players-only error, a missing name gives usage, and setting while
		// looking at air prints nothing; after wait 6, two flames show at block 1 2 3 plus 0.5,
		// 0.7, 0.5.
		assertEquals("§cPlayers only\n@Ann §c/perfectbonusblock set|remove <name>\n@Ann §aSet\n@Ann FLAME 1.5 2.7 3.5\n@Ann FLAME 1.5 2.7 3.5\n",
				run("perfectbonusblock set a" + SET + "\n@Ann look" + SET + "a\n@Ann look w 1 2 3" + SET + "a\nwait 6"));
		assertTrue(Files.readString(CONFIG).contains("a:\n    world: w\n    x: 1\n    y: 2\n    z: 3\n    effect: '1'"));
	}

	@Test
	public void remove() throws Exception {
		assertEquals("@Ann §aSet\n@Ann §aSet\n@Ann §aRemoved\n@Bob" + FOUND + "@Ann §aRemoved\n",
				run("@Ann look w 1 2 3" + SET + "a\n@Ann look w 4 5 6" + SET + "b\n@Ann /perfectbonusblock remove a\n@Bob click w 1 2 3\n"
						+ "@Bob click w 4 5 6\n@Ann /perfectbonusblock remove b\nwait 100\n@Bob click w 4 5 6"));
		assertTrue(Files.readString(CONFIG).contains("blocks: {}"));
	}

	@Test
	public void find() throws Exception {
		run("@Ann look w 1 2 3" + SET + "a");
		// A wrong z or world finds nothing; Bob's repeat gets Wait while Cy still finds, and after
		// 100 ticks Bob finds again.
		assertEquals("@Bob" + FOUND + "@Bob §cWait\n@Cy" + FOUND + "@Bob" + FOUND,
				run("@Bob click w 1 2 4\n@Bob click v 1 2 3\n@Bob click w 1 2 3\n@Bob click w 1 2 3\n@Cy click w 1 2 3\nwait 100\n@Bob click w 1 2 3"));
	}
}
