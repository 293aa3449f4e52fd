package app.dordevik.networked

typealias NetworkedUrlEffect = app.dordevik.accounts.OpenUrlEffect
