// Stand-in for Minecraft 1.8.9 with Forge, which no registry here serves: only what this mod calls.
package net.minecraft.world;

public class World {
	public boolean field_72995_K;
}
