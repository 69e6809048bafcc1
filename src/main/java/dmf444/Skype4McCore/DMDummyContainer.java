/*
 * Fills in the coremod's container metadata: the id skype4mccore, a display name and the mod's own
 * version.
 */
package dmf444.Skype4McCore;

import dmf444.Skype4Mc.Skype4MC;

import net.minecraftforge.fml.common.DummyModContainer;
import net.minecraftforge.fml.common.ModMetadata;

public class DMDummyContainer extends DummyModContainer {

	public DMDummyContainer() {
		super(new ModMetadata());
		ModMetadata meta = getMetadata();
		meta.modId = "skype4mccore";
		meta.name = "Skype4MC Core";
		meta.version = Skype4MC.VERSION;
	}

}
