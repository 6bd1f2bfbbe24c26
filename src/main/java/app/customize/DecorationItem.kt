/*
 * Value type pairing a decoration's name with a resource id.
 */
package app.customize

data class DecorationItem(val name: String, val resId: Int) {
    override fun toString(): String = "OptionsItem(name=$name, resId=$resId)"
}
