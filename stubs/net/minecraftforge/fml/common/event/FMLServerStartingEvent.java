// Stand-in for Minecraft 1.8.9 with Forge, which no registry here serves: only what this mod calls.
package net.minecraftforge.fml.common.event;

import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent {
	private final MinecraftServer server;

	public FMLServerStartingEvent(MinecraftServer server) {
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	// Registers the command under its name and each of its aliases
	public void registerServerCommand(ICommand command) {
		server.commands.put(command.func_71517_b(), command);
		for (Object alias : command.func_71514_a())
			server.commands.put((String) alias, command);
	}
}
