package app.dordevik.picker

typealias PickerUrlEffect = app.dordevik.accounts.OpenUrlEffect
