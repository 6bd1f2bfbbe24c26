package app.animation

import android.view.View
import com.example.search.SearchActivity

/**
 * The search screen's kind of ViewClickListener: 0, the query's clear button (target: the
 * SearchActivity). ViewClickListener serves other programs' screens too and stays out of the build
 * until they exist.
 */
class SearchViewClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                (target as SearchActivity).apply {
                    // This returns the search screen to its initial state: the query is cleared,
                    // home and cards are shown, and results are hidden.
                    binding.searchEdit.setText("")
                    binding.homeLayout.visibility = View.VISIBLE
                    binding.cardLayout.visibility = View.VISIBLE
                    binding.resultLayout.visibility = View.GONE
                }
            }
        }
    }
}
