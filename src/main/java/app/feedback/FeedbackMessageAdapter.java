/*
 * List adapter that draws chat messages as bubbles. Type 0 inflates the client layout, any other
 * type the server layout, and type 1 rows are colored by their read flag. The caller must set
 * messages, inflater and activity before the list draws, since getView uses all three. getItem
 * returns null and getItemId returns 0 for every position.
 */
package app.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.feedback_client.MainActivity;
import com.welrovan.plauncher.R;

import app.chat.ChatMessage;

import java.util.ArrayList;

public final class FeedbackMessageAdapter extends BaseAdapter {

    /**
     * Raw list of ChatMessage objects; when it is null the list shows zero rows.
     */
    public ArrayList messages;
    public LayoutInflater inflater;
    public MainActivity activity;

    @Override
    public int getCount() {
        if (messages != null) {
            return messages.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // A recycled row is reused only if its holder's viewType equals the message type;
        // otherwise a client row could show a server message, so a new row of the right layout is
        // inflated.
        if (convertView == null || ((MessageViewHolder) convertView.getTag()).viewType != ((ChatMessage) messages.get(position)).type) {
            holder = new MessageViewHolder();
            if (((ChatMessage) messages.get(position)).type == 0) {
                holder.viewType = ((ChatMessage) messages.get(position)).type;
                convertView = inflater.inflate(R.layout.feedback_item_message_client, null);
            } else {
                holder.viewType = ((ChatMessage) messages.get(position)).type;
                convertView = inflater.inflate(R.layout.feedback_item_message_server, null);
            }
            holder.messageView = (TextView) convertView.findViewById(R.id.tv_item_message);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_item_time);
            holder.bubbleLayout = (LinearLayout) convertView.findViewById(R.id.feedback_message_bg);
            // Keeping the holder as the tag lets recycled rows skip findViewById and supplies the
            // viewType compared above.
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        holder.messageView.setText(((ChatMessage) messages.get(position)).text);
        holder.timeView.setText(((ChatMessage) messages.get(position)).time);

        // Type 1 rows set colors and background on every bind, so a recycled server row going from
        // unread to read is repainted; type 0 rows keep their layout's look.
        if (((ChatMessage) messages.get(position)).type == 1)
            if (((ChatMessage) messages.get(position)).read) {
                // Read messages get the normal server color and bubble; unread ones get the
                // new-message color and bubble in the else branch.
                holder.messageView.setTextColor(activity.getResources().getColor(R.color.feedback_server_message));
                holder.timeView.setTextColor(activity.getResources().getColor(R.color.feedback_server_message));
                holder.bubbleLayout.setBackground(activity.getResources().getDrawable(R.drawable.feedback_message_bg));
            } else {
                holder.messageView.setTextColor(activity.getResources().getColor(R.color.feedback_server_new_message));
                holder.timeView.setTextColor(activity.getResources().getColor(R.color.feedback_server_new_message));
                holder.bubbleLayout.setBackground(activity.getResources().getDrawable(R.drawable.feedback_new_message_bg));
            }

        return convertView;
    }

}
