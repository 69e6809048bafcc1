// Example that does the part of Minecraft 1.8.9 and Forge for this mod, which no registry here serves: loads the
// coremod, starts the Skype client stand-in beside the game, starts the mod in a single player world, and reads
// the player's chat from standard input ("/stop" or the end of input ends it). A command line that ends in a Tab
// asks for completions. Run: Game <Minecraft home>
package standin;

import dmf444.Skype4Mc.Skype4MC;
import dmf444.Skype4McCore.DMFMLLoadingPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.DummyModContainer;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.FMLInjectionData;
import net.minecraftforge.fml.relauncher.IFMLCallHook;

public class Game {
	public static MinecraftServer server;
	public static SkypeStandIn skype;
	public static Skype4MC mod;

	public static void main(String[] args) throws Exception {
		start(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.equals("/stop"); line = in.readLine())
			chat(line);
		System.exit(0);
	}

	public static void start(File home) throws Exception {
		FMLInjectionData.minecraftHome = home;
		DMFMLLoadingPlugin coremod = new DMFMLLoadingPlugin();
		// The coremod and its setup hook get empty maps here, unlike FML, which passes entries
		// such as the Minecraft location.
		coremod.injectData(new HashMap<String, Object>());
		IFMLCallHook setup = (IFMLCallHook) Class.forName(coremod.getSetupClass()).newInstance();
		setup.injectData(new HashMap<String, Object>());
		setup.call();
		DummyModContainer container = (DummyModContainer) Class.forName(coremod.getModContainerClass()).newInstance();
		System.out.println("Loaded mod container " + container.getMetadata().modId);
		skype = SkypeStandIn.start(new File(System.getProperty("skype.standin", "target/skype-standin.txt")));
		mod = new Skype4MC();
		mod.preinit(new FMLPreInitializationEvent());
		server = new MinecraftServer();
		mod.serverstart(new FMLServerStartingEvent(server));
	}

	public static void chat(String line) {
		if (!line.startsWith("/")) {
			ServerChatEvent event = new ServerChatEvent(server.player, line);
			MinecraftForge.EVENT_BUS.post(event);
			if (!event.isCanceled())
				System.out.println("<" + server.player.name + "> " + line);
			return;
		}
		boolean tab = line.endsWith("\t");
		String[] words = line.substring(1, line.length() - (tab ? 1 : 0)).split(" ", tab ? -1 : 0);
		ICommand command = server.commands.get(words[0]);
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (command == null)
			System.out.println("Unknown command");
		else if (tab)
			System.out.println(command.func_180525_a(server.player, args, null));
		else
			try {
				command.func_71515_b(server.player, args);
			} catch (CommandException e) {
				server.player.func_145747_a(new ChatComponentText(e.getMessage()));
			}
	}
}
