// Stand-in for Minecraft 1.8.9 with Forge, which no registry here serves: only what this mod calls.
package net.minecraftforge.fml.relauncher;

import java.io.File;

public class FMLInjectionData {
	public static File minecraftHome;

	// Entry 6 is the Minecraft home
	public static Object[] data() {
		// The entries before it are null here; FML fills them.
		return new Object[] {null, null, null, null, null, null, minecraftHome};
	}
}
