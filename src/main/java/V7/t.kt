package V7

import nativeflow.NativeFlowModel

object t {
    @JvmStatic
    fun t(viewModel: NativeFlowModel, reason: Any?, error: Throwable?, mask: Int) = NativeFlowModel.finish(viewModel, reason, error, mask)
}
