package android.support.v4.media.session

object b_2 : ErrorContent()
