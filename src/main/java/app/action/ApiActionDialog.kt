/*
 * Builds a dialog from an action-required JSON payload. onCreateDialog parses the arguments string
 * into a response, shows its title and description, and adds a positive button only when the
 * response carries an action. That button's ActionClickListener reads loginLauncher from this
 * fragment. The launcher is registered as a property initializer, so it exists before the fragment
 * is created, as AndroidX requires.
 */
package app.action

import android.app.Dialog
import android.os.Bundle
import app.action.StyledDialog.DialogConfig
import app.callbacks.ResultCallback
import app.dalroro.dialog.FumosAlertDialog
import app.model.ActionRequiredResponse
import app.lanravel.fumos.R
import com.alibaba.fastjson.JSON
import contracts.StartActivityForResultContract

/**
 * A styled dialog that is displayed when the API requires an action from the user.
 *
 * ### Arguments contains:
 * 1. [ARGUMENTS_KEY_JSON_STRING] (**bundle_json**): The JSON String of the
 * [ActionRequiredResponse]. (**Required**)
 *
 * @see ActionRequiredResponse
 */
class ApiActionDialog : AbstractBottomSheetFragment() {

    internal val loginLauncher = registerForActivityResult(
        StartActivityForResultContract(),
        ResultCallback(this, 3)::onActivityResult
    )

    override fun getTheme(): Int = R.style.DalroRo_Dialog_MinWidth

    override fun createConfig(): DialogConfig = DialogConfig.DialogConfigBuilder().build()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument becomes an empty string rather than null before parsing.
        val response = JSON.parseObject(
            requireArguments().getString(ARGUMENTS_KEY_JSON_STRING).orEmpty(),
            ActionRequiredResponse::class.java
        )
        val action = response.action

        val builder = FumosAlertDialog.Builder(context).apply {
            setShowCloseButton(true)
            setTitle(response.title)
            setMessage(response.desc)

            // Without an action, only the close button remains.
            action?.let {
                setPositiveButton(it.title, ActionClickListener(it, this@ApiActionDialog))
            }
        }

        return builder.create()!!
    }

    companion object {
        const val ARGUMENTS_KEY_JSON_STRING = "bundle_json"
    }

}
