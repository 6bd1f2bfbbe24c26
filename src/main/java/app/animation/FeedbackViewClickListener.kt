package app.animation

import android.content.Intent
import android.view.View
import com.example.feedback_client.FeedbackFAQActivity
import com.example.feedback_client.MainActivity

/**
 * The feedback kind of ViewClickListener: 12, the chat screen's FAQ button. ViewClickListener
 * serves many other screens and stays out of the build until they exist.
 */
class FeedbackViewClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            12 -> {
                val it = target as MainActivity
                it.startActivity(Intent(it, FeedbackFAQActivity::class.java))
            }
        }
    }
}
