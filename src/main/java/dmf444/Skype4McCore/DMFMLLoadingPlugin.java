/*
 * Declares a Forge 1.8.9 loading plugin that names the mod container and setup hook, and keeps the
 * Minecraft home directory in a static field for that hook to build its mods path from.
 */
package dmf444.Skype4McCore;

import java.io.File;
import java.util.Map;

import net.minecraftforge.fml.relauncher.FMLInjectionData;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

@IFMLLoadingPlugin.MCVersion("1.8.9")
public class DMFMLLoadingPlugin implements IFMLLoadingPlugin {
	
	/**
	 * Stays null until injectData assigns it, so the setup hook must not read it earlier.
	 */
	public static File location;

	@Override
	public String[] getASMTransformerClass() {
		return null;
	}

	@Override
	public String getModContainerClass() {
		return DMDummyContainer.class.getName();
	}

	@Override
	public String getSetupClass() {
		// Its call() downloads the Skype library jar when it is absent.
		return DMClassTransformer.class.getName();
	}

	@Override
	public void injectData(Map<String, Object> data) {
		// Entry 6 of the injection data is the Minecraft home directory
		location = (File)FMLInjectionData.data()[6];
	}

	@Override
	public String getAccessTransformerClass() {
		return null;
	}

}
