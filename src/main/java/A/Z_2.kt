package A

interface Z_2
