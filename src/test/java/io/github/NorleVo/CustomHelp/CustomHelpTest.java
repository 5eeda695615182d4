/*
 * Drives the CustomHelp plug-in the way a server would. Before each test, the saved config is
 * deleted and a fresh plug-in is built and enabled. Commands then go through a fake sender that
 * records every message and grants only the names in permissions. run clears the recorded
 * messages, sends one command and joins its replies with newlines, so each assertion compares a
 * single string. restartWith writes a config file and enables a new plug-in, so tests can check
 * behaviour against a chosen config.
 */
package io.github.NorleVo.CustomHelp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CustomHelpTest {
	/**
	 * A relative path, so every test reads and writes this config under the working directory.
	 */
	static final Path CONFIG = Path.of("plugins/CustomHelp/config.yml");
	static final String NO_PERMISSION = "[Help] You do not have any permissions to view this category.";
	static final String MAIN_PAGE_1 = "§6--[Help 1/2]--\n§e/help 2 §7- next page";
	final List<String> permissions = new ArrayList<>();
	final List<String> messages = new ArrayList<>();
	final CommandSender sender = new CommandSender() {
		public void sendMessage(String message) {
			messages.add(message);
		}

		public boolean hasPermission(String name) {
			return permissions.contains(name);
		}
	};
	CustomHelp plugin;

	@BeforeEach
	void start() throws Exception {
		// Deleting first means onEnable starts with no saved config, so each test sees the bundled
		// defaults and not an earlier test's edits.
		Files.deleteIfExists(CONFIG);
		enable();
	}

	void enable() {
		plugin = new CustomHelp();
		plugin.onEnable();
	}

	void restartWith(String config) throws Exception {
		Files.writeString(CONFIG, config);
		enable();
	}

	String run(String label, String... args) {
		messages.clear();
		// The label must be a command the plug-in declares, because getCommand looks it up by that
		// name.
		plugin.onCommand(sender, plugin.getCommand(label), label, args);
		return String.join("\n", messages);
	}

	@Test
	void enableWritesTheBundledConfigOnlyWhereNoneIs() throws Exception {
		// The expected text is the build's copy of the bundled config, read from a classes folder
		// relative to the working directory.
		assertEquals(Files.readString(Path.of("classes/config.yml")), Files.readString(CONFIG));
		// A config that already exists on disk is left exactly as written when the plug-in is
		// enabled again.
		restartWith("shortHelp: false\n");
		assertEquals("shortHelp: false\n", Files.readString(CONFIG));
	}

	@Test
	void helpShowsMainPageOne() throws Exception {
		assertEquals(MAIN_PAGE_1, run("help"));
		restartWith("customHelpMain:\n  1: []\n");
		assertEquals("[Help] An error orcurred loading category. Is it empty?", run("help"));
	}

	@Test
	void helpPageShowsThatMainPage() {
		assertEquals("§6--[Help 2/2]--\n§e/help <category>", run("help", "2"));
		assertEquals("[Help] Page not found.", run("help", "9"));
	}

	@Test
	void helpCategoryShowsItsFirstPageWithItsPermission() {
		assertEquals(NO_PERMISSION, run("help", "admin"));
		assertEquals("[Help] Category not found.", run("help", "nothing"));
		permissions.add("help.admin");
		assertEquals("§c--[Admin 1/2]--", run("help", "admin"));
	}

	@Test
	void helpCategoryPageShowsThatPage() {
		assertEquals(NO_PERMISSION, run("help", "admin", "2"));
		permissions.add("help.admin");
		assertEquals("§c--[Admin 2/2]--", run("help", "admin", "2"));
		assertEquals("[Help] Page not found.", run("help", "admin", "9"));
	}

	@Test
	void questionMarkAnswersAsHelpWhileShortHelpIsOn() throws Exception {
		assertEquals(run("help"), run("?"));
		restartWith("shortHelp: false\n");
		// With shortHelp off, ? gives the same reply as three arguments to help, which is the
		// unexpected-arguments usage text checked below.
		assertEquals(run("help", "a", "b", "c"), run("?"));
	}

	@Test
	void reloadShowsAnEditOnlyAfterIt() throws Exception {
		Files.writeString(CONFIG, "customHelpMain:\n  1: ['&bEdited']\n");
		// The file has changed on disk, but the plug-in still answers from the config it loaded
		// until chelp reload runs.
		assertEquals(MAIN_PAGE_1, run("help"));
		run("chelp", "reload");
		assertEquals("§bEdited", run("help"));
	}

	@Test
	void chelpHelpShowsTheSyntaxAndTooManyArgumentsTheUsage() {
		String usage = "Usage: /help [page]\nUsage: /help <category> [page]\nUsage: /chelp reload";
		assertEquals("§e--[Help Syntax]--\n" + usage, run("chelp", "help"));
		assertEquals("§cUnexpected arguments!\n" + usage, run("help", "a", "b", "c"));
	}

	@Test
	void helpCompletesTheCategoryNames() {
		// An empty last argument asks for every completion, and the expected order is admin then
		// build.
		assertEquals(List.of("admin", "build"), plugin.getCommand("help").getTabCompleter()
				.onTabComplete(sender, plugin.getCommand("help"), "help", new String[] {""}));
	}
}
