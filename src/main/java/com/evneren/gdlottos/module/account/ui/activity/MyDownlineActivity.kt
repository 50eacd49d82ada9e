package com.evneren.gdlottos.module.account.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.UsernameAdapter
import app.ui4.BaseActivity
import app.ui4.BaseListAdapter
import com.evneren.gdlottos.R
import app.ui.binding.RecyclerRowBinding
import androidx.viewbinding.ViewBindings

class MyDownlineActivity : BaseActivity() {

    val usernames = ArrayList<String>()

    override fun getToolbarTitle(): String = getString(R.string.my_downline)
    override fun showHomeAsUp(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(2131427375, null, false)

        // Fails on the first view missing from the layout
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        // This view and the one below are checked only for presence; a missing one throws before
        // the list is set up.
        requireChild<LinearLayout>(2131231156)
        val recyclerView = requireChild<RecyclerView>(2131231574)
        requireChild<LinearLayout>(2131231629)
        // The root must be a LinearLayout or the cast throws.
        val binding = RecyclerRowBinding(root as LinearLayout, recyclerView)
        bindLayout(binding)

        // Generate titles and add them to the list
        for (i in 1..10) {
            // The range is inclusive, giving ten entries from "username 1" to "username 10".
            val title = "username $i"
            usernames.add(title)
        }

        // Create the username adapter
        val adapter: BaseListAdapter<String> = UsernameAdapter()

        // Get the context of the activity using getPackageContext
        val context = packageContext

        // Configure the RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Adapter content changes will not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        // Set the adapter data after the users list is fully populated
        adapter.replaceItems(usernames)
    }

}
