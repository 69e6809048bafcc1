// Stand-in for the Skype desktop client, which can't run here: the real skype-java-api talks to it as its Connector.
// Driven by one text file (the setting skype.standin), read from the start and then as lines are appended:
// "friend <id> <STATUS> <display name>", "ring <id>", "msg <id> <text>", and "skype:<id>?call", which the desktop
// appends when it opens a skype: link, since the stand-in is the desktop's x-scheme-handler/skype handler.
package standin;

import com.skype.connector.Connector;
import com.skype.connector.ConnectorException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SkypeStandIn extends Connector {
	private static int lastId = 100;
	// Friends, calls and chat messages by "USER <id>", "CALL <id>", "CHATMESSAGE <id>"; chats give their friend's id
	private final Map<String, Map<String, String>> objects = new LinkedHashMap<String, Map<String, String>>();
	private final Map<String, String> chats = new HashMap<String, String>();
	// Each message sent, as "<friend id>: <text>"
	public final List<String> sent = new ArrayList<String>();

	public static SkypeStandIn start(final File file) throws ConnectorException, IOException {
		final SkypeStandIn skype = new SkypeStandIn();
		setInstance(skype);
		file.createNewFile();
		String data = System.getenv("XDG_DATA_HOME");
		if (data != null) {
			File applications = new File(data, "applications");
			applications.mkdirs();
			Files.write(new File(applications, "skype-standin.desktop").toPath(), ("[Desktop Entry]\nType=Application\nName=Skype stand-in\n"
					+ "MimeType=x-scheme-handler/skype;\nExec=sh -c 'echo \"$0\" >> " + file.getAbsolutePath() + "' %u\n").getBytes());
			Files.write(new File(applications, "mimeapps.list").toPath(), "[Default Applications]\nx-scheme-handler/skype=skype-standin.desktop\n".getBytes());
		}
		Thread reader = new Thread() {
			public void run() {
				try (BufferedReader in = new BufferedReader(new FileReader(file))) {
					while (true) {
						String line = in.readLine();
						if (line == null)
							Thread.sleep(500);
						else
							skype.drive(line.trim());
					}
				} catch (IOException | InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
		return skype;
	}

	private synchronized void drive(String line) {
		String[] words = line.split(" ", 4);
		if (line.startsWith("friend "))
			put("USER " + words[1], "ONLINESTATUS", words[2], "DISPLAYNAME", words[3]);
		else if (line.startsWith("ring "))
			fireMessageReceived("CALL " + call("RINGING", words[1]) + " STATUS RINGING");
		else if (line.startsWith("skype:"))
			fireMessageReceived("CALL " + call("ROUTING", line.substring(6, line.indexOf('?'))) + " STATUS ROUTING");
		else if (line.startsWith("msg ")) {
			String id = "" + ++lastId;
			put("CHATMESSAGE " + id, "FROM_DISPNAME", displayName(words[1]), "BODY", line.substring(5 + words[1].length()));
			fireMessageReceived("CHATMESSAGE " + id + " STATUS RECEIVED");
		}
	}

	private void put(String object, String... properties) {
		Map<String, String> values = new HashMap<String, String>();
		for (int i = 0; i < properties.length; i += 2)
			values.put(properties[i], properties[i + 1]);
		objects.put(object, values);
	}

	private String displayName(String id) {
		Map<String, String> user = objects.get("USER " + id);
		return user != null ? user.get("DISPLAYNAME") : id;
	}

	// A new call to the partners; two or more make a conference call
	private String call(String status, String... partners) {
		String id = "" + ++lastId;
		put("CALL " + id, "STATUS", status, "PARTNER_HANDLE", partners[0], "PARTNER_DISPNAME", displayName(partners[0]),
				"CONF_PARTICIPANTS_COUNT", partners.length > 1 ? "" + partners.length : "0");
		return id;
	}

	private List<String> ids(String kind, String leaveOutStatus) {
		List<String> ids = new ArrayList<String>();
		for (Map.Entry<String, Map<String, String>> object : objects.entrySet())
			if (object.getKey().startsWith(kind + " ") && !leaveOutStatus.equals(object.getValue().get("STATUS")))
				ids.add(object.getKey().substring(kind.length() + 1));
		return ids;
	}

	// The answer a Skype client gives to each command that the library sends for the mod
	private synchronized String answer(String command) {
		String[] words = command.split(" ");
		if (command.equals("PROTOCOL 9999"))
			return "PROTOCOL 8";
		if (command.equals("MINIMIZE"))
			return command;
		// Always none here, unlike a real client, which lists unread messages.
		if (command.equals("SEARCH MISSEDMESSAGES"))
			return "CHATMESSAGES ";
		if (command.equals("SEARCH FRIENDS"))
			return "USERS " + String.join(", ", ids("USER", ""));
		if (command.equals("SEARCH ACTIVECALLS"))
			return "CALLS " + String.join(", ", ids("CALL", "FINISHED"));
		Map<String, String> object = words.length > 3 ? objects.get(words[1] + " " + words[2]) : null;
		if (command.startsWith("GET ") && object != null && object.containsKey(words[3]))
			return command.substring(4) + " " + object.get(words[3]);
		if (command.startsWith("SET CALL ") && object != null && words[3].equals("STATUS")) {
			object.put("STATUS", words[4]);
			return command.substring(4);
		}
		if (command.startsWith("SET CALL ") && object != null && words[3].equals("JOIN_CONFERENCE")) {
			// The call joins the other call's conference, one more participant there, and stays a call of its own
			Map<String, String> conference = objects.get("CALL " + words[4]);
			conference.put("CONF_PARTICIPANTS_COUNT", "" + (Integer.parseInt(conference.get("CONF_PARTICIPANTS_COUNT")) + 1));
			return command;
		}
		if (command.startsWith("CALL "))
			return "CALL " + call("ROUTING", command.substring(5).split(", ")) + " STATUS ROUTING";
		// A SkypeOut contact, whose id is a phone number, takes calls alone
		if (command.startsWith("CHAT CREATE +"))
			return "ERROR 511 SkypeOut contacts can't chat";
		if (command.startsWith("CHAT CREATE ")) {
			chats.put("" + ++lastId, words[2]);
			return "CHAT " + lastId + " STATUS DIALOG";
		}
		if (command.startsWith("CHATMESSAGE ") && chats.containsKey(words[1])) {
			sent.add(chats.get(words[1]) + ": " + command.substring(13 + words[1].length()));
			return "CHATMESSAGE " + ++lastId + " STATUS SENDING";
		}
		return "ERROR 2 Unknown command";
	}

	// Answers at once, keeping the "#N " that the library puts before some commands
	@Override
	protected void sendCommand(String command) {
		String prefix = command.startsWith("#") ? command.substring(0, command.indexOf(' ') + 1) : "";
		fireMessageReceived(prefix + answer(command.substring(prefix.length())));
	}

	@Override
	protected Status connect(int timeout) {
		setStatus(Status.ATTACHED);
		return Status.ATTACHED;
	}

	@Override
	protected void initializeImpl() {
	}

	@Override
	protected void disposeImpl() {
	}
}
