package unnamed

enum class b_2 { LEFT, CENTER, RIGHT }

enum class N_2 { X_SMALL, SMALL, MEDIUM }
