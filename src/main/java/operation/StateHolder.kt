package operation

import com.bumptech.glide.e_2

interface StateHolder {
    companion object {
        val INITIAL_STATE: e_2 = InProgressState()
    }
}
