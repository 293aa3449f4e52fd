package app.googlepay

enum class GooglePayEnvironment { Test, Production }
