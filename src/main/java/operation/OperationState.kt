package operation

import com.bumptech.glide.e_2

class InProgressState : e_2()

class SucceededState : e_2()

class FailedState(val cause: Throwable) : e_2()
