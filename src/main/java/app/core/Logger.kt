package app.core

typealias Logger = logging.Logger
