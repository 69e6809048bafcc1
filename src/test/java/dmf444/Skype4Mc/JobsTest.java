/*
 * Runs each of the mod's jobs end to end inside the Game example. A class-wide setup starts the
 * game in a temporary Minecraft home, points the Skype client at a scripted text file and routes
 * standard output into a buffer that holds the player's chat. Tests type chat lines through chat,
 * script the Skype side by appending lines with skype, and read replies through said, which
 * empties the buffer. The home, file, buffer and Game's static server and client persist across
 * tests, so each test begins with calls ended and chat cleared.
 */
package dmf444.Skype4Mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.skype.Call;
import com.skype.Skype;

import dmf444.Skype4McCore.DMClassTransformer;
import dmf444.Skype4McCore.DMFMLLoadingPlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashSet;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Game;

// Each job of the mod, through the example that plays Forge and the game, with the Skype client stand-in beside it
public class JobsTest {
	/**
	 * Both player classes print chat to standard output, so everything the player sees ends up
	 * here.
	 */
	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private static File home, skypeFile;

	@BeforeClass
	public static void startGame() throws Exception {
		home = Files.createTempDirectory("minecraft").toFile();
		new File(home, "mods").mkdir();
		skypeFile = new File(home, "skype.txt");
		// Both properties must be set before Game.start, which reads skype.standin when it starts
		// the client; the download address is the local Skype library jar, so the coremod's first
		// run copies it without any network.
		System.setProperty("skype.standin", skypeFile.getPath());
		System.setProperty("skype4mc.download", library().toURI().toString());
		// Autoflush makes each println reach the buffer at once.
		System.setOut(new PrintStream(out, true));
		Game.start(home);
		// Two friends are online or away, one is offline, and one has a phone-number id, which the
		// client refuses to chat with.
		skype("friend bob ONLINE Bob Smith", "friend carol AWAY Carol", "friend dave OFFLINE Dave", "friend +15550100 OFFLINE Eve");
	}

	@Before
	public void hangUpAndClearChat() throws Exception {
		// The client keeps a call until it is finished, and tests count active calls, so earlier
		// calls must be ended first.
		for (Call call : Skype.getAllActiveCalls())
			call.finish();
		out.reset();
	}

	private static File library() throws Exception {
		// The jar or class directory holding the Skype library classes; it serves as the download
		// source and as the expected size.
		return new File(Skype.class.getProtectionDomain().getCodeSource().getLocation().toURI());
	}

	// Appends lines to the stand-in's file, and gives it time to read them
	private static void skype(String... lines) throws Exception {
		for (String line : lines)
			Files.write(skypeFile.toPath(), (line + "\n").getBytes(), StandardOpenOption.APPEND);
		// The client's reader polls every 500 ms, so two seconds covers a read and the mod's
		// reaction; called with no lines, this is just a wait.
		Thread.sleep(2000);
	}

	// What the player saw since last asked
	private static String said() {
		String chat = out.toString();
		out.reset();
		return chat;
	}

	private static String chat(String line) {
		Game.chat(line);
		return said();
	}

	@Test
	public void coremodDownloadsTheLibraryOnlyWhenItIsMissing() throws Exception {
		// Game.start already ran the coremod, so the jar exists with the library's exact length.
		File jar = new File(home, "mods/1.8.9/skype-java-api-1.6.jar");
		assertEquals(library().length(), jar.length());
		// Rerunning the transformer over changed bytes shows that an existing jar is left
		// untouched.
		Files.write(jar.toPath(), "kept".getBytes());
		new DMClassTransformer().call();
		assertEquals("kept", new String(Files.readAllBytes(jar.toPath())));
		// A download that breaks off leaves no jar behind, so the next launch tries again
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// The server promises 100000 bytes, sends only 10000 and then closes, so the transfer
			// ends short.
			exchange.sendResponseHeaders(200, 100000);
			exchange.getResponseBody().write(new byte[10000]);
			exchange.close();
		});
		server.start();
		System.setProperty("skype4mc.download", "http://localhost:" + server.getAddress().getPort() + "/");
		// A fresh home has no jar, which forces a download; the location is restored afterwards
		// because serverstart reads it.
		DMFMLLoadingPlugin.location = Files.createTempDirectory("minecraft").toFile();
		new File(DMFMLLoadingPlugin.location, "mods").mkdir();
		new DMClassTransformer().call();
		server.stop(0);
		assertFalse(new File(DMFMLLoadingPlugin.location, "mods/1.8.9/skype-java-api-1.6.jar").exists());
		DMFMLLoadingPlugin.location = home;
	}

	@Test
	public void serverStartRegistersTheCommandsOnlyWithTheLibrary() throws Exception {
		// Eight keys: the four commands, each under its name and its alias.
		assertEquals(new HashSet<String>(Arrays.asList("skypemessage", "smsg", "skypecall", "scall", "answer", "ans", "skypeCreateGroup", "adduser")),
				Game.server.commands.keySet());
		File location = DMFMLLoadingPlugin.location;
		// An empty temporary home has no library jar, so serverstart must register nothing on this
		// new server.
		DMFMLLoadingPlugin.location = Files.createTempDirectory("minecraft").toFile();
		MinecraftServer server = new MinecraftServer();
		new Skype4MC().serverstart(new FMLServerStartingEvent(server));
		DMFMLLoadingPlugin.location = location;
		assertTrue(server.commands.isEmpty());
	}

	@Test
	public void skypeMessageSendsToAKnownFriend() {
		// An underscore in the typed name matches a space in the display name; the client records
		// the message under the friend's id, bob.
		assertTrue(chat("/smsg Bob_Smith hello there").contains("[Skype-Bob Smith] hello there "));
		assertEquals("bob: hello there ", Game.skype.sent.get(Game.skype.sent.size() - 1));
		int count = Game.skype.sent.size();
		// An unknown friend gets no reply in chat, and nothing is sent.
		assertEquals("", chat("/smsg zed hello"));
		assertEquals(count, Game.skype.sent.size());
		// Eve's id starts with +, so the client answers CHAT CREATE with an error, and the player
		// sees it.
		assertTrue(chat("/smsg Eve hello").contains("SkypeOut contacts can't chat"));
	}

	@Test
	public void hashChatSendsAndIsNeverBroadcast() {
		// A line starting with ## names a friend and then the text; the event is canceled, so Game
		// prints no <Player> line.
		String chat = chat("## carol hi all");
		assertTrue(chat.contains("[Skype-Carol] hi all "));
		assertFalse(chat.contains("<Player>"));
		assertEquals("carol: hi all ", Game.skype.sent.get(Game.skype.sent.size() - 1));
		int count = Game.skype.sent.size();
		// A friend with no text after it sends nothing and shows nothing.
		assertEquals("", chat("## carol"));
		assertEquals(count, Game.skype.sent.size());
		assertTrue(chat("## Eve hi").contains("SkypeOut contacts can't chat"));
		assertTrue(chat("hello").contains("<Player> hello"));
	}

	@Test
	public void tooFewArgumentsGiveTheUsage() {
		assertTrue(chat("/smsg bob").contains("/smsg <SkypeUser> [Message]"));
		assertTrue(chat("/scall").contains("/scall <SkypeUser>"));
		assertTrue(chat("/adduser").contains("/adduser <SkypeUser>"));
	}

	@Test
	public void skypeCallPlacesTheCallThroughTheDesktopThenHangsUp() throws Exception {
		// The call leaves as a skype: link, which the desktop appends to the client's file; the
		// wait lets the client read it and record a ROUTING call.
		assertTrue(chat("/scall carol").contains("Skype calling: carol"));
		skype();
		Call[] calls = Skype.getAllActiveCalls();
		assertEquals(1, calls.length);
		assertEquals("carol", calls[0].getPartnerId());
		// A second /scall while the call is active ends it, so no calls remain.
		chat("/scall Carol");
		assertEquals(0, Skype.getAllActiveCalls().length);
	}

	@Test
	public void answerTakesTheRingingCall() throws Exception {
		// ring reports a RINGING call from bob; /ans answers it and names him by his display name.
		skype("ring bob");
		assertTrue(chat("/ans").contains("Answering call from: Bob Smith"));
		assertEquals(Call.Status.INPROGRESS, Skype.getAllActiveCalls()[0].getStatus());
	}

	@Test
	public void addUserTurnsTheCallIntoAConferenceAndJoinsIt() throws Exception {
		skype("ring bob");
		chat("/ans");
		// The first added user turns the single call into a two-person conference without adding a
		// second call.
		chat("/adduser carol");
		Call[] calls = Skype.getAllActiveCalls();
		assertEquals(1, calls.length);
		assertEquals("2", calls[0].getParticipantsCount());
		// Adding to a conference places Dave's own call and joins it, which raises the count to
		// three and leaves two active calls.
		chat("/adduser dave");
		assertEquals("3", calls[0].getParticipantsCount());
		calls = Skype.getAllActiveCalls();
		assertEquals(2, calls.length);
		// Dave's own call, in the conference: neither hung up nor called again
		assertEquals("dave", calls[1].getPartnerId());
		assertEquals("0", calls[1].getParticipantsCount());
	}

	@Test
	public void tabCompletesOnlineFriendsForTheFirstArgument() {
		for (String command : new String[] {"/smsg", "/scall", "/adduser"})
			assertEquals("[Bob_Smith, Carol]", chat(command + " \t").trim());
		// Past the first argument the command returns null, which Game prints as it is.
		assertEquals("null", chat("/smsg bob \t").trim());
	}

	@Test
	public void incomingMessageShowsInChat() throws Exception {
		// A second world in the same session: each message is still shown once
		Game.mod.serverstart(new FMLServerStartingEvent(new MinecraftServer()));
		// The first and last positions match only when the message appears exactly once.
		skype("msg carol hello from skype");
		String chat = said();
		assertTrue(chat.contains("[Skype-Carol] hello from skype"));
		assertEquals(chat.indexOf("[Skype-Carol]"), chat.lastIndexOf("[Skype-Carol]"));
	}
}
