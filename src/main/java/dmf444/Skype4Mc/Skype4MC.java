/*
 * Forge mod entry point. Pre-initialisation registers the "##" chat handler on the event bus. On
 * server start, and only if the Skype API jar exists under the loading plugin's location, it
 * registers the four Skype commands and attaches a chat listener bound to the server's world.
 */
package dmf444.Skype4Mc;

import com.skype.Skype;
import com.skype.SkypeException;

import dmf444.Skype4McCore.DMFMLLoadingPlugin;

import java.io.File;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

@Mod(modid = Skype4MC.MODID, version = Skype4MC.VERSION,  acceptedMinecraftVersions="[1.8.9]",  acceptableRemoteVersions="*")
public class Skype4MC
{
    public static final String MODID = "skype4mc";
    public static final String VERSION = "1.3";
    private ChatMessageReciever reciever;
    
    @Mod.EventHandler
    public void preinit(FMLPreInitializationEvent e)
    {
    	MinecraftForge.EVENT_BUS.register(new eventServerChat());
    }
    
    @Mod.EventHandler
    public void serverstart(FMLServerStartingEvent event)
    {

    	// Without this jar no command or listener is registered, while the "##" handler from
    	// pre-initialisation stays active.
    	if(new File(DMFMLLoadingPlugin.location + "/mods/1.8.9/skype-java-api-1.6.jar").exists())
    	{

    		event.registerServerCommand(new MessageUser());
    		event.registerServerCommand(new CallStart());
    		event.registerServerCommand(new AcceptCall());
    		event.registerServerCommand(new StartCCall());
    		
    		try {
    			// Drops the listener from an earlier server start before adding a new one, so a
    			// second start in the same session does not leave two listeners echoing each
    			// message.
    			if(reciever != null)
    				Skype.removeChatMessageListener(reciever);
    			reciever = new ChatMessageReciever(event.getServer().func_130014_f_());
				Skype.addChatMessageListener(reciever);
			} catch (SkypeException e) {
				e.printStackTrace();
			}
    	}

    }
    
    
}
