package app.dordevik.partner

typealias PartnerUrlEffect = app.dordevik.accounts.OpenUrlEffect
