package com.melvomex.eid.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.dorlerio.aspardproject.app.R

/**
 * Host of the eID enrolment's pages. Its extras (the "action", e.g. "editPhoneNumber", and the
 * "phoneNumber") are handed to the first page; a "theme" extra, when given, styles the pages.
 */
class MainEidActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val theme = intent.getIntExtra("theme", 0)
        if (theme != 0) setTheme(theme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gss_eid_activity_main)
        if (savedInstanceState == null) {
            val host = supportFragmentManager.findFragmentById(R.id.gss_eid_nav_host) as NavHostFragment
            val graph = host.navController.navInflater.inflate(R.xml.gss_eid_nav_graph)
            host.navController.setGraph(graph, intent.extras)
        }
    }
}
