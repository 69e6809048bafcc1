package dmf444.Skype4McCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLCallHook;

/**
 * Setup hook named by DMFMLLoadingPlugin.getSetupClass; it fetches the library only when the jar
 * is absent.
 */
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
			// Declared outside the try so the catch can close it and delete the partial jar.
			FileOutputStream fos = null;
            try {
            	System.out.println("Attempting to Install Skype4MC");
                // The skype4mc.download system property replaces the built-in address.
                URL website = new URL(System.getProperty("skype4mc.download", "https://files.example/s/skype-java-api-1.6.jar?dl=1"));
				// Without a Content-Length header the expected length is -1, so the size check
				// below never fails.
				URLConnection connection = website.openConnection();
				ReadableByteChannel rbc = Channels.newChannel(connection.getInputStream());
				fos = new FileOutputStream(DMFMLLoadingPlugin.location+"/mods/1.8.9/skype-java-api-1.6.jar");
				// transferFrom stops at a read error once some bytes are in, so a short file is the sign of a broken download
				if(fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE) < connection.getContentLengthLong())
					throw new IOException("Skype4MC download broke off");
				fos.close();
				rbc.close();
				System.out.println("Skype4MC successfully installed!");
			} catch (IOException e1) {
				e1.printStackTrace();
				// A broken download leaves no partial jar, so that the next launch tries again
				if(fos != null) {
					fos.close();
					new File(DMFMLLoadingPlugin.location+"/mods/1.8.9/skype-java-api-1.6.jar").delete();
				}
			}
		}
		return null;
	}
	
}
