// Stand-in for the maker's debug tool: the app's test dialog. Modules hand it named sets of
// items; it lists each set's labels as buttons that run the item's click listener.
package com.sinyee.jalnoren.debug

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

object TestDialog {
    private val itemSets = linkedMapOf<String, () -> Map<String, View.OnClickListener>>()

    /** Adds a set, or replaces the one of the same title. */
    fun addItems(title: String, items: () -> Map<String, View.OnClickListener>) {
        itemSets[title] = items
    }

    fun show(activity: Activity): AlertDialog {
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        itemSets.forEach { (title, items) ->
            list.addView(TextView(activity).apply { text = title })
            items().forEach { (label, listener) ->
                list.addView(Button(activity).apply {
                    text = label
                    setOnClickListener(listener)
                })
            }
        }
        return AlertDialog.Builder(activity).setView(ScrollView(activity).apply { addView(list) }).show()
    }
}
