package app.menu.items

import app.menu.MenuItem

data class PrimaryItem(override val label: String) : MenuItem

data class SecondaryItem(override val label: String) : MenuItem

data class TertiaryItem(override val label: String) : MenuItem
