/*
 * Shows a parent check on the resumed activity: a dialog asks for the product of two random
 * numbers and reports the result to the listener. This object always passes isLock as false.
 */
package com.jalnoren.plugins.pao

import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import com.jalnoren.app.App
import com.jalnoren.listeners.VerifyListener
import kotlin.random.Random

/**
 * 家长验证：在当前页面弹出一道乘法题，答对为通过，答错或取消为失败
 */
object VerifyPao {
    /**
     * @param type 验证类型
     * @param scene 场景编号
     * @param name 场景名，作为标题
     */
    fun showVerify(type: Int, scene: Int, name: String, listener: VerifyListener) {
        val activity = App.get().curAct
        // With no resumed activity it fails at once and shows no dialog.
        if (activity == null) {
            listener.verifyFailure(false)
            return
        }
        // The upper bound is exclusive, so each factor is 2 to 9 and the answer 4 to 81, e.g. 7 ×
        // 8 needs 56; surrounding spaces in the input are trimmed.
        val a = Random.nextInt(2, 10)
        val b = Random.nextInt(2, 10)
        val answer = EditText(activity).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        // The dialog cannot be cancelled, so back presses and outside taps cannot close it; only
        // the two buttons do, and each reports one result.
        AlertDialog.Builder(activity)
            .setTitle(name)
            .setMessage("$a × $b = ?")
            .setView(answer)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (answer.text.toString().trim() == (a * b).toString()) {
                    listener.verifySuccessful()
                } else {
                    listener.verifyFailure(false)
                }
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.verifyFailure(false) }
            .setCancelable(false)
            .show()
    }
}
