package dmf444.Skype4McCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLCallHook;

public class DMClassTransformer implements IFMLCallHook{

	@Override
	public void injectData(Map<String, Object> data) {
	}

	@Override
	public Void call() throws Exception {
		// Download the Skype API library into the versioned mods folder if it is not there yet
		if(!new File(DMFMLLoadingPlugin.location+"/mods/1.8.9/skype-java-api-1.6.jar").exists()) {
			if(!(new File(DMFMLLoadingPlugin.location+"/mods/1.8.9").exists()) || !(new File(DMFMLLoadingPlugin.location+"/mods/1.8.9").isDirectory())) {
					(new File(DMFMLLoadingPlugin.location+"/mods/1.8.9")).mkdir();
			}
            try {
            	System.out.println("Attempting to Install Skype4MC");
                URL website = new URL(System.getProperty("skype4mc.download", "https://files.example/s/skype-java-api-1.6.jar?dl=1"));
				ReadableByteChannel rbc = Channels.newChannel(website.openStream());
				FileOutputStream fos = null;
				fos = new FileOutputStream(DMFMLLoadingPlugin.location+"/mods/1.8.9/skype-java-api-1.6.jar");
				fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
				System.out.println("Skype4MC successfully installed!");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return null;
	}
	
}
