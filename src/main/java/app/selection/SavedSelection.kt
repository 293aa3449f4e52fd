package app.selection

typealias SavedSelection = paymentselection.SavedSelection
