// Stand-in for Minecraft 1.8.9 with Forge, which no registry here serves: only what this mod calls.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.ICommand;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

// A single player server: one player, one world that is not remote
public class MinecraftServer {
	private static MinecraftServer server;
	public final Map<String, ICommand> commands = new HashMap<String, ICommand>();
	public final EntityPlayerMP player = new EntityPlayerMP("Player");
	private final World world = new World();

	public MinecraftServer() {
		server = this;
	}

	public static MinecraftServer func_71276_C() {
		return server;
	}

	public String[] func_71213_z() {
		return new String[] {player.name};
	}

	public World func_130014_f_() {
		return world;
	}
}
