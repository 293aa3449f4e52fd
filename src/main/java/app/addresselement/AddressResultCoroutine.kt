package app.addresselement

import android.app.Activity
import android.content.Intent
import app.shared.AddressNavigator
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import kotlinx.coroutines.CoroutineScope

sealed class AddressLauncherResult(val resultCode: Int) {
    data class Succeeded(val address: String) : AddressLauncherResult(Activity.RESULT_OK)
    object Canceled : AddressLauncherResult(Activity.RESULT_CANCELED)
}

class AddressResultCoroutine(
    private val navigator: AddressNavigator,
    private val activity: AddressElementActivity,
    private val result: AddressLauncherResult,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navigator.onResult(result)
        val data = (result as? AddressLauncherResult.Succeeded)?.let { Intent().putExtra("address", it.address) }
        activity.setResult(result.resultCode, data)
        activity.finish()
    }
}
