// Stand-in for Minecraft 1.8.9 with Forge, which no registry here serves: only what this mod calls.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;

public class Minecraft {
	private static final Minecraft minecraft = new Minecraft();
	/**
	 * Never null here, unlike Minecraft, where there is no player outside a world.
	 */
	public EntityPlayerSP field_71439_g = new EntityPlayerSP();

	public static Minecraft func_71410_x() {
		return minecraft;
	}
}
