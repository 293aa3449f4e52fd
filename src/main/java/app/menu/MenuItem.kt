package app.menu

interface MenuItem { val label: String }
