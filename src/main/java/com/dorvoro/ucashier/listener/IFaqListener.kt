package com.dorvoro.ucashier.listener

/** A pay type row asks for its help: the activity texts in a dialog, or a help page. */
interface IFaqListener {
    fun showFaqDialog(activities: String, tipExt: String)

    fun openUrl(url: String)
}
