/*
 * Runs the compiled plug-in in StandInServer and checks its printed replies and the config file it
 * writes. Each test gets an empty temporary folder as the server directory, and run builds a new
 * server per call, so a file edited between calls is what the next call loads. A line like Steve
 * /website comes from that player, whose replies are prefixed with the name; other lines come from
 * the console.
 */
package com.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.bukkit.plugin.java.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	// Starts a server on dir with the plug-in from target/classes, types the lines, returns what it printed.
	String run(String lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		StandInServer server = new StandInServer(dir.getRoot(), new PrintStream(bytes, true, "UTF-8"));
		// target/classes must already hold the compiled plug-in with its plugin.yml.
		server.load(new File("target/classes"));
		server.run(new BufferedReader(new StringReader(lines)));
		return bytes.toString("UTF-8");
	}

	@Test
	public void startWritesTheConfigAndLeavesAnEditedOneAlone() throws Exception {
		run("");
		File config = new File(dir.getRoot(), "plugins/InfoZ/config.yml");
		assertTrue(new String(Files.readAllBytes(config.toPath()), "UTF-8").contains("enableinfo: true"));
		Files.write(config.toPath(), "website: '&cEdited'\n".getBytes("UTF-8"));
		// The &c written in the file comes back as the § colour code.
		assertEquals("Steve: \u00a7cEdited\n", run("Steve /website"));
	}

	@Test
	public void helpForAPlayerThenTheUsage() throws Exception {
		String[] out = run("Steve /iz").split("\n");
		assertEquals(12, out.length);
		assertEquals("Steve: \u00a77                    InfoZ - Made By Jordan K.", out[1]);
		// The last of the twelve lines is the usage, which is sent because the executor returned
		// false after the help text.
		assertEquals("Steve: /infoz", out[11]);
	}

	@Test
	public void consoleIsAskedForAPlayer() throws Exception {
		// Console replies carry no name prefix, and each command also sends its usage after the
		// refusal.
		assertEquals("you must be in game to use this command.\n/infoz\n"
				+ "you must be in game to use this command.\n/website\n", run("infoz\nwebsite"));
	}

	@Test
	public void linkCommandsSendTheirConfigLines() throws Exception {
		assertEquals("Steve: \u00a7aWebsite: example.com\nSteve: \u00a7bForum: forum.example.com\n"
				+ "Steve: \u00a76Store: store.example.com\n", run("Steve /website\nSteve /forums\nSteve /webstore"));
	}

	@Test
	public void infoSendsThreeLinesOnlyWhileEnabled() throws Exception {
		assertEquals("Steve: \u00a7eWelcome to the server!\nSteve: \u00a77Read the rules before you play.\n"
				+ "Steve: \u00a77Have fun!\n", run("Steve /information"));
		Files.write(new File(dir.getRoot(), "plugins/InfoZ/config.yml").toPath(), "enableinfo: false\n".getBytes("UTF-8"));
		assertEquals("Steve: /information\n", run("Steve /information"));
	}

	@Test
	public void permissionsOnlyForOperators() throws Exception {
		String[] out = run("Steve /infozpermissions\nop Steve\nSteve /infozpermissions").split("\n");
		// One usage line before op, then eleven permission lines and the usage again, make 13 in
		// all.
		assertEquals(13, out.length);
		assertEquals("Steve: /infozpermissions", out[0]);
		assertEquals("Steve: \u00a77                    InfoZ - Permissions.", out[2]);
		assertEquals("Steve: /infozpermissions", out[12]);
	}
}
