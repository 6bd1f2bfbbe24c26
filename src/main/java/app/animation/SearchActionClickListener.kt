package app.animation

import android.content.Intent
import android.view.View
import com.example.search.CardManager
import com.example.search.SearchActivity
import com.umeng.analytics.MobclickAgent

/**
 * The search screen's kind of ActionClickListener: 0, the card manager button (target: the
 * SearchActivity). ActionClickListener serves other programs' screens too and stays out of the
 * build until they exist.
 */
class SearchActionClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val it = target as SearchActivity
                val intent = Intent(it, CardManager::class.java)
                intent.putStringArrayListExtra("list", it.cardList)
                // Request code 1 sends CardManager's result back to this SearchActivity's
                // onActivityResult.
                it.startActivityForResult(intent, 1)
                MobclickAgent.onEvent(it.mContext, "search_homepage_cardmanage")
            }
        }
    }
}
