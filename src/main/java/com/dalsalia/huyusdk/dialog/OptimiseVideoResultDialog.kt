/*
 * Shows a result dialog after a video ad that the back key and outside touches cannot dismiss. The
 * second item's icon is the right or the error image depending on hasClick. The close and no-more
 * buttons only dismiss the dialog. The enter button loads another video ad with the stored slot
 * and listener, then dismisses. The click flag, slot and listener come only from the argument
 * constructor, so an instance built with the no-argument one has a null slot and listener and
 * hasClick false.
 */
package com.dalsalia.huyusdk.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.dalsalia.huyusdk.R
import com.dalsalia.huyusdk.VideoAD
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.video.IVideoADListener

class OptimiseVideoResultDialog : DialogFragment {
    var hasClick = false
    var adSlot: ADSlot? = null
    var listener: IVideoADListener? = null

    @SuppressLint("ValidFragment")
    constructor(hasClick: Boolean, adSlot: ADSlot, listener: IVideoADListener) {
        this.hasClick = hasClick
        this.adSlot = adSlot
        this.listener = listener
    }

    /**
     * Lets the framework recreate the fragment; every field keeps its default value here.
     */
    constructor()


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)//点击返回键不消失
        dialog.setCanceledOnTouchOutside(false)//点击屏幕不消失
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog!!.window
        window?.let {
            // The window is full width and as tall as its content, and its background is
            // transparent, so only the inflated layout's own drawing shows.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.hys_dialog_optimise_video, container, false)
        // 第一个item
        view.findViewById<ImageView>(R.id.item0Icon).visibility = View.VISIBLE
        //第二个item
        view.findViewById<ImageView>(R.id.item1Icon).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.item1Icon)
            .setImageResource(if (hasClick) R.mipmap.hys_right else R.mipmap.hys_error)

        view.findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.desc).visibility = View.GONE

        val noMore = view.findViewById<TextView>(R.id.noMore)
        noMore.visibility = View.VISIBLE
        noMore.setOnClickListener { dismiss() }

        val again = view.findViewById<TextView>(R.id.enter)
        // The enter button is relabelled to offer another video; the reload uses whatever activity
        // hosts the fragment at click time.
        again.text = "再看一个"
        again.setOnClickListener {
            VideoAD().loadVideoAD(activity, adSlot, listener)
            dismiss()
        }
        return view
    }
}
