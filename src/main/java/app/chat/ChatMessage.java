package app.chat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** One feedback chat message: type 0 the user's, 1 the developer's; read tells a seen reply. */
public class ChatMessage {

    public int type;
    public String text;
    public String time;
    public boolean read;

    public ChatMessage(int type, String text, String time, boolean read) {
        this.type = type;
        this.text = text;
        this.time = time;
        this.read = read;
    }

    /** time ("yyyy-MM-dd HH:mm") in ms; 0 when it does not parse. */
    public long getTimeMillis() {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
