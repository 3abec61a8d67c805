package com.teldevel.libcocoscreator2dx.ui.plug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A piece of UI made from one layout: addTo inflates it into a parent, then initLogic wires it.
 */
abstract class Plug(private val layoutId: Int) {

    abstract fun initLogic(rootView: View?)

    fun addTo(parent: ViewGroup) {
        val rootView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        parent.addView(rootView)
        initLogic(rootView)
    }
}
