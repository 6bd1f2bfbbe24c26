/*
 * Runs against the feedback service reached through the task's owner field, cast on each access.
 * It loads the stored chat text, adds the stored messages and puts the parsed new messages ahead
 * of them. It then writes the joined list back to CHATDATA.txt, clears the in-memory list and
 * stops the service.
 */
package app.feedback;

import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;

import app.theme3.ServiceTask;

import helper.AnalyticsHelper;

import util.ResultUtils;

public final class ChatSaveRunnable
        implements Runnable {
    public final ServiceTask target;

    public ChatSaveRunnable(ServiceTask target) {
        this.target = target;
    }

    public synchronized void run() {
        GetFeedBackService service;

        AnalyticsHelper.createFileIfAbsent(AnalyticsHelper.getDirPath((GetFeedBackService) target.owner, MainActivity.DATA_DIR), "CHATDATA.txt");
        service = (GetFeedBackService) target.owner;
        // The read comes after the create call, so it targets a file that was just ensured.
        service.chatHistory = AnalyticsHelper.readFile(AnalyticsHelper.getDirPath(service, MainActivity.DATA_DIR), "CHATDATA.txt");

        // Stored text is parsed only when it is non-null and non-empty; otherwise messageList gets
        // just the new messages added next.
        if ((((GetFeedBackService) target.owner).chatHistory != null) && (!((GetFeedBackService) target.owner).chatHistory.equals(""))) {
            service = (GetFeedBackService) target.owner;
            service.messageList.addAll(ResultUtils.parseMessages(service.chatHistory));
        }
        service = (GetFeedBackService) target.owner;
        // Index 0 puts new messages ahead of stored ones: an empty list with stored [a, b] and new
        // [c] ends as [c, a, b].
        service.messageList.addAll(0, ResultUtils.parseNewMessages(service.newMessages));

        service = (GetFeedBackService) target.owner;
        service.chatContent = ResultUtils.joinMessages(service.messageList);
        String localStringBuilder = ((GetFeedBackService) target.owner).chatContent.toString();
        // The joined text overwrites the file, so the stored history survives only because it was
        // merged into messageList above. After the write the list is cleared and the service stops
        // itself.
        AnalyticsHelper.writeFile(localStringBuilder, AnalyticsHelper.getDirPath((GetFeedBackService) target.owner, MainActivity.DATA_DIR), "CHATDATA.txt");
        ((GetFeedBackService) target.owner).messageList.clear();
        String tag = GetFeedBackService.TAG;
        ((GetFeedBackService) target.owner).stopSelf();
    }

}
