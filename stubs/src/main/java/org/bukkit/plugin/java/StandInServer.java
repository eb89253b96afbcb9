// Stand-in for a Bukkit server: loads plug-ins, runs console lines, resolves permissions from plugin.yml.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Map<String, Object>> permissions = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Set<String> ops = new HashSet<>();
	private final File dir;
	private final PrintStream out;

	public StandInServer(File dir, PrintStream out) {
		this.dir = dir;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out);
		File[] jars = new File("plugins").listFiles((d, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
			server.load(jar);
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object o) {
		return o instanceof Map ? (Map<String, Object>) o : new HashMap<>();
	}

	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.description = new PluginDescriptionFile((String) yml.get("name"), "" + yml.get("version"));
		plugin.server = this;
		plugin.dataFolder = new File(dir, "plugins/" + yml.get("name"));
		map(yml.get("commands")).forEach((name, spec) -> {
			// Usage text is kept as written; Bukkit replaces <command> in it with the typed label.
			PluginCommand command = new PluginCommand(plugin, "" + map(spec).getOrDefault("usage", "/" + name));
			// Bukkit also registers each command under a plug-in-name prefix; this stub does not.
			commands.put(name, command);
			for (Object alias : (List<?>) map(spec).getOrDefault("aliases", List.of()))
				commands.put("" + alias, command);
		});
		map(yml.get("permissions")).forEach((name, spec) -> permissions.put(name, map(spec)));
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void run(BufferedReader in) throws IOException {
		CommandSender console = new Console(null);
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] words = line.trim().split(" +", 2);
			if (words.length > 1 && words[1].startsWith("/"))
				dispatch(new InGamePlayer(words[0]), words[1]);
			else if (words.length > 1 && words[0].equals("op"))
				ops.add(words[1]);
			else if (words.length > 1 && words[0].equals("deop"))
				ops.remove(words[1]);
			else
				dispatch(console, line);
		}
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null)
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		else
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private boolean has(boolean op, String node) {
		Set<String> held = new HashSet<>();
		permissions.forEach((name, spec) -> {
			String value = "" + spec.get("default");
			// Only true, op and not op are read here; Bukkit also accepts other spellings such as
			// !op.
			if (value.equals("true") || (op ? value.equals("op") || value.equals("null") : value.equals("not op")))
				grant(name, held);
		});
		return held.contains(node) || op && !permissions.containsKey(node);
	}

	private void grant(String node, Set<String> held) {
		if (held.add(node))
			map(map(permissions.get(node)).get("children")).forEach((child, value) -> {
				// Children set to false are skipped here, while Bukkit explicitly denies them.
				if (Boolean.TRUE.equals(value))
					grant(child, held);
			});
	}

	private class Console implements CommandSender {
		private final String name;

		Console(String name) {
			this.name = name;
		}

		@Override
		public boolean hasPermission(String node) {
			return has(name == null || ops.contains(name), node);
		}

		@Override
		public void sendMessage(String message) {
			out.println(name == null ? message : name + ": " + message);
		}
	}

	private class InGamePlayer extends Console implements Player {
		InGamePlayer(String name) {
			super(name);
		}
	}
}
