package app.chat;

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
}
